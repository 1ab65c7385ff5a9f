/*
 * Robolectric test of MainActivity's bottom tabs. It checks the four labels, and that tapping a
 * tab moves the ViewPager2 and recolors tab text and icons. It also checks that LiveDataBus events
 * switch pages. clearBus reaches the bus's private map through reflection, since the singleton
 * outlives each Activity.
 */
package com.ixvovex.best

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.model.util.LiveDataBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun clearBus() {
        // LiveDataBus keeps its last events; later tests start MainActivity on page 0
        (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as HashMap<*, *>).clear()
    }

    @Test
    fun fourTabsSwitchPagesOnTapAndOnEvents() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.mViewPager2)
        val tabs = tabs(activity)
        assertEquals(listOf("首页", "必游", "文化", "我的"), tabs.map { it.findViewById<TextView>(R.id.title_text).text.toString() })
        assertEquals(0, pager.currentItem)

        tabs[2].performClick()
        idle()
        assertEquals(2, pager.currentItem)
        val selected = ContextCompat.getColor(activity, R.color.base_color)
        val normal = ContextCompat.getColor(activity, R.color.text_color_3)
        // Only the selected tab uses base_color; the other three use text_color_3.
        assertEquals(listOf(normal, normal, selected, normal), tabs.map { it.findViewById<TextView>(R.id.title_text).currentTextColor })
        // Icons are compared by constantState because each getDrawable call returns a new Drawable
        // object.
        assertEquals(ContextCompat.getDrawable(activity, R.mipmap.tab3)!!.constantState,
            tabs[2].findViewById<ImageView>(R.id.title_img).drawable.constantState)
        assertEquals(ContextCompat.getDrawable(activity, R.mipmap.tab11)!!.constantState,
            tabs[0].findViewById<ImageView>(R.id.title_img).drawable.constantState)

        // The events are posted in an order unlike the page order, so each check shows that the
        // page came from that event.
        for ((event, page) in listOf("more_success" to 1, "more_project" to 3, "more_knowledge" to 2)) {
            LiveDataBus.get().with(event, Boolean::class.java).value = true
            idle()
            assertEquals(event, page, pager.currentItem)
        }
    }
}
