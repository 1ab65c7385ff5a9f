/*
 * Binds each AttractData entry into an attract_item row, loading its cover through
 * GlideImageLoader and showing its title and description. Tapping a row opens
 * AttractDetailActivity with the entry's id under the "id" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.AttractDetailActivity
import com.ixvovex.model.data.AttractData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * @Description: 景点
 */
class AttractAdapter(list: MutableList<AttractData>) : BaseQuickAdapter<AttractData, BaseViewHolder>(R.layout.attract_item, list) {
    /**
     * BaseQuickAdapter calls this for each row it shows. The views and the click listener are set
     * again on every bind, so a recycled row always opens its current item.
     */
    override fun convert(helper: BaseViewHolder, item: AttractData) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val ivPreview = helper.getView<RoundCornerImageView>(R.id.ivPreview)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)

        GlideImageLoader.create(ivPreview).loadImage(item.cover)
        tvTitle.text = item.title
        tvDesc.text = item.desc

        clItem.setOnClickListener {
            val intent = Intent(context, AttractDetailActivity::class.java)
            // The id is sent as a Long, so the receiver has to read "id" as a long extra to get
            // it.
            intent.putExtra("id", item.id.toLong())
            context.startActivity(intent)
        }
    }
}
