/*
 * Web screen: initView enables JavaScript and uses a plain WebViewClient, so tapped links open
 * inside this WebView. The WebChromeClient puts each page's title into the title bar as the page
 * reports it. The class is open, so other screens can extend it.
 */
package com.ixvovex.model.base

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixvovex.model.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 网页界面：显示 "url" 传入的页面
 */
open class BaseWebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_base_web

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.leftImageButton.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                titleBar.centerTextView.text = title
            }
        }
    }

    override fun initData() {
        // A missing extra becomes an empty string rather than null.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url") ?: "")
    }
}
