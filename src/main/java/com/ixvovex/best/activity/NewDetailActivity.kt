/*
 * Shows a title and an HTML body passed in the intent extras "title" and "content", loading any
 * images referenced in the HTML into the same view; the back button finishes the activity.
 */
package com.ixvovex.best.activity

import android.widget.TextView

import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class NewDetailActivity : BaseActivity() {

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.new_detail_layout

    override fun initView() {
        // getStringExtra returns null when the launching intent omits the key.
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<HtmlTextView>(R.id.tvContent).setHtml(content,
            HtmlHttpImageGetter(findViewById<HtmlTextView>(R.id.tvContent)))
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
