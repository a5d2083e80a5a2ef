/*
 * A dialog callback that cancels the download through the activity's copyRemoteVM, then dismisses
 * the dialog it was given.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

internal class CancelDownloadListener(
    private val activity: HubClearCacheActivity
): (SBDownloadDialog) -> Unit {
    override fun invoke(dialog: SBDownloadDialog) {
        activity.copyRemoteVM.cancelDownload()
        dialog.dismiss()
    }
}
