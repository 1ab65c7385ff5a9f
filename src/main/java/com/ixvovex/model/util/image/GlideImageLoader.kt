/*
 * Wraps Glide for one ImageView: create binds the view, and each load method starts a request tied
 * to that view's lifecycle. A new load replaces any earlier request on the same view. The three
 * methods differ only by the gray placeholder and the circular crop.
 */
package com.ixvovex.model.util.image

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载：GlideImageLoader.create(imageView).loadImage(url)
 */
class GlideImageLoader private constructor(private val imageView: ImageView) {

    fun loadImage(url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** 加载完成前显示一块灰色 */
    fun loadImageForColorPlaceholder(url: String?) {
        Glide.with(imageView).load(url).placeholder(ColorDrawable(0xFFDDDDDD.toInt())).into(imageView)
    }

    fun loadCircleImage(url: String?) {
        Glide.with(imageView).load(url).circleCrop().into(imageView)
    }

    companion object {
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }
}
