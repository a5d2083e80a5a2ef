/*
 * Serves as a SmartRefreshLayout load-more footer that shows a spinning icon and a label.
 * onReleased and onStartAnimator start the spin, onFinish stops it, and detaching from the window
 * cancels it. The no-more-data flag from setNoMoreData makes both start and finish do nothing.
 */
package com.milebex.ui.loading

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import cn.valvodor.milebex.R

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class SBClassicFooter(
    context: Context, attrs: AttributeSet?,
) : InternalAbstract(context, attrs, 0) {
    private val ivLoading: ImageView
    private val tvText: TextView
    /**
     * Set only by setNoMoreData. While it is true, no spin starts and onFinish returns 0.
     */
    private var mNoMoreData = false

    init {
        View.inflate(context, R.layout.sb_classics_footer, this)
        ivLoading = findViewById(R.id.ivLoading)
        tvText = findViewById(R.id.tvText)

        // Index 0 is the first attribute of the SBClassicFooter styleable. The label keeps its
        // layout text unless that attribute is set, and recycle hands the TypedArray back.
        context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.SBClassicFooter, 0, 0).run {
            getString(0)?.let {
                tvText.text = it
            }

            recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ivLoading.animate().cancel()
        val animatable = ivLoading.drawable
        if (animatable is Animatable && animatable.isRunning) {
            animatable.stop()
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        if (mNoMoreData) return
        val animatable = ivLoading.drawable
        if (animatable is Animatable) {
            animatable.start()
        } else {
            ivLoading.apply {
                // 36000 degrees over 100000 ms is 100 turns at 0.36 degrees per ms, which is one
                // turn per second. The linear interpolator keeps that speed even throughout.
                animate().rotation(36000f)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(100000.toLong())
                    .start()
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onReleased(refreshLayout, height, maxDragHeight)
        // Starts the spin as soon as the user lets go.
        onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (mNoMoreData) return 0
        val animatable = ivLoading.drawable
        if (animatable is Animatable) {
            if (animatable.isRunning) {
                animatable.stop()
            }
        } else {
            // A zero-length rotation to 0 replaces the long rotation and snaps the icon back
            // upright.
            ivLoading.animate().rotation(0f).setDuration(0).start()
        }
        return 500
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
        }
        return true
    }

}
