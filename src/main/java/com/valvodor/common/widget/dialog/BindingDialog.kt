/*
 * Base dialog that inflates its binding through ViewBindingUtils and sizes its window on each show
 * to full width with wrapping or full height. It styles the navigation bar once attached.
 * Subclasses override the open hooks for height, gravity, window fitting, animations and bar
 * style. Every dismiss and cancel listener is wrapped in WeakOnDismissListener or
 * WeakOnCancelListener. dismiss plays the out animation when one is given, then closes through
 * dismissNoAnim.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.valvodor.common.util.ViewBindingUtils

/**
 * Dialog whose content is the binding VB. Subclasses choose size, gravity, the in and out
 * animations of the content and the navigation bar style; the bars are restored on dismiss.
 */
abstract class BindingDialog<VB : ViewBinding>(
    val activity: Activity,
    themeResId: Int
) : Dialog(activity, themeResId) {

    val binding: VB = ViewBindingUtils.binding(this, LayoutInflater.from(activity), null, false)

    private var dismissing = false

    init {
        setContentView(binding.root)
        // super is called directly so these wrappers are not wrapped again by the overrides below,
        // and they are in place even if no listener is ever set.
        super.setOnDismissListener(WeakOnDismissListener(this, null))
        super.setOnCancelListener(WeakOnCancelListener(this, null))
    }

    fun activity(): Activity = activity

    protected open fun isFullScreen(): Boolean = false

    protected open fun fitsSystemWindows(): Boolean = false

    protected open fun contentGravity(): Int = Gravity.CENTER

    @AnimRes
    protected open fun getInAnim(): Int = 0

    @AnimRes
    protected open fun getOutAnim(): Int = 0

    @ColorRes
    protected open fun navBarColor(): Int = android.R.color.transparent

    protected open fun navDarkFont(): Boolean = false

    /**
     * Styles the navigation bar while the dialog is shown.
     */
    protected open fun onSetupSystemBar() {
        val window = window ?: return
        window.navigationBarColor = ContextCompat.getColor(context, navBarColor())
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (navDarkFont()) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun show() {
        // Ignored while the activity is finishing or destroyed, when the window could not be
        // added.
        if (activity.isFinishing || activity.isDestroyed) return
        dismissing = false
        super.show()
        // Applied after super.show, overriding the theme's window size each time the dialog is
        // shown.
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = if (isFullScreen()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = contentGravity()
            it.attributes = params
        }
        binding.root.fitsSystemWindows = fitsSystemWindows()
        if (getInAnim() != 0) {
            binding.root.startAnimation(AnimationUtils.loadAnimation(context, getInAnim()))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onSetupSystemBar()
    }

    /**
     * Plays the out animation, then closes the window.
     */
    override fun dismiss() {
        if (!isShowing || getOutAnim() == 0) {
            dismissNoAnim()
            return
        }
        // A second dismiss during the out animation does nothing; the flag is cleared in
        // dismissNoAnim and on the next show.
        if (dismissing) return
        dismissing = true
        val animation = AnimationUtils.loadAnimation(context, getOutAnim())
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Posted, so the window is removed after the animation callback returns rather
                // than during it.
                binding.root.post { dismissNoAnim() }
            }
        })
        binding.root.startAnimation(animation)
    }

    fun dismissNoAnim() {
        // Reset first so that a later show or dismiss is not blocked, even when the destroyed
        // check below returns early.
        dismissing = false
        if (activity.isDestroyed) return
        super.dismiss()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(WeakOnDismissListener(this, listener))
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakOnCancelListener(this, listener))
    }
}
