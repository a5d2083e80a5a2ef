/*
 * Maps a loading percentage onto the long-loading view: in-range values update progress, 100 marks
 * success, and anything else resets the state.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.impl.link.pro.view.LoadLongTimeView

internal class LoadingPercentObserver(private val pbLoading: LoadLongTimeView) :
    Function1<Int, Unit> {
    override fun invoke(percent: Int) {
        // For example, 42 sets the percent and state 3, 100 calls setSuccess, and -1 or 101 both
        // fall through to state 0.
        if (percent in 0..99) {
            pbLoading.progressPercent = percent
            pbLoading.setProgressState(3)
        } else if (percent == 100) pbLoading.setSuccess()
        else pbLoading.setProgressState(0)
    }
}
