/*
 * Lists a fixed set of Chinese province-level region names in a vertical RecyclerView through
 * CityAdapter; the back button closes the screen.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvovex.best.R
import com.ixvovex.best.adapter.CityAdapter
import com.ixvovex.model.base.BaseActivity
import kotlinx.android.synthetic.main.citylist_activity.*

/**
 * 城市列表界面
 */
class CityListActivity : BaseActivity(){

    // Starts empty; initView gives it its rows through setNewData.
    private val mAdapter = CityAdapter(ArrayList())

    private var list = listOf("北京","天津","上海","重庆","黑龙江","吉林","辽宁","河北","山东","江苏","安徽","浙江","福建","广东","海南","云南","贵州","四川","湖南","湖北","河南","山西","陕西","甘肃","青海","江西","新疆","西藏","宁夏","内蒙古","广西","台湾","香港","澳门")

    override fun getLayoutId(): Int = R.layout.citylist_activity

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // toMutableList makes a new list, so anything the adapter does to its data leaves list
        // unchanged.
        mAdapter.setNewData(list.toMutableList())
    }

    override fun initData() {
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

}
