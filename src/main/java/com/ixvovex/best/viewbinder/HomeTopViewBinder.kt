/*
 * Binds the home screen's top section: a banner image, a list filled from the attractDataDao table
 * of the GreenDao session, two entries that open web pages, and six brand icons. Every view is
 * looked up through the holder and sized from the screen width at bind time. Each click starts an
 * activity through holder.context with an id or url extra that the target activity reads. The
 * banner, icon images, links and ids are fixed in this code rather than read from item.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.activity.BrandDetailActivity
import com.ixvovex.best.activity.DiscoverDetailActivity
import com.ixvovex.best.adapter.AttractAdapter
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {
    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {
        val ivBanner = holder.get<ImageView>(R.id.ivBanner)
        // Banner height is half the screen width, giving a 2:1 box; e.g. a 1080 px wide screen
        // yields 540 px.
        val bannerHeight = ScreenUtil.getScreenWidth(holder.context) / 2.0f
        ScreenUtil.setViewHeight(ivBanner, bannerHeight.toInt())
        // Opens DiscoverDetailActivity with the fixed id 3 under the key id, passed as a Long.
        ivBanner.setOnClickListener {
            val mIntent = Intent(holder.context, DiscoverDetailActivity::class.java)
            mIntent.putExtra("id", 3L)
            holder.context.startActivity(mIntent)
        }

        // A new adapter is built on every bind and filled with all rows of attractDataDao; the
        // GreenDao query list() runs synchronously on the calling thread each time this item is
        // bound.
        val attractAdapter = AttractAdapter(mutableListOf())
        val mRecyclerView = holder.get<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(holder.context)
        val list = ThirdLibManager.getGreenDaoSession().attractDataDao.queryBuilder().list()
        mRecyclerView.adapter = attractAdapter
        attractAdapter.setNewData(list)


        // ll11 and ll22 both open BaseWebActivity, passing the page address under the key url.
        val ll11 = holder.get<LinearLayout>(R.id.ll11)
        ll11.setOnClickListener {
            val mIntent = Intent(holder.context, BaseWebActivity::class.java)
            mIntent.putExtra("url", "https://wxc.gd121.cn/html/qxfw/typhoon/typhoon2/dist/#/main")
            holder.context.startActivity(mIntent)
        }

        val ll22 = holder.get<LinearLayout>(R.id.ll22)
        ll22.setOnClickListener {
            val mIntent = Intent(holder.context, BaseWebActivity::class.java)
            mIntent.putExtra("url", "https://m.baidu.com/sf?pd=life_compare_weather&openapi=1&dspName=iphone&from_sf=1&resource_id=4495&word=%E5%B9%BF%E4%B8%9C%E5%A4%A9%E6%B0%94&title=%E7%9C%81%E5%B8%82%E5%A4%A9%E6%B0%94%E6%9F%A5%E8%AF%A2&srcid=4983&fromSite=pc")
            holder.context.startActivity(mIntent)
        }


        // Icon height is the screen width minus 24 dp, divided by 9; e.g. 1080 px at density 3
        // gives (1080 - 72) / 9 = 112 px. Only the height is set, so the width comes from the
        // layout.
        val iconSize = (ScreenUtil.getScreenWidth(holder.context) - DensityUtils.dp2px(holder.context, 24.0f)) / 9.0f
        val iv1 = holder.get<ImageView>(R.id.iv1)
        ScreenUtil.setViewHeight(iv1, iconSize.toInt())

        val iv2 = holder.get<ImageView>(R.id.iv2)
        ScreenUtil.setViewHeight(iv2, iconSize.toInt())

        val iv3 = holder.get<ImageView>(R.id.iv3)
        ScreenUtil.setViewHeight(iv3, iconSize.toInt())

        val iv4 = holder.get<ImageView>(R.id.iv4)
        ScreenUtil.setViewHeight(iv4, iconSize.toInt())

        val iv5 = holder.get<ImageView>(R.id.iv5)
        ScreenUtil.setViewHeight(iv5, iconSize.toInt())

        val iv6 = holder.get<ImageView>(R.id.iv6)
        ScreenUtil.setViewHeight(iv6, iconSize.toInt())

        // Each icon loads a remote image through GlideImageLoader and opens BrandDetailActivity
        // with its own Long id, 1 through 6 in order from iv1 to iv6.
        GlideImageLoader.create(iv1).loadImage("http://img.dfoil.net/201602/21/131443981.gif")
        iv1.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 1L)
            holder.context.startActivity(mIntent)
        }


        GlideImageLoader.create(iv2).loadImage("http://img.dfoil.net/201610/27/101302361.jpg")
        iv2.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 2L)
            holder.context.startActivity(mIntent)
        }

        GlideImageLoader.create(iv3).loadImage("http://img.dfoil.net/201603/07/104723671.gif")
        iv3.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 3L)
            holder.context.startActivity(mIntent)
        }

        GlideImageLoader.create(iv4).loadImage("http://img.dfoil.net/201602/21/133640541.gif")
        iv4.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 4L)
            holder.context.startActivity(mIntent)
        }


        GlideImageLoader.create(iv5).loadImage("http://img.dfoil.net/201602/21/133626261.gif")
        iv5.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 5L)
            holder.context.startActivity(mIntent)
        }

        GlideImageLoader.create(iv6).loadImage("http://img.dfoil.net/201602/21/133737991.gif")
        iv6.setOnClickListener {
            val mIntent = Intent(holder.context, BrandDetailActivity::class.java)
            mIntent.putExtra("id", 6L)
            holder.context.startActivity(mIntent)
        }
    }

}
