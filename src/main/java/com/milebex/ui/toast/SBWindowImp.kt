/*
 * Shows a message in a PopupWindow centred over an Activity's content view and closes it after a
 * countdown. The constructor styles the popup and registers for lifecycle events. show posts the
 * display onto the content view's queue, where the posted block checks needShow and whether the
 * host is destroyed before showing and starting the timer. dismiss clears needShow, stops the
 * timer and closes the popup, and ON_DESTROY marks the instance destroyed, dismisses it and
 * unregisters.
 */
package com.milebex.ui.toast

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SwToastCustomBinding
import com.milebex.ui.utils.addLifecycleObserver
import com.milebex.ui.utils.removeLifecycleObserver

class SBWindowImp private constructor(val context: Context, val text: String, duration: Long) :
    LifecycleObserver {
    private val binding = SwToastCustomBinding.inflate(LayoutInflater.from(context))
    private val popupWindow: PopupWindow
    private val countDownTimer: CountDownTimer
    // 是否需要显示，避免显示 show 的时候，对话框已经被 dismiss 了没有执行
    private var needShow = true
    // 是否已经销毁，避免 dialog 已经被销毁还出现在界面上的情况
    private var destroyed = false

    init {
        popupWindow = PopupWindow(context)
        val drawable = binding.toastText.background as GradientDrawable
        // Mutated before tinting so the colour change stays with this popup's background only.
        drawable.mutate()
        drawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.cc4_without_night
            )
        )
        binding.root.background = drawable
        popupWindow.run {
            setContentView(binding.root)
            // The transparent background leaves only the tinted text background visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.LoadingWindowAnimStyle
        }
        // onTick is empty; only onFinish matters, closing the popup once duration has passed, e.g.
        // 3000 ms by default.
        countDownTimer = object : CountDownTimer(duration, 1000) {

            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {

            }

        }
        // When neither branch matches, no observer is added and destroyed stays false.
        when (context) {
            is Activity -> {
                // 监听生命周期变化
                context.addLifecycleObserver(this)
            }
            is androidx.fragment.app.Fragment -> {
                // 监听生命周期变化
                context.requireActivity().addLifecycleObserver(this)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
        // dismiss also clears needShow, so a display still queued by show returns without
        // appearing.
        dismiss()
        when (context) {
            is Activity -> {
                // 取消监听生命周期变化
                context.removeLifecycleObserver(this)
            }
            is androidx.fragment.app.Fragment -> {
                // 取消监听生命周期变化
                context.requireActivity().removeLifecycleObserver(this)
            }
        }
    }

    fun show() {
        when (context) {
            is Activity -> {
                val rootView = context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Reset so a show after an earlier dismiss can display again; a dismiss that lands
                // before the posted block runs cancels it.
                needShow = true
                // Deferring to the content view's queue shows the popup against that view once
                // queued work ahead of it has run.
                rootView.post {
                    if (!needShow) {
                        // 已经消失
                        return@post
                    }
                    // Skips the display when the host is already destroyed.
                    if (doNotShow()) {
                        return@post
                    }
                    binding.toastText.text = text
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
                    // The countdown starts only once the popup is on screen, so the visible time
                    // matches duration.
                    countDownTimer.start()
                }
            }
            is androidx.fragment.app.Fragment -> {
                val rootView = context.requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
                needShow = true
                rootView.post {
                    if (!needShow) {
                        // 已经消失
                        return@post
                    }
                    if (doNotShow()) {
                        return@post
                    }
                    binding.toastText.text = text
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)
                    countDownTimer.start()
                }
            }
        }

    }

    /**
     * Can run before show, after onFinish or more than once: clearing needShow stops a pending
     * display, and PopupWindow.dismiss does nothing when the popup is not showing.
     */
    fun dismiss() {
        needShow = false
        countDownTimer.cancel()
        popupWindow.dismiss()
    }

    /**
     * An Activity reports its own isDestroyed; any other context falls back to the flag set by
     * onDestroy.
     */
    private fun doNotShow(): Boolean = when (context) {
        is Activity -> {
            context.isDestroyed
        }
        is androidx.fragment.app.Fragment -> {
            context.requireActivity().isDestroyed
        }
        else -> {
            destroyed
        }
    }

    companion object {
        /**
         * Only builds the popup; nothing appears until show is called.
         */
        fun makeText(context: Context, text: String, duration: Long = 3000): SBWindowImp {
            return SBWindowImp(context, text, duration)
        }
    }
}
