/*
 * Shows a two-column staggered grid of shop items fetched page by page from a remote search API,
 * sorted by newest, price or sales count. Pull-to-refresh resets to page 1 and load-more advances
 * the page, and both then call getRec. getRec does a blocking GET on a new thread and posts the
 * parsing and list updates back through mHandler. The sort header clicks change `sort`, restyle
 * the header and call autoRefresh, so the list reloads from page 1. `page` and `sort` are shared
 * state, read when the request URL is built.
 */
package com.ixvovex.best.activity

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jingewenku.abrahamcaijin.commonutil.DensityUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ShopAdapter
import com.ixvovex.best.data.ShopBean
import com.ixvovex.best.data.ShopData
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.recommend_layout.*
import me.drakeet.multitype.Items

class RecommendActivity : BaseActivity() {
    /**
     * Replaced on each successful page-1 reply and passed to setNewData; later pages go straight
     * to the adapter through addData.
     */
    var shopList: MutableList<ShopBean> = ArrayList<ShopBean>()
    val mAdapter = ShopAdapter(ArrayList<ShopBean>())
    var items = Items()
    private val mHandler = Handler()
    private val title = "车载用品"
    private var type = 1
    /**
     * 1-based page number sent with each request; the refresh listener resets it to 1.
     */
    var page = 1
    /**
     * Sort value sent in the query: "new", "price_asc", "price_desc", "total_sale_num_asc" or
     * "total_sale_num_desc", as set by the header clicks.
     */
    private var sort = "new"

    override fun getLayoutId(): Int {
        return R.layout.recommend_layout
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The 6dp gap is converted to pixels for the device density, so spacing looks the same
        // across screens.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dip2px(this, 6f), true
            )
        )
        mRefreshLayout.autoRefresh()
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshListener {
            page = 1
            getRec()
        }

        mRefreshLayout.setOnLoadMoreListener {
            // The page number is advanced before the request, so the reply is appended as the next
            // page; a failed load-more steps it back.
            page += 1
            getRec()
        }
        tvNew.setOnClickListener {
            sort = "new"
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            ivPriceArrow.visibility = View.GONE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        clPrice.setOnClickListener {
            // Clicking the price header again flips the direction, and coming from any other sort
            // starts at ascending: new → price_asc (arrow 0°) → price_desc (arrow 180°) →
            // price_asc.
            if (sort == "price_asc") {
                sort = "price_desc"
                ivPriceArrow.rotation = 180f
            } else {
                sort = "price_asc"
                ivPriceArrow.rotation = 0f
            }
            // Exactly one of the three header labels gets the highlight colour, and only the
            // active sort's arrow stays visible.
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            ivPriceArrow.visibility = View.VISIBLE
            ivNumArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
        clNum.setOnClickListener {
            // Same toggle as the price header, applied to the sales-count sort.
            if (sort == "total_sale_num_asc") {
                sort = "total_sale_num_desc"
                ivNumArrow.rotation = 180f
            } else {
                sort = "total_sale_num_asc"
                ivNumArrow.rotation = 0f
            }
            tvNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_color_3))
            tvNum.setTextColor(ContextCompat.getColor(this, R.color.base_color))
            ivNumArrow.visibility = View.VISIBLE
            ivPriceArrow.visibility = View.GONE
            mRefreshLayout.autoRefresh()
        }
    }

    override fun initLiveDataBus() {

    }

    /**
     * Fetches one page for the current title, page and sort, then replaces or extends the adapter
     * data on the main thread.
     */
    private fun getRec() {
        object : Thread() {
            override fun run() {
                // The URL reads `page` and `sort` when the thread runs, with 20 items per page.
                val s = HttpUtil.sendGet(
                    "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page_size=20&q=" +
                            "$title&page=${page}&sort=${sort}", "utf-8"
                )
                println(s)
                // Work posted here runs on the thread that created mHandler when the activity was
                // constructed, so adapter and refresh-layout calls stay off the network thread.
                mHandler.post(object : Thread() {
                    override fun run() {
                        try {
                            val data = GsonUtil.GsonToBean(s, ShopData::class.java)
                            if (null != data && data.status == 200) {
                                // Page 1 replaces the list and ends the refresh animation, while
                                // any later page is appended and ends the load-more animation.
                                if (page == 1) {
                                    shopList = data.content.toMutableList()
                                    mAdapter.setNewData(shopList)
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                                } else {
                                    mAdapter.addData(data.content.toMutableList())
                                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                                }
                            } else {
                                // On a null or non-200 reply the page steps back and both
                                // animations are finished, since it is not tracked which one is
                                // pending. Example: loading page 3 fails, so page becomes 2 and
                                // the next load-more asks for page 3 again.
                                if (page > 1) page -= 1
                                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse failure is handled like a bad status: the page is rolled
                            // back and both indicators are stopped.
                            if (page > 1) page -= 1
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
                        }
                    }
                })
            }
        }.start()
    }
}
