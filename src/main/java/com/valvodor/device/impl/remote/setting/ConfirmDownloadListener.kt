/*
 * A dialog callback that copies capacityNeed from copyRemoteVM onto the activity before
 * setStateAndDownload runs, so that call sees it, then dismisses the dialog.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

internal class ConfirmDownloadListener(
    private val activity: HubClearCacheActivity
): (SBDownloadDialog) -> Unit {
    override operator fun invoke(dialog: SBDownloadDialog) {
        activity.capacityNeed = activity.copyRemoteVM.capacityNeed
        activity.setStateAndDownload()
        dialog.dismiss()
    }
}
