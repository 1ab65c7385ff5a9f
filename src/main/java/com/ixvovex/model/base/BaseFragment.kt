/*
 * Template for fragments: onCreateView only inflates getLayoutId without attaching it to the
 * container. The hooks run from onViewCreated, so requireView works inside them. Because they are
 * tied to onViewCreated, they run again each time the fragment's view is rebuilt.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 所有 Fragment 的基类：视图创建后依次调用 initView、initData、setListener
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun setListener() {
    }
}
