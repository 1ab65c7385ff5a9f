package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvovex.best.activity.*
import com.ixvovex.best.adapter.ShopAdapter
import com.ixvovex.best.data.ShopBean
import com.ixvovex.model.activity.LoginActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopAndLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() = standin.StandInServer.start()

    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The optional Intent lets the mine-tab test open LoginActivity with the same Intent that the
     * tab started.
     */
    private fun login(acc: String, pw: String, i: Intent? = null) =
        Robolectric.buildActivity(LoginActivity::class.java, i).setup().get().apply {
            findViewById<EditText>(R.id.etAccount).setText(acc)
            findViewById<EditText>(R.id.etPassword).setText(pw)
            tap(R.id.btnLogin)
        }

    /**
     * first doubles as the assertion message. Only the lit label should have base_color. Each
     * arrow reads as its rotation when visible and as "-" when hidden, so "0.0, -" means the price
     * arrow is at 0° and the sales arrow is hidden.
     */
    private fun sortBar(a: Activity, ad: ShopAdapter, tap: Int, first: String, lit: Int, arrows: String) {
        a.tap(tap)
        // Waiting for the expected first title as well as 20 rows keeps the check from passing on
        // the page shown before the tap.
        waitFor { ad.data.size == 20 && ad.data[0].title == first }
        val bar = listOf(R.id.tvNew, R.id.tvPrice, R.id.tvNum)
        assertEquals(first, bar.map { ContextCompat.getColor(a, if (it == lit) R.color.base_color else R.color.text_color_3) },
            bar.map { a.findViewById<TextView>(it).currentTextColor })
        assertEquals(first, arrows, listOf(R.id.ivPriceArrow, R.id.ivNumArrow).joinToString { a.findViewById<View>(it).run { if (visibility == View.VISIBLE) "$rotation" else "-" } })
    }

    @Test
    fun carGoodsSortByPriceLoadPage2AndOpenTile() {
        val a = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        val ad = a.mAdapter
        waitFor { ad.data.size == 20 }
        assertEquals("行车记录仪 经典款", ad.data[0].title)
        // The first price tap sorts ascending by quanhou_jiage: 车载手机支架 经典款 comes first at 29.90,
        // then 车载充电器 经典款 at 39.90. The second tap reverses the order, so 车载冰箱 豪华款 leads at 399 + 2
        // × 20 = 439.90 and the arrow turns to 180°.
        sortBar(a, ad, R.id.clPrice, "车载手机支架 经典款", R.id.tvPrice, "0.0, -")
        assertEquals("车载充电器 经典款", ad.data[1].title)
        sortBar(a, ad, R.id.clPrice, "车载冰箱 豪华款", R.id.tvPrice, "180.0, -")
        a.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoLoadMore()
        waitFor { ad.data.size == 30 }
        assertEquals("车载手机支架 经典款", ad.data[29].title)
        a.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clItem).performClick()
        val i = nextStarted()!!
        assertEquals(ShopDetailActivity::class.java.name, i.component!!.className)
        assertEquals("车载冰箱 豪华款", (i.getSerializableExtra("data") as ShopBean).title)
    }

    @Test
    fun engineOilSortsBySalesThenPriceThenNew() {
        val a = Robolectric.buildActivity(JiYouActivity::class.java).setup().get()
        val ad = a.mAdapter
        waitFor { ad.data.size == 20 }
        sortBar(a, ad, R.id.clNum, "福斯赛德 10W-40 矿物机油 4L", R.id.tvNum, "-, 0.0")
        sortBar(a, ad, R.id.clNum, "壳牌超凡喜力 5W-30 全合成机油 4L", R.id.tvNum, "-, 180.0")
        // 149 × 0.45 truncates to 67, sent as 67.90. That is the lowest oil base price combined
        // with the lowest grade multiplier.
        sortBar(a, ad, R.id.clPrice, "昆仑天润 10W-40 矿物机油 4L", R.id.tvPrice, "0.0, -")
        sortBar(a, ad, R.id.tvNew, "福斯赛德 5W-30 全合成机油 4L", R.id.tvNew, "-, -")
    }

    private fun detail(json: String) = Robolectric.buildActivity(ShopDetailActivity::class.java,
        Intent(app, ShopDetailActivity::class.java).putExtra("data", Gson().fromJson(json, ShopBean::class.java))).setup().get()

    @Test
    fun detailShowsProductAndBuysOnlyLoggedInWithTaobao() {
        val a = detail("""{"title":"T","quanhou_jiage":"59.9","user_type":"0","size":"79.9","volume":"120","shop_title":"S","small_images":"a|b|c","item_url":"https://item.taobao.com/x?id=7"}""")
        assertEquals(listOf("T", "券后价59.9", "淘宝价79.9", "月售120", "S"),
            listOf(R.id.tvTitle, R.id.btnNow, R.id.tvOr, R.id.tvVolume, R.id.tvShopName).map { a.text(it) })
        // With no pcDescContent, the three small_images parts fill llDesc; b below has two
        // pcDescContent parts and gets two children.
        assertEquals(3, a.findViewById<ViewGroup>(R.id.llDesc).childCount)
        a.tap(R.id.tvKefu)
        nextStarted()!!.run { assertEquals(Intent.ACTION_DIAL to "tel:4000000000", action to dataString) }
        a.tap(R.id.tvBuy)
        assertEquals("请先登录哦~", toast())
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        // Logging in through a separate LoginActivity is enough for this detail screen's next tap
        // to pass the login check.
        login("tom", "pw")
        a.tap(R.id.tvBuy)
        assertEquals("您还没有安装淘宝客户端!", toast())
        assertNull(nextStarted())
        // Robolectric's package manager now lists the Taobao app, so the tap opens item_url with
        // its https scheme swapped for taobao.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.taobao.taobao" })
        a.tap(R.id.tvBuy)
        nextStarted()!!.run { assertEquals(Intent.ACTION_VIEW to "taobao://item.taobao.com/x?id=7", action to dataString) }
        val b = detail("""{"user_type":"1","size":"9","pcDescContent":"//x|//y"}""")
        assertEquals("天猫价9", b.text(R.id.tvOr))
        assertEquals(2, b.findViewById<ViewGroup>(R.id.llDesc).childCount)
    }

    @Test
    fun loginRegistersThenChecksPassword() {
        // An account that is blank after trimming and an empty password both keep LoginActivity
        // open with the same toast.
        for ((acc, pw) in listOf(" " to "pw", "tom" to "")) {
            assertFalse(login(acc, pw).isFinishing)
            assertEquals("请输入账号和密码", toast())
        }
        assertFalse(ARouterUtil.isLogin(app))
        // The first login of an unknown account registers it, stores the account trimmed to "tom"
        // and saves its id under the user info key.
        assertTrue(login(" tom ", "pw").isFinishing)
        assertTrue(ARouterUtil.isLogin(app))
        val key = SPKeys.getUserInfoKey(app)
        val id = SPUtils.getLong(app, key)
        assertEquals("tom", ThirdLibManager.getGreenDaoSession().userDataDao.load(id).account)
        // Removing the key logs out but keeps the user row, so the next login checks the stored
        // password.
        SPUtils.remove(app, key)
        assertFalse(login("tom", "bad").isFinishing)
        assertEquals("密码错误", toast())
        assertFalse(ARouterUtil.isLogin(app))
        assertTrue(login("tom", "pw").isFinishing)
        assertEquals(id, SPUtils.getLong(app, key))
        assertEquals(1L, ThirdLibManager.getGreenDaoSession().userDataDao.count())
    }

    @Test
    fun mineTabLogsInAndOut() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        tabs(c.get())[3].performClick()
        idle()
        val v = c.get().mFragmentList[3].requireView()
        val btn = v.findViewById<TextView>(R.id.btnLogin)
        fun shown() = listOf(v.findViewById<TextView>(R.id.tvName).text.toString(), btn.text.toString())
        assertEquals(listOf("未登录", "登录"), shown())
        btn.performClick()
        val i = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, i.component!!.className)
        // Pausing before the login and resuming after it mirrors leaving MainActivity for
        // LoginActivity and coming back.
        c.pause()
        login("tom", "pw", i)
        c.resume()
        idle()
        assertEquals(listOf("tom", "退出登录"), shown())
        btn.performClick()
        assertEquals(listOf("未登录", "登录"), shown())
        assertFalse(ARouterUtil.isLogin(app))
    }
}
