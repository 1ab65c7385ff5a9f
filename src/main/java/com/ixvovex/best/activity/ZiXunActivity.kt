/*
 * Shows the news list bundled with the app. BaseActivity's onCreate first calls initView, which
 * titles the bar and gives the RecyclerView a vertical layout and an empty NewsAdapter. It then
 * calls initData, which hands the adapter the rows from DataManager.getNewList. Last, setListener
 * makes the back button finish the screen.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.NewsAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.zixun_activity.*

/**
 * 资讯列表界面
 */
class ZiXunActivity : BaseActivity() {

    private val mAdapter = NewsAdapter(ArrayList())

    override fun getLayoutId(): Int = R.layout.zixun_activity

    override fun initView() {
        titleBar.centerTextView.text = "资讯"
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        mAdapter.setNewData(DataManager.getNewList(this).toMutableList())
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

}
