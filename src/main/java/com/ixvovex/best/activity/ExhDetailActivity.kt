/*
 * Displays one exhibition record, fetched from GreenDao by the "id" intent extra (default 1). Its
 * title, cover, description, time, city, name and address go into views, and tapping tvCall opens
 * the dialer with the record's phone number. The cover's height is fixed from the screen width
 * before the image loads.
 */
package com.ixvovex.best.activity

import android.content.Intent
import android.net.Uri
import com.crush.greendao.ExhibitionDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.exh_detail_layout.*

class ExhDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.exh_detail_layout

    override fun initView() {
        // 封面高度按屏幕宽度的比例计算
        val f = ScreenUtil.getScreenWidth(this) / 1.8f
        ScreenUtil.setViewHeight(ivCover, f.toInt())
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
        val id = intent.getLongExtra("id",1L)
        val data = ThirdLibManager
                .getGreenDaoSession().exhibitionDataDao
                .queryBuilder()
                .where(ExhibitionDataDao.Properties.Id.eq(id))
                .unique()
        titleBar.centerTextView.text = data.title
        tvTitle.text = data.title
        GlideImageLoader.create(ivCover).loadImage(data.cover)
        tvDesc.text = data.desc
        tv4.text = data.time
        tv5.text = data.city
        tv8.text = data.name
        tv10.text = data.address
        tvCall.setOnClickListener {
            // ACTION_DIAL only fills the dialer with the tel: number and leaves placing the call
            // to the user.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + data.phone)
            startActivity(intent)
        }
    }

}
