/*
 * Fills three price fields straight from item and shows a short list drawn from
 * DataManager.getNewList, with the more link opening ZiXunActivity. A new NewsAdapter is created
 * on every bind, and it is attached to the RecyclerView before its data is set.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvovex.best.R
import com.ixvovex.best.activity.ZiXunActivity
import com.ixvovex.best.adapter.NewsAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.NewData
import com.ixvovex.best.data.OilTopItem

class OilViewBinder : BaseLayoutBinder<OilTopItem>(R.layout.oil_view_binder_item) {
    override fun onBindViewHolder(holder: BaseViewHolder<OilTopItem>, item: OilTopItem) {
        val tvPrice = holder.get<TextView>(R.id.tvPrice)
        val tvPrice3 = holder.get<TextView>(R.id.tvPrice3)
        val tvPrice4 = holder.get<TextView>(R.id.tvPrice4)
        tvPrice.text = item.ninety_two
        tvPrice3.text = item.ninety_five
        tvPrice4.text = item.ninety_eight

        val newsAdapter = NewsAdapter(mutableListOf())
        val mRecyclerView = holder.get<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(holder.context)
        mRecyclerView.adapter = newsAdapter

        val list = DataManager.getNewList(holder.context)

        val arrayList = ArrayList<NewData.DataBean.RowsBean>()
        // shuffled returns a new randomly ordered copy and take(8) keeps at most eight, so a
        // shorter list shows all its rows and each rebind may show a different selection.
        list.shuffled().take(8).forEach {
            arrayList.add(it)
        }
        newsAdapter.setNewData(arrayList)

        val tvMore = holder.get<TextView>(R.id.tvMore)
        tvMore.setOnClickListener {
            val mIntent = Intent(holder.context, ZiXunActivity::class.java)
            holder.context.startActivity(mIntent)
        }
    }
}
