/*
 * Displays one brand record, looked up by the "id" intent extra (default 1) in the GreenDao brand
 * table. Its title, company, url and description fill the text views, and its cover image is
 * loaded. Tapping the url text opens BaseWebActivity with that url passed as the "url" extra.
 */
package com.ixvovex.best.activity

import android.content.Intent
import com.crush.greendao.BrandDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.brand_detail_layout.*

/**
 * @描述  品牌信息展示页面
 */
class BrandDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.brand_detail_layout

    override fun initView() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
        val id = intent.getLongExtra("id",1L)
        val data = ThirdLibManager
                .getGreenDaoSession().brandDataDao
                .queryBuilder()
                .where(BrandDataDao.Properties.Id.eq(id))
                .unique()
        titleBar.centerTextView.text = data.title
        tv4.text = data.title
        tv5.text = data.company
        tv6.text = data.url
        // The click handler captures data, so the page opened is the url of the record on screen.
        tv6.setOnClickListener {
            val intent = Intent(this,BaseWebActivity::class.java)
            intent.putExtra("url",data.url)
            startActivity(intent)
        }
        tvDesc.text = data.desc
        GlideImageLoader.create(ivCover).loadImage(data.cover)
    }

}
