package com.ixvovex.best

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvovex.best.activity.*
import com.ixvovex.best.fragment.ThirdFragment
import com.ixvovex.model.base.BaseWebActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NetworkScreensTest {

    @Before
    fun server() = standin.StandInServer.start()

    /**
     * Only a laid-out row has a view holder, so call this after idle or waitFor. The click goes to
     * clItem inside the row, not to the row view itself.
     */
    private fun RecyclerView.tap(pos: Int = 0) =
        findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.clItem).performClick()

    private fun rows(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data

    private fun assertStarted(cls: Class<*>, key: String, value: String) {
        // nextStarted takes Intents off a queue, so each call sees the next activity started since
        // the last check.
        val i = nextStarted()!!
        assertEquals(cls.name, i.component!!.className)
        assertEquals(value, i.getStringExtra(key))
    }

    @Test
    fun cityListOpensCityOil() {
        val rv = Robolectric.buildActivity(CityListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.mRecyclerView)
        idle()
        val data = rows(rv)
        assertEquals(listOf(34, "北京", "澳门"), listOf(data.size, data.first(), data.last()))
        rv.tap()
        assertStarted(CityOilActivity::class.java, "city", "北京")
    }

    private fun oil(city: String): View {
        val a = Robolectric.buildActivity(CityOilActivity::class.java, Intent().putExtra("city", city)).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Waits for the first row to be bound, which needs both the server's answer and a layout
        // pass.
        waitFor { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(city + "油价", a.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
        return rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun prices(v: View) = listOf(R.id.tvPrice, R.id.tvPrice3, R.id.tvPrice4).map { v.findViewById<TextView>(it).text.toString() }

    @Test
    fun cityOilShowsPricesAndNews() {
        val item = oil("北京")
        assertEquals(listOf("7.89/L", "8.40/L", "9.90/L"), prices(item))
        assertEquals(8, rows(item.findViewById(R.id.mRecyclerView)).size)
        item.findViewById<View>(R.id.tvMore).performClick()
        assertEquals(ZiXunActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun cityOilDefaultsForDashAndUnknownRegion() {
        // 西藏 has "-" for 98 in the server table, and the server passes it on, so 6.83/L is the
        // screen's own value. 澳门 is not in the table, so the server answers code 1 with null data
        // and all three prices come from the screen.
        assertEquals(listOf("8.71/L", "9.21/L", "6.83/L"), prices(oil("西藏")))
        assertEquals(listOf("5.77/L", "6.25/L", "6.83/L"), prices(oil("澳门")))
    }

    @Test
    fun ziXunListsAllNewsAndOpensUrl() {
        val rv = Robolectric.buildActivity(ZiXunActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.mRecyclerView)
        idle()
        assertEquals(12, rows(rv).size)
        rv.tap()
        assertStarted(BaseWebActivity::class.java, "url", "https://www.autohome.com.cn/news/")
    }

    @Test
    fun thirdFragmentListsMediaReports() {
        val f = ThirdFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val rv = f.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // Six is the number of rows in the server's NEWS table; the idle after it lets the list
        // lay them out.
        waitFor { f.mAdapter.data.size == 6 }
        idle()
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("成品油价格今晚起下调 加满一箱少花6元", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // 1730278800000 is the createTime of the first NEWS row. Formatting it in the default time
        // zone keeps the check true in any zone.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1730278800000)), row.findViewById<TextView>(R.id.tvTime).text.toString())
        rv.tap()
        assertStarted(BaseWebActivity::class.java, "url", "https://www.chinanews.com.cn/cj/")
    }

    @Test
    fun newDetailShowsTitleAndHtml() {
        val a = Robolectric.buildActivity(NewDetailActivity::class.java,
            Intent().putExtra("title", "标题").putExtra("content", "<p>汽油<b>降价</b></p>")).setup().get()
        assertEquals("标题", a.findViewById<TextView>(R.id.tvTitle).text.toString())
        // trim drops the line breaks that the rendered paragraph may add.
        assertEquals("汽油降价", a.findViewById<TextView>(R.id.tvContent).text.toString().trim())
    }
}
