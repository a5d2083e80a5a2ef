/*
 * A dialog callback that dismisses the dialog first and then finishes the hosting activity.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

internal class FinishOnDismissListener(
    private val activity: HubClearCacheActivity
): (SBDownloadDialog) -> Unit {
    override fun invoke(dialog: SBDownloadDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
