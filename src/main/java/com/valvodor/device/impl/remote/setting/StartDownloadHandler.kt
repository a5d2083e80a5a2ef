/*
 * Dialog callback that starts the offline download again through the activity and leaves the
 * dialog open.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

class StartDownloadHandler(private val activity: MainRemoteSettingsActivity) : (SBDownloadDialog) -> Unit {
    override fun invoke(dialog: SBDownloadDialog) {
        activity.downloadOffline()
    }
}
