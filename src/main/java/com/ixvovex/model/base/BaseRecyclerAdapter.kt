/*
 * Base for lists that use one layout. Each row inflates getItemLayoutId through the context given
 * to the constructor, onBindViewHolder passes straight to onBindView, and the item count is
 * mDatas.size. updateData swaps in a copy of the new list and redraws all rows.
 */
package com.ixvovex.model.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 单一布局的列表适配器：子类给出 getItemLayoutId 并在 onBindView 里按位置绑定 mDatas
 */
abstract class BaseRecyclerAdapter<T>(private val context: Context) : RecyclerView.Adapter<BaseRecyclerHolder>() {

    var mDatas: MutableList<T> = ArrayList()

    abstract fun onBindView(holder: BaseRecyclerHolder, position: Int)

    abstract fun getItemLayoutId(): Int

    fun updateData(list: List<T>) {
        // Because this is a copy, later changes to the caller's list reach the adapter only
        // through another updateData call.
        mDatas = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerHolder {
        return BaseRecyclerHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false))
    }

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        onBindView(holder, position)
    }

    override fun getItemCount(): Int = mDatas.size
}

class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
}
