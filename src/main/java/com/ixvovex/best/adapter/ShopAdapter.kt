/*
 * Shows ShopBean products in shop_item rows and sets the image height from the screen width. Each
 * row shows the title, a price in yuan and the number sold. Tapping a row opens ShopDetailActivity
 * with the whole ShopBean under "data". The putExtra call compiles only because ShopBean is
 * Serializable or Parcelable.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.utils.DensityUtils
import com.ixvovex.best.R
import com.ixvovex.best.activity.ShopDetailActivity
import com.ixvovex.best.data.ShopBean
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

/**
 * @package com.ixvovex.best.adapter
 * @function com.ixvovex.best.adapter.ShopAdapter
 */
class ShopAdapter(list: MutableList<ShopBean>) : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.shop_item, list) {
    override fun convert(helper: BaseViewHolder, item: ShopBean) {
        // The height is the screen width minus 30dp, halved. On a 1080px-wide screen at density 3,
        // 30dp is 90px, so (1080 − 90) / 2 = 495px.
        val imageSize = (ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(30f)) / 2f
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val mPreview = helper.getView<RoundCornerImageView>(R.id.mPreview)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvNow = helper.getView<TextView>(R.id.tvNow)
        val tvNum = helper.getView<TextView>(R.id.tvNum)

        // Only the height is set; the width comes from the layout.
        ScreenUtil.setViewHeight(mPreview, imageSize.toInt())

        GlideImageLoader.create(mPreview).loadImage(item.pict_url)
        tvName.text = item.title
        // quanhou_jiage is shown after a ¥ sign, and volume is shown inside the sold-count label.
        tvNow.text = "¥${item.quanhou_jiage}"
        tvNum.text = "已售${item.volume}件"

        clItem.setOnClickListener {
            val intent = Intent(context, ShopDetailActivity::class.java)
            // The detail screen reads the whole product from "data" rather than loading it by id.
            intent.putExtra("data",item)
            context.startActivity(intent)
        }
    }
}
