/*
 * Hosts four fragments in a ViewPager2 with a bottom tab bar built from a MagicIndicator
 * navigator. initView creates the pager adapter over mFragmentList, turns off swiping and builds
 * one icon-and-text title view per tab. Pages therefore change only through tab taps or
 * LiveDataBus events. Tab position i indexes mFragmentList, mTitleList, mTabNormal and mTabSelect
 * alike, so all four must stay the same length and order.
 */
package com.ixvovex.best.activity

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gyf.immersionbar.ImmersionBar
import com.ixvovex.best.R
import com.ixvovex.best.fragment.FirstFragment
import com.ixvovex.best.fragment.HotChildFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.ViewPager2Helper

import kotlinx.android.synthetic.main.activity_main.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity : BaseActivity(){

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Reads mFragmentList each time it is queried, so the list must be assigned before the adapter
     * is attached to the pager, as initView does.
     */
    private lateinit var mAdapter: FragmentStateAdapter
    /**
     * Fixed order: home, then the two content fragments, then MineFragment; the LiveDataBus
     * handlers jump to these positions by index.
     */
    lateinit var mFragmentList : ArrayList<BaseFragment>
    private val mTitleList:List<String> = listOf("首页","必游","文化","我的")

    /**
     * Unselected and selected icons for each tab, indexed by tab position; both lists have four
     * entries, matching mTitleList.
     */
    val mTabNormal = listOf(R.mipmap.tab11,R.mipmap.tab22,R.mipmap.tab33,R.mipmap.tab44)
    val mTabSelect = listOf(R.mipmap.tab1,R.mipmap.tab2,R.mipmap.tab3,R.mipmap.tab4)
        override fun initData() {

    }

    override fun initView() {

        // Makes the system bars transparent for this activity.
        ImmersionBar.with(this).transparentBar().init()

        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            // Returns the same instance held in mFragmentList rather than creating a new fragment.
            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        // Assigned after the adapter object is built but before it is attached on the next line,
        // so getItemCount never sees an uninitialised list.
        mFragmentList = arrayListOf(FirstFragment(),SecondFragment(),HotChildFragment(),MineFragment())
        mViewPager2.adapter = mAdapter
        // Swiping is off, so only tab clicks and the bus events below change the page.
        mViewPager2.isUserInputEnabled = false
        // With four pages and a limit of 4, every fragment is kept once created instead of being
        // destroyed off-screen.
        mViewPager2.offscreenPageLimit = 4
        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(this,R.color.mine_bar_color))

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four tabs evenly across the bar width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titleImg = customLayout.findViewById<ImageView>(R.id.title_img)
                val titleText = customLayout.findViewById<TextView>(R.id.title_text)
                titleText.text = mTitleList[index]
                // Each tab starts with its unselected icon; the change listener below swaps it
                // when the selection changes.
                titleImg.setImageResource(mTabNormal[index])
                commonPagerTitleView.contentView = customLayout
                // Swap the tab icon and text colour when the tab is (de)selected
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleImg.setImageResource(mTabSelect[index])
                        titleText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.base_color))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleImg.setImageResource(mTabNormal[index])
                        titleText.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.text_color_3))
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                // Jumps straight to the page without a smooth scroll.
                commonPagerTitleView.setOnClickListener { mViewPager2.setCurrentItem(index, false) }
                return commonPagerTitleView
            }

            // No indicator line is drawn, so the selection shows only through the icon and text
            // colour swap.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mMagicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mMagicIndicator,mViewPager2)

    }


    override fun initLiveDataBus() {
        // Each key maps to a fixed page and the Boolean value is ignored: more_knowledge goes to
        // 2, more_project to 3 and more_success to 1. The observers follow this activity's
        // lifecycle.
        LiveDataBus.get().with("more_knowledge", Boolean::class.java).observe(this,{ mViewPager2.setCurrentItem(2, false)})
        LiveDataBus.get().with("more_project", Boolean::class.java).observe(this,{ mViewPager2.setCurrentItem(3, false)})
        LiveDataBus.get().with("more_success", Boolean::class.java).observe(this,{ mViewPager2.setCurrentItem(1, false)})
    }

    override fun setListener() {

    }

}
