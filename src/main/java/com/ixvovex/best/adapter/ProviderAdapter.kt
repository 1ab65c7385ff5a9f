/*
 * Binds each ProviderData entry into a provider_item row with its cover, title and description.
 * Tapping a row opens BaseWebActivity with the provider's url under the "url" extra. The provider
 * opens as a web page, not a native detail screen.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseWebActivity
import com.ixvovex.model.data.ProviderData
import com.ixvovex.model.util.image.GlideImageLoader
import com.ixvovex.model.view.RoundCornerImageView

class ProviderAdapter(list: MutableList<ProviderData>) : BaseQuickAdapter<ProviderData, BaseViewHolder>(R.layout.provider_item, list) {
    /**
     * Views and the listener are set again each time the row binds, so the url sent always belongs
     * to the current item.
     */
    override fun convert(helper: BaseViewHolder, item: ProviderData) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val ivPreview = helper.getView<RoundCornerImageView>(R.id.ivPreview)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)

        GlideImageLoader.create(ivPreview).loadImage(item.cover)
        tvTitle.text = item.title
        tvDesc.text = item.desc

        clItem.setOnClickListener {
            val intent = Intent(context,BaseWebActivity::class.java)
            // NewsAdapter uses the same "url" key, so both adapters depend on BaseWebActivity
            // reading this key.
            intent.putExtra("url",item.url)
            context.startActivity(intent)
        }
    }
}
