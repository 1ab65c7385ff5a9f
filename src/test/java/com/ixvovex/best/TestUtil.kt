package com.ixvovex.best

import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and its clock) for the given time: refresh animations, posted work. */
fun idle(millis: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds: answers from the stand-in servers come from other threads. */
fun waitFor(condition: () -> Boolean) {
    // A wall-clock limit of 15 s, since the looper clock is simulated and no guide.
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        // Sleeping gives the server threads time; idling then runs the callbacks they posted to
        // the main looper.
        idle(100)
    }
}

/** The next activity that any context started, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** MainActivity's bottom tabs, in order. */
fun tabs(activity: Activity): List<View> {
    // Walks depth-first, so tabs come out in layout order.
    fun walk(v: View): List<View> =
        if (v is CommonPagerTitleView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else listOf()
    return walk(activity.findViewById(R.id.mMagicIndicator))
}
