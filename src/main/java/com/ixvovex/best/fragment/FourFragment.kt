/*
 * Shows every stored brand record in a two-column staggered grid. initData reads all rows from the
 * greenDAO session into the adapter, and the refresh listener calls initData again, so each pull
 * re-reads the database.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.ixvovex.best.R
import com.ixvovex.best.adapter.BrandAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_four.*

class FourFragment : BaseFragment() {
    private lateinit var mAdapter: BrandAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_four
    }

    override fun initView() {
        // The adapter starts empty and only gets rows once initData runs.
        mAdapter = BrandAdapter(arrayListOf())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The 6 dp gap is turned into pixels for this screen, and true also adds the gap along the
        // outer edges.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(activity, 6.0f), true))
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        // A query builder with no conditions returns every row, read on the calling thread.
        val list = ThirdLibManager.getGreenDaoSession().brandDataDao.queryBuilder().list()
        mAdapter.setNewData(list)
        // Ends the refresh 500 ms later, so the spinner stays visible even when the read is
        // instant.
        mRefreshLayout.finishRefresh(500)
    }
}
