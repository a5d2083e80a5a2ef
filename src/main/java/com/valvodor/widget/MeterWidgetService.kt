/*
 * Keeps the widgets refreshed in two ways. A started service runs a Timer that calls
 * updateAllMeterWidget for as long as the service lives. A unique WorkManager job runs
 * WidgetWorker every fifteen minutes. onBind returns null, so this service is started and never
 * bound.
 */
package com.valvodor.widget

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class MeterWidgetService : Service() {
    private var timer: Timer? = null
    /**
     * The timer delay and interval, in milliseconds: 120,000 ms is two minutes, so the first
     * refresh also waits two minutes.
     */
    private val period = 120_000L

    companion object {
        fun start(context: Context) {
            // Any exception from startService, such as a refused background start, is discarded so
            // callers never fail.
            runCatching {
                context.startService(Intent(context, MeterWidgetService::class.java))
            }
        }

        fun startWorkManager(context: Context) {
            val id = "MeterWidgetStatus"
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()
            val duration = 15L
            val workRequest = PeriodicWorkRequest.Builder(WidgetWorker::class.java, duration, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(id, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Guards against starting a second Timer thread.
        if (timer == null) {
            timer = Timer("MeterWidgetService").apply {
                val timerTask = object : TimerTask() {
                    override fun run() {
                        updateAllMeterWidget(this@MeterWidgetService)
                    }
                }
                schedule(timerTask, period, period)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // Clearing the field lets a later onCreate build a fresh timer.
        timer = null
    }
}
