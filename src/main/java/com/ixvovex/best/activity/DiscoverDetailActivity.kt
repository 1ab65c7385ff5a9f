/*
 * Shows one ZiXun record, loaded from the GreenDao session by the "id" intent extra (default 1).
 * Its cover image, description and title go on screen, and its title also goes in the title bar.
 * The back button finishes the activity.
 */
package com.ixvovex.best.activity

import com.crush.greendao.ZiXunDataDao
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.discover_detail_layout.*

class DiscoverDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.discover_detail_layout

    override fun initView() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
        val id = intent.getLongExtra("id",1L)
        // unique() returns the single row whose Id equals the extra.
        val bean = ThirdLibManager
                .getGreenDaoSession().ziXunDataDao
                .queryBuilder()
                .where(ZiXunDataDao.Properties.Id.eq(id))
                .unique()
        GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(bean.cover)
        tvContent.text = bean.desc
        tvTitle.text = bean.title
        titleBar.centerTextView.text = bean.title
    }

}
