/*
 * Lets a MultiType adapter show an item type with one layout. A subclass passes the layout id to
 * the constructor, and onCreateViewHolder inflates it without attaching it to the parent.
 * BaseViewHolder then looks up child views by id.
 */
package com.ixvovex.best.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * 用一个布局显示一种条目的 MultiType 绑定器
 */
abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<T> {
        return BaseViewHolder(inflater.inflate(layoutId, parent, false))
    }
}

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    fun <V : View> get(id: Int): V = itemView.findViewById(id)
}
