/*
 * Pushes each reported progress value into the SD loading dialog.
 */
package com.valvodor.device.impl.camshare.utils

object CamSdProgressCallback: Function1<Int, Unit> {

    override fun invoke(progress: Int) {
        CamViewUtils.sdLoadingDialog?.setLoadingValue(progress)
    }

}
