/*
 * Shows one stored attract record. initView makes the image square to the screen width, then loads
 * the row whose Id matches the "id" intent extra from the GreenDao session. initData then fills
 * the title bar, image and text views from that row.
 */
package com.ixvovex.best.activity

import com.crush.greendao.AttractDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.AttractData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_skill_detail.*

class AttractDetailActivity : BaseActivity() {

    // Set in initView and read in initData, so reading it before initView has assigned it throws.
    lateinit var data : AttractData

    override fun getLayoutId(): Int  = R.layout.activity_skill_detail

    override fun initView() {
        ScreenUtil.setViewHeight(mImageView,ScreenUtil.getScreenWidth(this))
        // Without an "id" extra, the lookup uses Id 1.
        val id = intent.getLongExtra("id",1L)
        // unique() expects at most one row with the given Id and returns that single row.
        data = ThirdLibManager
                .getGreenDaoSession().attractDataDao
                .queryBuilder()
                .where(AttractDataDao.Properties.Id.eq(id))
                .unique()
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        titleBar.centerTextView.text = data.title
        GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(data.cover)
        tvTitle.text = data.title
        tvContent.text = data.desc
    }

}
