/*
 * Handles a failed preview stop: hides the activity's loading indicator, posts a play/pause update
 * for the camera, then toasts the retry message.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

internal class StopPreviewFailure(private val context: Context,private val cameraId: String) :
    (StopPreviewCallback) -> Unit {
    /**
     * context must be a CamCommonShowActivity, or the cast throws before any event is posted.
     */
    override fun invoke(receiver: StopPreviewCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        // Sends false, the inverse of StopPreviewSuccess's flag. playStatus and the button stay
        // untouched; keep this pairing with StartPreviewFailure.
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(CamConstants.UPDATE_PLAY_PAUSE, false, cameraId))
        // The string comes from the application instance, not from context.
        DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
    }
}
