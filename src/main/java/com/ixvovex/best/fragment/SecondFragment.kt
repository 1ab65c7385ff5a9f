/*
 * Shows every stored exhibition record in a vertical list. The refresh listener calls initData,
 * which re-reads all rows from the greenDAO session and replaces the adapter's data.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ExhAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_second.*

class SecondFragment : BaseFragment(){
    private lateinit var mAdapter: ExhAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun initView() {
        mAdapter = ExhAdapter(arrayListOf())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        val list = ThirdLibManager.getGreenDaoSession().exhibitionDataDao.queryBuilder().list()
        mAdapter.setNewData(list)
        // Ends the refresh after 500 ms, so a fast database read still shows the spinner briefly.
        mRefreshLayout.finishRefresh(500)
    }
}
