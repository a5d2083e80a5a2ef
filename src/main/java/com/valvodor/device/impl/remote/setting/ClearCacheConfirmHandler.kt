/*
 * Dialog callback that opens the clear-cache page for a result and closes the dialog;
 * HUB_CLEAR_CACHE_CODE lets the activity's onActivityResult react when that page returns
 * RESULT_OK.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.dialog.SBDownloadDialog

class ClearCacheConfirmHandler(private val activity: MainRemoteSettingsActivity) : (SBDownloadDialog) -> Unit {
    override fun invoke(dialog: SBDownloadDialog) {
        ARouterUtil.navigation(
            activity, "/device/remoteClearCache", HUB_CLEAR_CACHE_CODE,
            RemoteParamsBuilder(activity)
        )
        dialog.dismiss()
    }
}
