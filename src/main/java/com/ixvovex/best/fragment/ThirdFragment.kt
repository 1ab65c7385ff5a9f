/*
 * Fetches a news list over HTTP on a background thread, then parses it and updates the list on the
 * thread that owns mHandler. The first load and every pull-to-refresh go through getData. Each
 * path of the posted block ends the refresh if the view still exists.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.best.R
import com.ixvovex.best.adapter.NewsAdapter
import com.ixvovex.best.data.NewData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_third.*

class ThirdFragment : BaseFragment() {
    var list: MutableList<NewData.DataBean.RowsBean> = arrayListOf()
    // A Handler made without a Looper binds to the creating thread's Looper, so posted blocks run
    // there rather than on the worker thread.
    private var mHandler = Handler()
    val mAdapter = NewsAdapter(arrayListOf())

    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRefreshLayout.setOnRefreshListener {
            getData()
        }
    }

    override fun initData() {
        getData()
    }

    private fun getData() {
        // The request runs on its own thread, because Android does not allow network calls on the
        // main thread.
        object :Thread(){
            override fun run() {
                val s = HttpUtil.sendGet("http://api.media-news.example/api/media_report/list", "utf-8")
                println(s)
                // This Thread object is used only as a Runnable. Its run executes on the handler's
                // thread, and no second thread is started.
                mHandler.post(object :Thread(){
                    override fun run() {
                        //处理UI界面
                        try {
                            val data = GsonUtil.GsonToBean(s, NewData::class.java)
                            // A null parse result or a non-zero code leaves the old rows in place
                            // and only stops the spinner.
                            if (data == null || data.code != 0) {
                                // The response can arrive after the fragment's view is gone, so
                                // the layout is touched only while it can still be found.
                                if (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                    mRefreshLayout.finishRefresh()
                                }
                                return
                            }
                            val rows = data.data.rows
                            list = rows.toMutableList()
                            mAdapter.setNewData(list)
                            if (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                mRefreshLayout.finishRefresh()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
                                mRefreshLayout.finishRefresh()
                            }
                        }
                    }
                })
            }
        }.start()
    }
}
