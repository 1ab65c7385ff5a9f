/*
 * Shows a one-row list in a pull-to-refresh layout, where every refresh rebuilds a single
 * HomeTopItem from fixed strings. initView registers the row binder and starts an automatic
 * refresh, and the listener set in initData turns each refresh into a call to defData.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_first.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FirstFragment : BaseFragment() {

    private var mAdapter = MultiTypeAdapter()
    var items = Items()

    override fun getLayoutId(): Int {
        return R.layout.fragment_first
    }

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        // MultiTypeAdapter finds the binder by item class, so this registration must come before
        // defData hands it any HomeTopItem.
        mAdapter.register(HomeTopItem::class.java, HomeTopViewBinder())
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        mRefreshLayout.setOnRefreshListener {
            defData()
        }
    }
    private fun defData() {
        if (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
            mRefreshLayout.finishRefresh()
        }
        // A new Items on each refresh replaces the old list, so repeated refreshes still show
        // exactly one row.
        items = Items()
        val item = HomeTopItem()
        item.ninety_five = "7.51/L"
        item.ninety_two = "7.05/L"
        item.ninety_eight = "8.49/L"
        items.add(item)
        mAdapter.setItems(items)
        mAdapter.notifyDataSetChanged()
        mRefreshLayout.finishRefresh()
    }
}
