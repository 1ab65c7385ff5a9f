/*
 * Shows news rows of NewData.DataBean.RowsBean in news_item. Each row has HTML-rendered content, a
 * title and a formatted creation time. Tapping a row opens BaseWebActivity with the row's url
 * under the "url" extra.
 */
package com.ixvovex.best.adapter

import android.content.Intent
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvovex.best.R
import com.ixvovex.best.data.NewData
import com.ixvovex.best.util.CalendarUtil
import com.ixvovex.model.base.BaseWebActivity

class NewsAdapter(list: MutableList<NewData.DataBean.RowsBean>) : BaseQuickAdapter<NewData.DataBean.RowsBean, BaseViewHolder>(R.layout.news_item, list) {
    override fun convert(helper: BaseViewHolder, item: NewData.DataBean.RowsBean) {
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)

        // fromHtml turns the markup in content into styled text, so the tags are not shown as raw
        // characters.
        tvDesc.text = Html.fromHtml(item.content)
        tvTitle.text = item.title
        // createTime is divided by 1000 and passed to CalendarUtil as a string. CalendarUtil
        // formats it with the pattern given here.
        tvTime.text = CalendarUtil.timeStamp2Date((item.createTime / 1000).toString(), "yyyy-MM-dd HH:mm:ss")

        clItem.setOnClickListener {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("url",item.url)
            context.startActivity(intent)
        }
    }
}
