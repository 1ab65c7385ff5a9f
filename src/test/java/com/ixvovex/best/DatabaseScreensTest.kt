/*
 * Robolectric tests that drive the real screens against the session ThirdLibManager holds, whose
 * tables start from the rows loaded from db_data.json. The helpers start an Activity with optional
 * id and url extras, read text by view id, fetch a RecyclerView row and tap its clItem. They also
 * check the target class and extra of the next started Intent. Most tests click through one screen
 * and compare what it shows or opens with table rows.
 */
package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.*
import com.ixvovex.best.adapter.ProviderAdapter
import com.ixvovex.best.fragment.FourFragment
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.data.ExhibitionData
import com.ixvovex.model.data.ProviderData
import com.ixvovex.model.manager.ThirdLibManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseScreensTest {
    /**
     * Read through a getter on each use rather than stored when the test instance is built.
     */
    private val db get() = ThirdLibManager.getGreenDaoSession()

    /**
     * Only non-null arguments become extras. setup() runs create, start, resume and visible, so
     * the screen has already read its extras and bound its views when it is returned.
     */
    private inline fun <reified T : Activity> start(id: Long? = null, url: String? = null): T = Robolectric.buildActivity(T::class.java,
        Intent().apply { id?.let { putExtra("id", it) }; url?.let { putExtra("url", it) } }).setup().get()

    /**
     * Accepts an Activity or a View, so the same helper reads screen fields and list rows.
     */
    private fun tv(v: Any, id: Int) = (if (v is Activity) v.findViewById<TextView>(id) else (v as View).findViewById<TextView>(id)).text.toString()

    private fun title(a: Activity) = a.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString()

    /**
     * The !! makes the test fail at once if the row has not been laid out.
     */
    private fun row(rv: RecyclerView, p: Int = 0): View = rv.findViewHolderForAdapterPosition(p)!!.itemView

    private fun tap(v: View) = v.findViewById<View>(R.id.clItem).performClick()

    /**
     * Asserts that the next started Intent targets cls and returns its extra under key, which is
     * id unless given.
     */
    private fun opened(cls: Class<*>, key: String = "id"): Any? =
        nextStarted()!!.let { assertEquals(cls.name, it.component!!.className); it.extras!!.get(key) }

    /**
     * Builds a fresh MainActivity, taps tab i and returns that tab's fragment view.
     */
    private fun page(i: Int): View {
        val a = start<MainActivity>()
        idle()
        tabs(a)[i].performClick()
        idle()
        return a.mFragmentList[i].view!!
    }

    @Test
    fun homeOpensBannerWebLinksBrandsAndListsAttractions() {
        val home = page(0)
        home.findViewById<View>(R.id.ivBanner).performClick()
        // The banner opens discover detail for row 3.
        assertEquals(3L, opened(DiscoverDetailActivity::class.java))
        home.findViewById<View>(R.id.ll11).performClick()
        assertEquals("https://wxc.gd121.cn/html/qxfw/typhoon/typhoon2/dist/#/main", opened(BaseWebActivity::class.java, "url"))
        home.findViewById<View>(R.id.ll22).performClick()
        assertTrue((opened(BaseWebActivity::class.java, "url") as String).startsWith("https://m.baidu.com/sf?pd=life_compare_weather"))
        // The six brand images open brand rows 1 to 6 in order, so iv3 opens id 3.
        listOf(R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6).forEachIndexed { i, id ->
            home.findViewById<View>(id).performClick()
            assertEquals(i + 1L, opened(BrandDetailActivity::class.java))
        }
        // The attractions list sits inside the first row of the home page's outer list, so it is
        // reached through that row.
        val rv = row(home.findViewById(R.id.mRecyclerView)).findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals("故宫博物院", tv(row(rv), R.id.tvTitle))
        tap(row(rv))
        assertEquals(1L, opened(AttractDetailActivity::class.java))
    }

    @Test
    fun attractDetailShowsRowOfItsIdOrRowOne() {
        val a = start<AttractDetailActivity>(2L)
        // With id 2, both the title bar and the text fields show row 2, and the content matches
        // its desc column.
        assertEquals(listOf("西湖", "西湖", db.attractDataDao.load(2L).desc), listOf(title(a), tv(a, R.id.tvTitle), tv(a, R.id.tvContent)))
        // With no id, the screen falls back to row 1.
        assertEquals("故宫博物院", tv(start<AttractDetailActivity>(), R.id.tvTitle))
    }

    @Test
    fun brandDetailShowsRowAndOpensItsUrl() {
        val a = start<BrandDetailActivity>(4L)
        // The four fields show row 4's text, and the last one matches its desc column; tapping tv6
        // opens its text as a URL in BaseWebActivity.
        assertEquals(listOf("壳牌", "壳牌（中国）有限公司", "http://www.shell.com.cn", db.brandDataDao.load(4L).desc),
            listOf(R.id.tv4, R.id.tv5, R.id.tv6, R.id.tvDesc).map { tv(a, it) })
        a.findViewById<View>(R.id.tv6).performClick()
        assertEquals("http://www.shell.com.cn", opened(BaseWebActivity::class.java, "url"))
    }

    @Test
    fun discoverDetailShowsRow() {
        val a = start<DiscoverDetailActivity>(3L)
        assertEquals(listOf("油价调整窗口是怎么定的", db.ziXunDataDao.load(3L).desc), listOf(tv(a, R.id.tvTitle), tv(a, R.id.tvContent)))
    }

    @Test
    fun exhibitionsTabListsOpensDetailDialsAndRefreshReadsTable() {
        val p = page(1)
        val rv = p.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(3, rv.adapter!!.itemCount)
        tap(row(rv))
        // The detail screen is started by hand with the id that the tapped row sent.
        val d = start<ExhDetailActivity>(opened(ExhDetailActivity::class.java) as Long)
        val e = db.exhibitionDataDao.load(1L)
        assertEquals(listOf("国际汽车零部件博览会", e.time, "上海", e.name, e.address), listOf(R.id.tvTitle, R.id.tv4, R.id.tv5, R.id.tv8, R.id.tv10).map { tv(d, it) })
        // The call button sends ACTION_DIAL with a tel: URI rather than placing the call itself.
        d.findViewById<View>(R.id.tvCall).performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL to "tel:021-60000001", dial.action to dial.dataString)
        // A row inserted after the list has loaded appears only after a refresh, so 3 rows
        // becoming 4 shows that refreshing queries the table again.
        db.exhibitionDataDao.insert(ExhibitionData(null, "new", "", "", "", "", "", "", ""))
        p.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        idle()
        assertEquals(4, rv.adapter!!.itemCount)
    }

    @Test
    fun cultureTabListsZiXunAndOpensDiscoverDetail() {
        val rv = page(2).findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(4, rv.adapter!!.itemCount)
        tap(row(rv))
        assertEquals(1L, opened(DiscoverDetailActivity::class.java))
    }

    @Test
    fun cultureRefreshOutlivedByItsViewEndsQuietly() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        tabs(c.get())[2].performClick()
        idle()
        val refresh = c.get().mFragmentList[2].requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        refresh.autoRefresh()
        // The main looper runs one task at a time until the layout is mid-refresh; the Activity is
        // then destroyed, and the test passes if the refresh finishing afterward throws nothing.
        while (refresh.state != RefreshState.Refreshing) shadowOf(Looper.getMainLooper()).runOneTask()
        c.destroy()
        idle()
    }

    @Test
    fun webScreenLoadsUrlAndBackFinishes() {
        val a = start<BaseWebActivity>(url = "http://www.shell.com.cn")
        // lastLoadedUrl is Robolectric's record of the last URL handed to loadUrl.
        assertEquals("http://www.shell.com.cn", shadowOf(a.findViewById<WebView>(com.ixvovex.model.R.id.webView)).lastLoadedUrl)
        a.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun brandGridShowsEveryBrandAndOpensDetail() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = FourFragment()
        // FourFragment is hosted alone in a bare FragmentActivity, and commitNow makes its view
        // exist right away.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        val rv = f.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(6, rv.adapter!!.itemCount)
        tap(row(rv))
        assertEquals(1L, opened(BrandDetailActivity::class.java))
    }

    @Test
    fun providerRowShowsTextAndOpensUrl() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rv = RecyclerView(a)
        rv.layoutManager = LinearLayoutManager(a)
        // Only the first provider is checked below; the second has an empty cover.
        rv.adapter = ProviderAdapter(mutableListOf(ProviderData("T1", "D1", "https://x/1.png", "http://u/1"), ProviderData("T2", "D2", "", "http://u/2")))
        a.setContentView(rv)
        idle()
        assertEquals(listOf("T1", "D1"), listOf(tv(row(rv), R.id.tvTitle), tv(row(rv), R.id.tvDesc)))
        // Glide stores its request as a tag on the target view, and the request's text names its
        // model, which shows that the cover URL was requested.
        assertTrue(row(rv).findViewById<View>(R.id.ivPreview).getTag(R.id.glide_custom_view_target_tag).toString().contains("[model=https://x/1.png,"))
        tap(row(rv))
        assertEquals("http://u/1", opened(BaseWebActivity::class.java, "url"))
    }
}
