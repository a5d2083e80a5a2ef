/*
 * WorkManager worker that refreshes all meter widgets. It runs updateAllMeterWidget directly on
 * the thread that calls startWork, then returns a future already set to success.
 */
package com.valvodor.widget

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture

import com.google.common.util.concurrent.ListenableFuture
import com.valvodor.common.logger.Logger

class WidgetWorker(val context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {
    override fun startWork(): ListenableFuture<Result?> {
        Logger.d("MeterWidgetService", "WidgetWorker startWork")
        val future = SettableFuture.create<Result>()
        // The future is set only after this call returns; if the call throws, the exception leaves
        // startWork rather than producing a failure result.
        updateAllMeterWidget(context)
        future.set(Result.success())
        return future
    }
}
