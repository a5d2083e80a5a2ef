/*
 * Wraps a FrameLayout so that layout, drawing and background changes all pass through a
 * RoundCircleViewImpl built in init from the RoundCircleRecyclerView styleable. Background setters
 * can run before that delegate exists, for example from the superclass constructor, so they park
 * the drawable in nativeBgDrawable and init hands it over once the delegate is ready.
 */
package com.valvodor.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.valvodor.common.ui.roundrecyclerview.IRoundCircleView
import com.valvodor.common.ui.roundrecyclerview.RoundCircleViewImpl
import com.valvodor.milebex.R

class RoundCircleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRoundCircleView {

    /**
     * Created in init; the background setters test isInitialized before using it, but the layout
     * and draw overrides do not.
     */
    private lateinit var roundCircleViewImpl: RoundCircleViewImpl

    /**
     * Holds a background set before the delegate exists; read once in init and passed on only if
     * non-null.
     */
    private var nativeBgDrawable: Drawable? = null

    init {
        init(this, context, attrs)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        roundCircleViewImpl.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Children are drawn between the delegate's before and after hooks, so this call order must be
     * kept.
     */
    override fun dispatchDraw(canvas: Canvas) {
        roundCircleViewImpl.beforeDispatchDraw(canvas)
        super.dispatchDraw(canvas)
        roundCircleViewImpl.afterDispatchDraw(canvas)
    }

    /**
     * The view's own drawing runs only when the delegate's onDraw returns true.
     */
    override fun onDraw(canvas: Canvas) {
        if (roundCircleViewImpl.onDraw(canvas)) {
            super.onDraw(canvas)
        }
    }

    private fun init(view: View?, context: Context?, attributeSet: AttributeSet?) {
        val styleable = R.styleable.RoundCircleRecyclerView
        // 各属性在 RoundCircleRecyclerView styleable 中的下标
        val styles = intArrayOf(3, 6, 7, 8, 0, 1, 4, 5, 2)
        roundCircleViewImpl = RoundCircleViewImpl(view, context, attributeSet, styleable, styles)
        val nativeBgDrawable = nativeBgDrawable
        if (nativeBgDrawable != null) {
            roundCircleViewImpl.setNativeDrawable(nativeBgDrawable)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (!::roundCircleViewImpl.isInitialized) {
            nativeBgDrawable = background
        } else {
            roundCircleViewImpl.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        if (!::roundCircleViewImpl.isInitialized) {
            nativeBgDrawable = ColorDrawable(color)
        } else {
            roundCircleViewImpl.setBackground(ColorDrawable(color))
        }
    }

    override fun setBackgroundResource(resid: Int) {
        if (!::roundCircleViewImpl.isInitialized) {
            nativeBgDrawable = context.resources.getDrawable(resid)
        } else {
            // A resource id of 0 clears the background by passing null to the delegate.
            roundCircleViewImpl.setBackground(if (resid != 0) context.resources.getDrawable(resid) else null)
        }
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        if (!::roundCircleViewImpl.isInitialized) {
            nativeBgDrawable = background
        } else {
            roundCircleViewImpl.setBackground(background)
        }
    }
}
