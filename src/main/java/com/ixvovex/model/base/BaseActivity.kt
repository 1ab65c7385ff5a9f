/*
 * Template for screens: subclasses supply the layout id and the hooks. onCreate runs the hooks
 * once, after setContentView, so the views already exist when initView looks them up.
 */
package com.ixvovex.model.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 所有界面的基类：设置布局后依次调用 initView、initData、setListener、initLiveDataBus
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun setListener() {
    }

    open fun initLiveDataBus() {
    }
}
