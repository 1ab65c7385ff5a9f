package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.HotAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.ZiXunData
import com.ixvovex.model.manager.ThirdLibManager
import kotlinx.android.synthetic.main.fragment_hot_child.*

class HotChildFragment : BaseFragment() {
    private lateinit var mAdapter: HotAdapter
    private var list: MutableList<ZiXunData> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_child
    }

    override fun initView() {
        // The list is read once, when the view is created. A later refresh shows these same rows
        // and never queries again.
        list = ThirdLibManager.getGreenDaoSession().ziXunDataDao.queryBuilder().list()
        mAdapter = HotAdapter(requireContext())
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun initData() {
        mAdapter.updateData(list)
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            // The 500 ms delay only holds the spinner up before the unchanged list is shown again.
            // A Handler made without a Looper uses this thread's Looper, which is the main thread
            // here. The refresh is ended on the layout that started it (it), which stays valid even
            // when the fragment's view has been destroyed in the meantime.
            Handler().postDelayed({
                mAdapter.updateData(list)
                it.finishRefresh()
            }, 500)
        }
    }
}
