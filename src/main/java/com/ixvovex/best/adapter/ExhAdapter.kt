/*
 * Binds each ExhibitionData entry into an exh_item row: the cover is loaded into ivCover through
 * GlideImageLoader and the title goes into tvTitle. Tapping a row opens ExhDetailActivity with the
 * exhibition's id as a Long under the "id" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.ExhDetailActivity
import com.ixvovex.model.data.ExhibitionData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * @Description: 艺文展览
 */
class ExhAdapter(list: MutableList<ExhibitionData>) : BaseQuickAdapter<ExhibitionData, BaseViewHolder>(R.layout.exh_item, list) {
    /**
     * Runs for each shown row. The click listener is set again here, so a reused row always
     * captures the item it is now bound to.
     */
    override fun convert(helper: BaseViewHolder, item: ExhibitionData) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val ivCover = helper.getView<RoundCornerImageView>(R.id.ivCover)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)

        GlideImageLoader.create(ivCover).loadImage(item.cover)
        tvTitle.text = item.title

        clItem.setOnClickListener {
            val intent = Intent(context, ExhDetailActivity::class.java)
            // toLong() means the detail screen must read "id" as a long extra.
            intent.putExtra("id", item.id.toLong())
            context.startActivity(intent)
        }
    }
}
