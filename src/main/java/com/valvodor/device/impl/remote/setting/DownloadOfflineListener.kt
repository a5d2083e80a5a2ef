/*
 * A dialog callback that only calls the activity's downloadOffline and does not dismiss the dialog
 * it receives.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

internal class DownloadOfflineListener(
    private val activity: HubClearCacheActivity
): (SBDownloadDialog) -> Unit {
    override fun invoke(it: SBDownloadDialog) {
        activity.downloadOffline()
    }
}
