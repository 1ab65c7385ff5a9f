/*
 * Binds each BrandData entry into a brand_item row and sets the preview height from the screen
 * width. It loads the cover and shows the title. Tapping a row opens BrandDetailActivity with the
 * brand's id as a Long under "id".
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.activity.BrandDetailActivity
import com.ixvovex.model.data.BrandData
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * @Description: 省市品牌
 */
class BrandAdapter(list: MutableList<BrandData>) : BaseQuickAdapter<BrandData, BaseViewHolder>(R.layout.brand_item, list) {
    override fun convert(helper: BaseViewHolder, item: BrandData) {
        // The height is the screen width minus 54dp, divided by six. On a 1080px-wide screen at
        // density 3, 54dp is 162px, so (1080 − 162) / 6 = 153px. It is recomputed on each bind and
        // is the same for every row.
        val imageSize = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(54f)) / 6f
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val ivPreview = helper.getView<RoundCornerImageView>(R.id.ivPreview)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)

        // Only the height changes here; the width comes from the layout. toInt() drops the
        // fraction, so 153.5 becomes 153.
        ScreenUtil.setViewHeight(ivPreview, imageSize.toInt())
        GlideImageLoader.create(ivPreview).loadImage(item.cover)

        tvTitle.text = item.title

        clItem.setOnClickListener {
            val intent = Intent(context, BrandDetailActivity::class.java)
            intent.putExtra("id", item.id.toLong())
            context.startActivity(intent)
        }
    }
}
