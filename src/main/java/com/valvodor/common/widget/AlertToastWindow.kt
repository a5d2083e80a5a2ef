/*
 * Shows a text message in a PopupWindow centred over the host Activity's content view and closes
 * it when a countdown ends, after 3000 ms by default. makeText builds an instance, and show posts
 * the display to the root view's next frame. The CountDownTimer's onFinish calls dismiss. show and
 * dismiss share the needShow flag, so a dismiss that lands before the posted block runs cancels
 * the display. The destroyed flag and the host's isDestroyed check stop the popup from appearing
 * on a finished page.
 */
package com.valvodor.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.ViewAlertToastCustomBinding
import com.valvodor.common.widget.loadingbutton.utils.addLifecycleObserver
import com.valvodor.common.widget.loadingbutton.utils.removeLifecycleObserver

/**
 * 居中 Alert 对话框
 * 默认 3 秒自动关闭
 */
class AlertToastWindow private constructor(val context: Context, val text: String, duration: Long) :
    LifecycleObserver {
    /**
     * Inflated once with no parent; its root becomes the popup's content, and tvText is filled
     * only when the popup is actually shown.
     */
    private val binding: ViewAlertToastCustomBinding = ViewAlertToastCustomBinding.inflate(LayoutInflater.from(context))
    private val popupWindow = PopupWindow(context).apply {
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.LoadingWindowAnimStyle
    }
    /**
     * The 1000 ms interval drives only the empty onTick; with the default duration, onFinish calls
     * dismiss about 3 s after start.
     */
    private val countDownTimer = object : CountDownTimer(duration, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            dismiss()
        }
    }

    /**
     * Registers with the host lifecycle so that onDestroy, annotated for ON_DESTROY, runs when the
     * page is destroyed.
     */
    init {
        when (context) {
            is Activity -> context.addLifecycleObserver(this)
            is Fragment -> context.requireActivity().addLifecycleObserver(this)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is how instances are made; it does not display
         * anything until show is called.
         */
        fun makeText(context: Context, text: String, duration: Long = 3000): AlertToastWindow {
            val toast = AlertToastWindow(context, text, duration)
            return toast
        }

        /**
         * Resolves the string resource first, then delegates to the text overload with the same
         * duration.
         */
        fun makeText(context: Context, resID: Int, duration: Long = 3000): AlertToastWindow {
            val text = context.getString(resID)
            return makeText(context, text, duration)
        }
    }

    /**
     * Set by onDestroy; doNotShow reads it only when the context is not an Activity.
     */
    private var destroyed = false

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Marked before dismissing so a show posted afterwards is still rejected by doNotShow.
        destroyed = true
        dismiss()
        // Unregisters so the host lifecycle stops calling this observer.
        when (context) {
            is Activity -> context.removeLifecycleObserver(this)
            is Fragment -> context.requireActivity().removeLifecycleObserver(this)
        }
    }

    /**
     * Reset to true by each show and cleared by dismiss; the posted block checks it just before
     * displaying.
     */
    private var needShow: Boolean = true

    /**
     * 在根视图的下一帧显示，期间被关闭或页面已销毁则不再显示
     */
    fun show() {
        when (context) {
            is Activity -> {
                val rootView = context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Cleared by any earlier dismiss, so it must be set again or this show would be
                // skipped.
                needShow = true
                rootView.post {
                    if (needShow && !doNotShow()) {
                        binding.tvText.text = text
                        popupWindow.apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            showAtLocation(rootView, Gravity.CENTER, 0, 0)
                        }
                        // Started only after showAtLocation, so the duration counts from when the
                        // popup appears.
                        countDownTimer.start()
                    }
                }
            }
            is Fragment -> {
                val rootView = context.requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
                needShow = true
                rootView.post {
                    if (needShow && !doNotShow()) {
                        binding.tvText.text = text
                        popupWindow.apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            showAtLocation(rootView, Gravity.CENTER, 0, 0)
                        }
                        countDownTimer.start()
                    }
                }
            }
        }
    }

    internal fun dismiss() {
        // Cleared first so a show still waiting in the root view's queue does nothing when it
        // runs.
        needShow = false
        countDownTimer.cancel()
        popupWindow.dismiss()
    }

    /**
     * Returns true when the host page is already destroyed; for other contexts it falls back to
     * this instance's own destroyed flag.
     */
    private fun doNotShow(): Boolean {
        return when (context) {
            is Activity -> context.isDestroyed
            is Fragment -> context.requireActivity().isDestroyed
            else -> {
                destroyed
            }
        }

    }
}
