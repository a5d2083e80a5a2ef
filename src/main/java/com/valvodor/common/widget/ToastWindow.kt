/*
 * Shows a short message in a PopupWindow centred over an Activity's content view, then closes it
 * when a countdown ends. The factories build an instance, and init tints the layout, sets up the
 * popup and timer, and registers the instance as a lifecycle observer. show() posts the display to
 * the content view, and at run time the needShow flag and doNotShow() decide whether it still
 * appears. dismiss() clears needShow, cancels the timer and closes the popup; onDestroy() calls it
 * and unregisters the observer.
 */
package com.valvodor.common.widget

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
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.databinding.ViewToastCustomBinding
import com.valvodor.common.widget.loadingbutton.utils.addLifecycleObserver
import com.valvodor.common.widget.loadingbutton.utils.removeLifecycleObserver

class ToastWindow private constructor(
    val context: Context,
    val binding: ViewBinding,
    var text: String,
    duration: Long
) : LifecycleObserver {

    companion object {
        fun makeText(
            context: Context,
            text: String,
            duration: Long = 3 * 1000
        ): ToastWindow {
            // The inflated root must hold a TextView with id toastText, since show() and setMsg()
            // look it up by that id.
            val binding = ViewToastCustomBinding.inflate(LayoutInflater.from(context))
            return ToastWindow(context, binding, text, duration)
        }

        fun makeText(
            context: Context,
            @StringRes resID: Int,
            duration: Long = 3 * 1000
        ): ToastWindow {
            val text = context.getString(resID);
            return makeText(context, text, duration);
        }

        /**
         * The caller's binding must also contain a toastText TextView.
         */
        fun makeText(
            context: Context,
            viewBinding: ViewBinding,
            text: String,
            duration: Long = 3 * 1000
        ): ToastWindow {
            return ToastWindow(context, viewBinding, text, duration)
        }
    }

    private val popupWindow: PopupWindow = PopupWindow(context)

    private val countDownTimer: CountDownTimer

    init {
        val root = binding.root
        // A null background is skipped; a non-null one that is not a GradientDrawable makes this
        // cast throw.
        val bg = root.background as GradientDrawable?
        bg?.apply {
            // Gives this view its own drawable state, so the new colour does not spread to other
            // views built from the same drawable resource.
            mutate()
            setColor(ContextCompat.getColor(context, R.color.cc4_without_night))
            root.background = this
        }

        // 去除 PopupWindow 自带的边框
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.contentView = root
        // 设置动画
        popupWindow.animationStyle = R.style.LoadingWindowAnimStyle
        // 倒计时
        this.countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                // Runs once, duration milliseconds after start(); with the default 3 * 1000 the
                // toast closes after 3000 ms. The one-second ticks do nothing.
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }

        if (context is Activity) {
            context.addLifecycleObserver(this)
        } else if (context is Fragment) {
            context.requireActivity().addLifecycleObserver(this)
        }
    }

    private var destroyed = false

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
        // Clearing needShow here keeps a still-queued show task from popping up after the
        // lifecycle ends.
        dismiss()

        if (context is Activity) {
            context.removeLifecycleObserver(this)
        } else if (context is Fragment) {
            context.requireActivity().removeLifecycleObserver(this)
        }
    }

    fun show() {
        // Only an open popup stops a second show; a task still waiting in the queue does not.
        if (isShowing()) {
            return
        }

        if (context is Activity) {
            val container = context.window!!.decorView
                .findViewById<ViewGroup>(android.R.id.content)
            // Set before posting, so a dismiss() that comes before the task runs cancels the
            // display.
            needShow = true
            // Runs later on the UI thread, once the content view can give showAtLocation a window
            // token; text is read then, so setMsg() calls made before it still apply.
            container.post {
                if (!needShow || doNotShow()) {
                    return@post
                }
                val textView: TextView = binding.root.findViewById(R.id.toastText)
                textView.text = text
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0)
                // Started only after display, so the full duration counts from when the toast
                // appears.
                countDownTimer.start()
            }
        } else if (context is Fragment) {
            val container = context.requireActivity().window!!.decorView
                .findViewById<ViewGroup>(android.R.id.content)
            needShow = true
            container.post {
                if (!needShow || doNotShow()) {
                    return@post
                }
                val textView: TextView = binding.root.findViewById(R.id.toastText)
                textView.text = text
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0)
                countDownTimer.start()
            }
        }
    }

    /**
     * 为 false 时，已投递的显示任务不再弹出（dismiss 会将其置为 false）。
     */
    private var needShow = true

    fun dismiss() {
        needShow = false
        countDownTimer.cancel()
        popupWindow.dismiss()
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * Updates the stored text for the next show and the visible TextView at once.
     */
    fun setMsg(text: String) {
        this.text = text
        binding.root.findViewById<TextView>(R.id.toastText).text = text
    }

    /**
     * 判断是否不显示了。
     * @return true 不显示
     */
    private fun doNotShow(): Boolean {
        if (context is Activity) {
            return context.isDestroyed
        } else if (context is Fragment) {
            return context.requireActivity().isDestroyed
        }
        // For a context that is not an Activity, falls back to the flag set by onDestroy().
        return destroyed
    }

}
