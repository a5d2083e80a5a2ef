package com.valvodor.device.impl.camshare.view.imagepreview.wight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 预览页的圆点指示器，跟随ViewPager的当前页
 */
class BezierBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density
    private var count = 0
    private var current = 0

    fun attachToViewpager(viewPager: ViewPager) {
        count = viewPager.adapter?.count ?: 0
        current = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((count * radius * 4).toInt(), widthMeasureSpec),
            resolveSize((radius * 4).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 1) return
        val start = (width - (count - 1) * radius * 3) / 2
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(start + i * radius * 3, height / 2F, radius, paint)
        }
    }
}
