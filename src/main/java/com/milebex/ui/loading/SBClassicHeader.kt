/*
 * Serves as the pull-to-refresh header counterpart of SBClassicFooter, with the same spin
 * lifecycle. Release or start callbacks spin the icon, onFinish stops or resets it, and detaching
 * from the window cancels both kinds of animation. It has no no-more-data state.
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

class SBClassicHeader(
    context: Context, attrs: AttributeSet?,
) : InternalAbstract(context, attrs, 0) {
    private val ivLoading: ImageView
    private val tvText: TextView

    init {
        View.inflate(context, R.layout.sb_classics_header, this)
        ivLoading = findViewById(R.id.ivLoading)
        tvText = findViewById(R.id.tvText)

        // Reads the first attribute of the SBClassicHeader styleable as optional label text.
        // Without it, the inflated layout's text stays.
        context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.SBClassicHeader, 0, 0).run {
            getString(0)?.let {
                tvText.text = it
            }

            recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a running view rotation and stops an Animatable drawable, so neither keeps going
        // after the header leaves the window.
        ivLoading.animate().cancel()
        val animatable = ivLoading.drawable
        if (animatable is Animatable && animatable.isRunning) {
            animatable.stop()
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        val animatable = ivLoading.drawable
        // An Animatable drawable runs its own animation; any other drawable is turned by rotating
        // the whole view instead.
        if (animatable is Animatable) {
            animatable.start()
        } else {
            ivLoading.apply {
                animate().rotation(36000f)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(100000.toLong())
                    .start()
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onReleased(refreshLayout, height, maxDragHeight)
        onStartAnimator(refreshLayout, height, maxDragHeight)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val animatable = ivLoading.drawable
        if (animatable is Animatable) {
            if (animatable.isRunning) {
                animatable.stop()
            }
        } else {
            ivLoading.animate().rotation(0f).setDuration(0).start()
        }
        // Returned on every finish, whether the refresh succeeded or not. SmartRefreshLayout uses
        // it as the delay in milliseconds before closing the header.
        return 500
    }

}
