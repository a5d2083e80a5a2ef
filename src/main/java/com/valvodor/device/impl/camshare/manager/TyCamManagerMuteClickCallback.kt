/*
 * Applies the result of a mute toggle on the UI thread. On success it can store curMute in the
 * cached camera status and in ShareCamUtil, then posts a CamUpdateType to the LIVEDATA_CAM_UPDATE
 * bus. On failure it only shows an operation-failed toast.
 */
package com.valvodor.device.impl.camshare.manager

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlin.jvm.internal.Ref

class TyCamManagerMuteClickCallback(
    private val saveStatus: Boolean,
    private val cameraId: String,
    private val curMute: Ref.IntRef
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        ktxRunOnUi {
            // With saveStatus false, the bus still receives the new state, but the cached status
            // and ShareCamUtil keep the old value.
            if (saveStatus) {
                TyCamManager.getCamStatus(cameraId).mute = curMute.element
                ShareCamUtil.setCamMute(cameraId, curMute.element)
            }
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .value = CamUpdateType(0, curMute.element == 1)
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi {
            DeviceApp.instance.getString(R.string.operation_failed).showToast()
        }
    }
}
