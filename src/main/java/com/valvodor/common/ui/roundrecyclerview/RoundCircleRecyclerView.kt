/*
 * A RecyclerView that hands clipping, border and background drawing to a RoundCircleViewImpl. It
 * calls the helper around its own layout and draw steps and routes every background setter to it.
 */
package com.valvodor.common.ui.roundrecyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.milebex.R

/**
 * RecyclerView clipped to rounded corners or a circle, like RoundCircleFrameLayout.
 */
class RoundCircleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), IRoundCircleView {

    private lateinit var roundCircleViewImpl: RoundCircleViewImpl

    private var nativeBgDrawable: Drawable? = null

    init {
        // 各属性在 RoundCircleRecyclerView styleable 中的下标
        val styles = intArrayOf(3, 6, 7, 8, 0, 1, 4, 5, 2)
        // Any background stored before this point is passed to the helper.
        roundCircleViewImpl = RoundCircleViewImpl(this, context, attrs, R.styleable.RoundCircleRecyclerView, styles)
        nativeBgDrawable?.let { roundCircleViewImpl.setNativeDrawable(it) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        roundCircleViewImpl.onLayout(changed, l, t, r, b)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn between save-and-clip and restore, so items are cut to the shape and
        // the border is drawn on top.
        roundCircleViewImpl.beforeDispatchDraw(canvas)
        super.dispatchDraw(canvas)
        roundCircleViewImpl.afterDispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        if (roundCircleViewImpl.onDraw(canvas)) {
            super.onDraw(canvas)
        }
    }

    override fun setBackground(background: Drawable?) {
        // The View constructor may set the background before this class's fields are initialized,
        // so the drawable is kept aside until init.
        if (!::roundCircleViewImpl.isInitialized) {
            nativeBgDrawable = background
        } else {
            roundCircleViewImpl.setBackground(background)
        }
    }

    /**
     * A color becomes a ColorDrawable so it takes the same path as a drawable.
     */
    override fun setBackgroundColor(color: Int) {
        setBackground(ColorDrawable(color))
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        setBackground(background)
    }
}
