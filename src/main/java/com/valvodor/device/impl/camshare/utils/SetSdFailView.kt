/*
 * Stops the progress animation, sets the SD loading dialog to 0 and shows the format-failed text;
 * both dialog calls are skipped when the dialog is null.
 */
package com.valvodor.device.impl.camshare.utils

import cn.valvodor.milebex.R
import com.valvodor.device.impl.kvs.util.DownProgressUtil

private suspend fun setSdFailView() {
    DownProgressUtil.cancelAnim()
    CamViewUtils.sdLoadingDialog?.setLoadingValue(0)
    CamViewUtils.sdLoadingDialog?.setFail(R.string.ptc_format_failed)
}
