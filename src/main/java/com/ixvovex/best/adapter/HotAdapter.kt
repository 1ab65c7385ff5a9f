/*
 * Fills project_school_item rows from the ZiXunData list kept in mDatas by BaseRecyclerAdapter,
 * not from a BaseQuickAdapter list. Each row shows a cover loaded with a color placeholder, a
 * title and a tag. Tapping a row opens DiscoverDetailActivity with the item's id as a Long.
 */
package com.ixvovex.best.adapter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.ixvovex.best.R
import com.ixvovex.best.activity.DiscoverDetailActivity
import com.ixvovex.model.base.BaseRecyclerAdapter
import com.ixvovex.model.base.BaseRecyclerHolder
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.util.image.GlideImageLoader

/**
 * @Description: 必看项目
 */
class HotAdapter(private val context: Context) : BaseRecyclerAdapter<ZiXunData>(context) {
    /**
     * The row's data is looked up by position in mDatas, so position has to be inside mDatas when
     * the row binds.
     */
    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
        val data = mDatas[position]
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        val mImageView = holder.getView<RadiusImageView>(R.id.mImageView)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvTag = holder.getView<TextView>(R.id.tvTag)

        GlideImageLoader.create(mImageView).loadImageForColorPlaceholder(data.cover)
        tvTitle.text = data.title
        tvTag.text = data.tag

        clItem.setOnClickListener {
            val intent = Intent(context, DiscoverDetailActivity::class.java)
            intent.putExtra("id", data.id.toLong())
            // The activity is started with the Context given to the constructor, not one taken
            // from the row's view.
            context.startActivity(intent)
        }
    }

    /**
     * Tells the base adapter which layout the rows use. Every id read in onBindView must exist in
     * project_school_item.
     */
    override fun getItemLayoutId(): Int = R.layout.project_school_item
}
