/*
 * Maps a loading step onto the long-loading view: step 0 marks success, and any other step is
 * applied only while the view reports it is not loading.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.device.impl.link.pro.view.LoadLongTimeView

internal class LoadingStepObserver(private val pbLoading: LoadLongTimeView) :
    Function1<Int?, Unit> {
    override fun invoke(step: Int?) {
        // A null step is not 0, so it reaches the branch below.
        if (step == 0) pbLoading.setSuccess()
        else if (!pbLoading.isLoading()) {
            pbLoading.progressStep = step!!
            pbLoading.setProgressState(1)
        }
    }
}
