/*
 * Handles the outcome of deleting the remote. It always closes the loading window first. On
 * success, if the offline row is visible and switched on, it also starts removing the offline
 * commands from the parent hub, then goes to the main index page and finishes the activity.
 */
package com.valvodor.device.impl.remote.setting

import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

class OfflineDeleteResultHandler(
    private val dialog: LoadingWindow,
    private val activity: MainRemoteSettingsActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        dialog.dismiss()
        if (success) {
            if (activity.binding.groupOffline.isVisible && activity.binding.iveOffline.switchChecked) {
                activity.mMoveRemoteVM.deleteOfflineRemote(
                    activity.mRemoteItem!!.remoteID, activity.parentHub,
                    DELETE_OFFLINE
                )
            }
            ARouterUtil.navigation("/app/mainIndex")
            activity.finish()
        } else {
            // On failure the activity stays open and only an error toast is shown.
            TipUtil.showToast(activity, R.string.delete_device_error)
        }
    }
}
