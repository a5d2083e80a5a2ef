/*
 * Shows a custom-layout system Toast at the screen centre and keeps it up for a chosen time by
 * re-showing it on a timer. The constructor builds the Toast with its tinted background, registers
 * for lifecycle events and prepares the timer. show displays the Toast and starts the timer.
 * cancel, reached from the timer's finish, from ON_STOP or directly, stops the timer, hides the
 * Toast, unregisters and drops the Toast reference.
 */
package com.milebex.ui.toast

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SwToastCustomBinding
import com.milebex.ui.utils.addLifecycleObserver
import com.milebex.ui.utils.removeLifecycleObserver

class SBToastImp private constructor(val context: Context, text: String, duration: Long) :
    LifecycleObserver {

    private var duration: Long = 0
    private var toast: Toast? = null
    private val binding = SwToastCustomBinding.inflate(LayoutInflater.from(context))
    private val countDownTimer: CountDownTimer

    init {
        // Each tick re-shows the LENGTH_LONG toast, so it stays up across a duration longer than
        // the system keeps a toast.
        countDownTimer = object : CountDownTimer(duration, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                toast?.show()
            }

            override fun onFinish() {
                this@SBToastImp.cancel()
            }

        }
        toast = Toast(context)
        binding.toastText.text = text
        var drawable = binding.toastText.background as GradientDrawable
        // mutate gives this drawable its own state, so setColor does not change the shared
        // background of other views inflated from the same resource.
        drawable.mutate()
        drawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.cc4_without_night
            )
        )
        binding.root.background = drawable
        toast?.apply {
            this.duration = Toast.LENGTH_LONG
            this.view = binding.root
            this.setGravity(Gravity.CENTER, 0, 0)
        }
        // Registers for ON_STOP, so the toast is cancelled when the host stops.
        context.addLifecycleObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        cancel()
    }

    /**
     * 显示 toast
     */
    fun show() {
        // The toast appears immediately; the timer's first tick shows it again.
        toast?.show()
        countDownTimer.start()
        this.duration = System.currentTimeMillis()
    }

    fun cancel() {
        countDownTimer.cancel()
        toast?.cancel()
        context.removeLifecycleObserver(this)
        // After this every toast?. call does nothing, so later ticks or another show on this
        // instance display nothing.
        toast = null
    }

    companion object {
        /**
         * Only builds the toast; nothing appears until show is called.
         */
        fun makeText(context: Context, text: String, duration: Long = 3000): SBToastImp {
            return SBToastImp(context, text, duration)
        }

    }
}
