/*
 * Clips drawing to a rounded rectangle. The radius is turned into pixels once at construction, so
 * a density of 3 gives 18px. onSizeChanged rebuilds the path for each new size, so onDraw only has
 * to clip before the image draws.
 */
package com.ixvovex.model.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片：按 6dp 的圆角裁剪
 */
class RoundCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val radius = 6 * resources.displayMetrics.density
    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
