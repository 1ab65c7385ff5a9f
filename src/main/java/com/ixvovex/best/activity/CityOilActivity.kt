/*
 * Shows today's oil prices for the city passed as the "city" intent extra. initView registers
 * OilViewBinder for OilTopItem and starts an automatic refresh, and the refresh listener set in
 * initData calls getData. getData posts the city to a remote endpoint on a background thread and
 * hands the response to the main thread through mHandler. A successful reply becomes one
 * OilTopItem, with any "-" price replaced by a fixed default. A bad code, a null parse or an
 * exception falls back to defData, which shows only defaults. Either path replaces items, notifies
 * the adapter and ends the refresh.
 */
package com.ixvovex.best.activity

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.data.OilData
import com.ixvovex.best.data.OilTopItem
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.best.viewbinder.OilViewBinder
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.cityoil_activity.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @描述  城市油价展示界面
 */
class CityOilActivity : BaseActivity() {

    var mAdapter = MultiTypeAdapter()
    var items = Items()

    /**
     * Created along with the activity on the main thread, so it binds to the main looper and
     * posted work runs there.
     */
    private var mHandler = Handler()

    override fun getLayoutId(): Int = R.layout.cityoil_activity

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mAdapter.register(OilTopItem::class.java,OilViewBinder())
        mRefreshLayout.autoRefresh()
        titleBar.centerTextView.text = intent.getStringExtra("city") + "油价"
    }

    override fun initData() {

        mRefreshLayout.setOnRefreshListener {
            getData()
        }

        titleBar.leftImageButton.setOnClickListener { finish() }

    }

    private fun getData()  {

        object : Thread() {
            override fun run() {
                // This is a blocking network call, which is why it runs on a separate thread; the
                // city extra is sent under the key city.
                val s = HttpUtil.sendPost("http://api.51cezhu.com/api/oil/card/today/oil/price", mapOf("city" to intent.getStringExtra("city")),"utf-8")
                println(s)
                // 回到主线程解析结果并刷新列表
                mHandler.post(object : Thread() {
                    // The posted Thread object serves only as a Runnable: it is never started, and
                    // its run executes on the main thread, where views may be touched.
                    override fun run() {
                        try {
                            val data = GsonUtil.GsonToBean<OilData>(s, OilData::class.java)
                            // Only a non-null result with code 0 counts as success; anything else
                            // shows the defaults.
                            if (data != null && data.code == 0){
                                // A fresh Items replaces the old one, so repeated refreshes leave
                                // exactly one row instead of adding more.
                                items = Items()

                                val item = OilTopItem()
                                // A "-" value means no price for that grade, so the same default
                                // defData uses fills in; for example, a ninety_two of "-" shows
                                // "5.77/L".
                                if (data.data.ninety_five == "-"){
                                    item.ninety_five = "6.25/L"
                                }else{
                                    item.ninety_five = data.data.ninety_five
                                }
                                if (data.data.ninety_two == "-"){
                                    item.ninety_two = "5.77/L"
                                }else{
                                    item.ninety_two = data.data.ninety_two
                                }
                                if (data.data.ninety_eight == "-"){
                                    item.ninety_eight = "6.83/L"
                                }else{
                                    item.ninety_eight = data.data.ninety_eight
                                }

                                items.add(item)
                                mAdapter.items = items
                                mAdapter.notifyDataSetChanged()
                                mRefreshLayout.finishRefresh()
                            }else{
                                defData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            defData()
                        }
                    }
                })
            }
        }.start()
    }

    // 获取失败时显示默认油价
    internal fun defData() {
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh()
        // Builds the same one-row shape as the success path, so the list holds one OilTopItem
        // after either outcome.
        items = Items()

        val item = OilTopItem()
        item.ninety_five = "6.25/L"
        item.ninety_two = "5.77/L"
        item.ninety_eight = "6.83/L"
        items.add(item)
        mAdapter.items = items
        mAdapter.notifyDataSetChanged()

        mRefreshLayout.finishRefresh()


    }

}
