/*
 * Shows a two-column grid of shop items fetched by keyword search, with pull-to-refresh, load-more
 * and three sort tabs. Pull-to-refresh and every sort tap go through the refresh listener, which
 * resets page to 1, while load-more increments it. Both then call getRec. getRec runs the HTTP GET
 * on a worker thread and posts the parsing and adapter update to the main thread through mHandler.
 * Page 1 replaces the list, later pages are appended, and a bad status or parse error steps page
 * back and stops both spinners.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ShopAdapter
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity

class JiYouActivity : BaseActivity(){

    /**
     * Reassigned only when a page-1 response arrives, then handed to the adapter; later pages go
     * to the adapter through addData and are not added to this field here.
     */
    var shopList:MutableList<ShopBean> = mutableListOf()
    /**
     * Starts empty and is filled by the first successful page-1 response in getRec.
     */
    val mAdapter = ShopAdapter(mutableListOf<ShopBean>())
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and posted work may touch views and the adapter.
     */
    private val mHandler = Handler()

    /**
     * Sent as the q query parameter; the title bar text is set separately in initView.
     */
    private var title:String = "机油"

    /**
     * 1-based page number shared by the refresh and load-more listeners and the response code,
     * which decides from it whether to replace or append.
     */
    var page:Int = 1
    /**
     * Sent as the sort parameter; the tab listeners set it to one of new, price_asc, price_desc,
     * total_sale_num_asc or total_sale_num_desc.
     */
    private var sort = "new"

    override fun getLayoutId(): Int = R.layout.recommend_layout

    override fun initView() {

        findViewById<CommonTitleBar>(R.id.titleBar).run {
            centerTextView.text = "机油"
        }
        // Two staggered columns with 6dp spacing, converted to pixels for the current screen
        // density.
        findViewById<RecyclerView>(R.id.mRecyclerView).run {
            adapter = mAdapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dip2px(this@JiYouActivity,6f), true))
        }
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
        // Pull-to-refresh and every autoRefresh call land here, so the response replaces the list
        // instead of appending to it.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            page = 1
            getRec()
        }
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            // Page is bumped before the request; a failed load-more steps it back, so the next
            // load-more asks for the same page again.
            page++
            getRec()
        }
        // Switches back to newest-first, highlights only this tab and hides both arrows;
        // autoRefresh then reloads from page 1.
        findViewById<TextView>(R.id.tvNew).setOnClickListener {
            sort = "new"
            findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this, R.color.base_color))
            findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<ImageView>(R.id.ivPriceArrow).visibility = View.GONE
            findViewById<ImageView>(R.id.ivNumArrow).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
        // Price tab toggles direction: from any other sort the first tap gives price_asc with the
        // arrow at 0°, then taps alternate, e.g. new → price_asc → price_desc → price_asc.
        findViewById<ConstraintLayout>(R.id.clPrice).setOnClickListener {

            if (sort == "price_asc"){
                sort = "price_desc"
                findViewById<ImageView>(R.id.ivPriceArrow).rotation = 180f
            }else{
                sort = "price_asc"
                findViewById<ImageView>(R.id.ivPriceArrow).rotation = 0f
            }
            findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this, R.color.base_color))
            findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<ImageView>(R.id.ivPriceArrow).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivNumArrow).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
        // Same toggle as the price tab but for sales count; the arrow turns 180° for descending.
        findViewById<ConstraintLayout>(R.id.clNum).setOnClickListener {
            if (sort == "total_sale_num_asc"){
                sort = "total_sale_num_desc"
                findViewById<ImageView>(R.id.ivNumArrow).rotation = 180f
            }else{
                sort = "total_sale_num_asc"
                findViewById<ImageView>(R.id.ivNumArrow).rotation = 0f
            }
            findViewById<TextView>(R.id.tvNew).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            findViewById<TextView>(R.id.tvNum).setTextColor(ContextCompat.getColor(this, R.color.base_color))
            findViewById<ImageView>(R.id.ivNumArrow).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPriceArrow).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
    }

    override fun initLiveDataBus() {

    }

    /**
     * The blocking request runs on a new thread, and only the result handling is posted back to
     * the main thread.
     */
    private fun getRec() {
        object : Thread() {
            override fun run() {
                try {

                    // Reads title, page and sort at the moment the URL is built, so a later change
                    // only affects the next request; page size is fixed at 20.
                    val s = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&q=$title&page=$page&sort=$sort","utf-8")
                    System.out.println(s)

                    //通知 Android 主线程，把数据呈现出来
                    mHandler.post(object: Thread(){
                        override fun run() {
                            try {
                                // Parsing happens on the main thread; a null result falls into the
                                // else branch, and a thrown exception goes to the catch below.
                                val data = GsonUtil.GsonToBean(s,ShopData::class.java)

                                if (data != null && data.status==200){
                                    // Page 1 (refresh or sort change) replaces the whole list, and
                                    // any later page is appended after the items already shown.
                                    if (page ==1 ){
                                        shopList = data.content.toMutableList()
                                        mAdapter.setNewData(shopList)
                                        // The view lookup is checked for null before stopping the
                                        // spinner.
                                        if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null){
                                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                                        }

                                    }else{
                                        mAdapter.addData(data.content.toMutableList())

                                        if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null){
                                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                                        }
                                    }
                                }else{
                                    // Rolls back a load-more that got a non-200 or null response;
                                    // page never drops below 1, so a failed refresh leaves it at
                                    // 1.
                                    if (page > 1) page--
                                    if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null){
                                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                                    }
                                }
                            }catch (e:Exception){
                                // Same rollback as the bad-status branch, and both spinners are
                                // stopped because it is not known which one started.
                                e.printStackTrace()
                                if (page > 1) page--
                                if (findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null){
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                                }
                            }
                        }
                    })

                } catch (ex:Exception) {
                    throw ex
                }
            }
        }.start()
    }
}
