/*
 * Lists plain city-name strings in city_item rows. Tapping a row opens CityOilActivity with the
 * name itself under the "city" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.activity.CityOilActivity

/**
 * @Description: 城市列表
 */
class CityAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.city_item, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val tvCity = helper.getView<TextView>(R.id.tvCity)
        tvCity.text = item
        // The listener is replaced on each bind, so a recycled row always sends the city it
        // currently shows. The receiver gets a String, not an id.
        clItem.setOnClickListener {
            val intent = Intent(context, CityOilActivity::class.java)
            intent.putExtra("city", item)
            context.startActivity(intent)
        }
    }
}
