package com.valvodor.device.impl.kvs.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 每秒回调一次的计时器，显示已走过的 mm:ss
 */
class WoChronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnChronometerTickListener {
        fun onChronometerTick(myChronometer: WoChronometer)
    }

    var isRunning = false
        private set
    private var base = 0L
    private var tickListener: OnChronometerTickListener? = null
    private val tickHandler = Handler(Looper.getMainLooper())
    private val tickTask = object : Runnable {
        override fun run() {
            if (!isRunning) return
            val seconds = (SystemClock.elapsedRealtime() - base) / 1000
            text = "%02d:%02d".format(seconds / 60, seconds % 60)
            tickListener?.onChronometerTick(this@WoChronometer)
            tickHandler.postDelayed(this, 1000)
        }
    }

    fun setOnChronometerTickListener(listener: OnChronometerTickListener?) {
        tickListener = listener
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        base = SystemClock.elapsedRealtime()
        tickHandler.postDelayed(tickTask, 1000)
    }

    fun stop() {
        isRunning = false
        tickHandler.removeCallbacks(tickTask)
    }
}
