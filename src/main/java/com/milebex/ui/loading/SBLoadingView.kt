package com.milebex.ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.milebex.ui.utils.dpToPx
import kotlin.math.min

/**
 * 加载中的转圈控件
 *
 * An arc of the theme colour that turns for as long as the view is shown and attached.
 */
class SBLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val arcRect = RectF()
    private var startAngle = 0f

    private val arcPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = context.dpToPx(2).toFloat()
        color = ContextCompat.getColor(context, R.color.sb_theme)
    }

    /**
     * Created on first start: onVisibilityChanged can already run from View's constructor.
     */
    private var animator: ValueAnimator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gives 24dp
        val size = context.dpToPx(24)
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke sits on the oval's edge, so half of it is kept inside on each side.
        val diameter = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) - arcPaint.strokeWidth
        arcRect.left = (w - diameter) / 2
        arcRect.top = (h - diameter) / 2
        arcRect.right = arcRect.left + diameter
        arcRect.bottom = arcRect.top + diameter
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcRect, startAngle, 270f, false, arcPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnim()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnim()
    }

    /**
     * Turns only while it can be seen; a hidden or detached view keeps no animation running.
     */
    private fun updateAnim() {
        if (isAttachedToWindow && isShown) {
            val anim = animator ?: ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    startAngle = it.animatedValue as Float
                    invalidate()
                }
            }.also { animator = it }
            if (!anim.isStarted) anim.start()
        } else {
            animator?.cancel()
        }
    }
}
