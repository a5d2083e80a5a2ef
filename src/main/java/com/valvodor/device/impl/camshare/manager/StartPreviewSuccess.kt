/*
 * Applies a confirmed preview start to the view, the shared per-camera status and the bus
 * listeners, in that order.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

/**
 * Marks the camera as playing and clears the button's selection, the inverse of StopPreviewSuccess.
 */
internal class StartPreviewSuccess(
    private val context: Context, private val ivPlayPause: View?, private val cameraId: String
) :
    (StartPreviewCallback) -> Unit {
    override fun invoke(receiver: StartPreviewCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        // A null ivPlayPause skips only the button update.
        ivPlayPause?.isSelected = false

        // Updated before the event goes out, so the stored status already reads true when
        // listeners are notified.
        TyCamManager.getCamStatus(cameraId).playStatus = true
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(CamConstants.UPDATE_PLAY_PAUSE, false, cameraId))
    }
}
