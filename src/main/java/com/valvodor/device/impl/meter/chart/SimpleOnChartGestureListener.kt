/*
 * Implements every OnChartGestureListener callback as a debug log under the tag
 * MeterDataRecoverManager and nothing else. A subclass overrides only the gestures it handles. An
 * override that skips the super call also skips that log.
 */
package com.valvodor.device.impl.meter.chart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.valvodor.common.logger.Logger

abstract class SimpleOnChartGestureListener : OnChartGestureListener {
    private val TAG = "MeterDataRecoverManager"
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        Logger.d(TAG, "onChartGestureStart")

    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        Logger.d(TAG, "onChartGestureEnd")
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        Logger.d(TAG, "onChartLongPressed")
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        Logger.d(TAG, "onChartDoubleTapped")
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        Logger.d(TAG, "onChartSingleTapped")
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        Logger.d(TAG, "onChartFling")
    }

    /**
     * Unlike the other callbacks, this one takes a non-null MotionEvent, so an override must keep
     * that signature.
     */
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        Logger.d(TAG, "onChartScale")
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        Logger.d(TAG, "onChartTranslate")
    }
}
