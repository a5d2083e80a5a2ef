/*
 * Dialog callback that asks the activity's view model to cancel the running download, then
 * dismisses the dialog it was handed.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.common.widget.dialog.SBDownloadDialog

// 取消下载文件
class CancelDownloadHandler(private val activity: MainRemoteSettingsActivity) : (SBDownloadDialog) -> Unit {
    override fun invoke(dialog: SBDownloadDialog) {
        activity.mMoveRemoteVM.cancelDownload()
        dialog.dismiss()
    }
}
