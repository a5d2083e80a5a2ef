/*
 * Shows a centered toast with a custom layout that stays up for a given number of milliseconds. A
 * CountDownTimer re-shows the toast every 3 seconds until the duration ends, then cancels it.
 * Instances are created through makeText, started with show(), and ended by cancel(), either when
 * the timer finishes or on a lifecycle ON_STOP event. cancel() sets the toast to null, so an
 * instance displays its toast only once.
 */
package com.valvodor.common.widget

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
import com.valvodor.common.CommonApp
import com.valvodor.common.databinding.ViewToastCustomBinding
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.widget.loadingbutton.utils.addLifecycleObserver
import com.valvodor.common.widget.loadingbutton.utils.removeLifecycleObserver

class CustomToast private constructor(val context: Context, val text: String, duration: Long) :
    LifecycleObserver {
    private val binding = ViewToastCustomBinding.inflate(LayoutInflater.from(context))
    private var toast: Toast? = Toast(CommonApp.instance)
    // Re-shows the toast every 3 s so it stays visible for the whole duration
    private var countDownTimer = object : CountDownTimer(duration, 3000) {
        // With a duration of 7000, ticks come at about 0, 3000 and 6000 ms and onFinish at about
        // 7000 ms.
        override fun onTick(millisUntilFinished: Long) {
            toast?.show()
        }

        override fun onFinish() {
            this@CustomToast.cancel()
        }
    }
    /**
     * This field shadows the constructor parameter. show() stores its start time here for the
     * elapsed-time log in cancel(). If show() never ran, the field stays 0, so the log prints the
     * current epoch time.
     */
    private var duration = 0L

    companion object {
        fun makeText(context: Context, text: String, duration: Long = 3000): CustomToast {
            return CustomToast(context, text, duration)
        }

        /**
         * The string resource is resolved immediately through the given context.
         */
        fun makeText(context: Context, resId: Int, duration: Long = 3000): CustomToast {
            return CustomToast(context, context.getString(resId), duration)
        }
    }

    init {
        binding.toastText.text = text

        // The cast requires the text view's background to be a GradientDrawable. mutate() keeps
        // the color change from reaching other drawables that share the same resource state.
        val background = binding.toastText.background as GradientDrawable
        background.mutate()
        background.setColor(ContextCompat.getColor(context, R.color.cc4_without_night))
        binding.root.background = background
        toast?.run {
            this.duration = Toast.LENGTH_LONG
            view = binding.root
            setGravity(Gravity.CENTER, 0, 0)
        }

        context.addLifecycleObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        cancel()
    }

    fun show() {
        // On one device name, the text goes through TipUtil on the top activity instead, skipping
        // the custom view and the timer.
        if (PhoneUtils.getPhoneName() == "Fire Tablet") {
            TipUtil.showToast(ActivityUtils.getTopActivity(), text)
        } else {
            toast?.show()
            countDownTimer.start()
            duration = System.currentTimeMillis()
        }
    }

    /**
     * The timer stops first so no later tick re-shows the toast.
     */
    fun cancel() {
        countDownTimer.cancel()
        toast?.cancel()
        Logger.d("ToastTime:" + (System.currentTimeMillis() - duration))
        context.removeLifecycleObserver(this)
        toast = null
    }
}
