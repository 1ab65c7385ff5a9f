/*
 * Connects a MagicIndicator to a ViewPager2 by forwarding only page selection, so the indicator
 * jumps to a page without following scroll offsets. Each call registers another callback.
 */
package com.ixvovex.model.util

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {

    /** 让指示器跟随 ViewPager2 选中的页 */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }
        })
    }
}
