/*
 * Handles the SDK's answer to stopping voice mode. Both outcomes post CamUpdateType(4, false) on
 * LIVEDATA_CAM_UPDATE from the UI thread, so observers see voice off even when the stop failed.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class VoiceControlStopCallback : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi {
            // On success, status 4 becomes 2 and any other value becomes 0; a failure leaves
            // curCamStatus unchanged.
            if (TyCamManager.curCamStatus == 4) {
                TyCamManager.curCamStatus = 2
            } else {
                TyCamManager.curCamStatus = 0
            }
            Logger.d(TyCamManager.TAG, "updateVoiceMode=stop-onSuccess")
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false)
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi {
            Logger.d(TyCamManager.TAG, "updateVoiceMode=stop-onFailure")
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false)
        }
    }
}
