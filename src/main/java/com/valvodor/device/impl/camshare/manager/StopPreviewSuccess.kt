/*
 * Applies a confirmed preview stop: hides loading, selects the play button, records the camera as
 * not playing and notifies listeners for that cameraId.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

internal class StopPreviewSuccess(
    private val context: Context, private val ivPlayPause: View?, private val cameraId: String
) :
    (StopPreviewCallback) -> Unit {
    /**
     * Marks the camera as not playing and selects the button. Each value inverts
     * StartPreviewSuccess, so edit both together.
     */
    override fun invoke(receiver: StopPreviewCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        // A null ivPlayPause skips only this step; the status and event still update.
        ivPlayPause?.isSelected = true

        // Set before posting, so the stored status already reads false when listeners are
        // notified.
        TyCamManager.getCamStatus(cameraId).playStatus = false
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(CamConstants.UPDATE_PLAY_PAUSE, true, cameraId))
    }
}
