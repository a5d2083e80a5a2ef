/*
 * Reacts to the SDK's answer to starting voice mode by posting CamUpdateType(4, ...) on the
 * LIVEDATA_CAM_UPDATE bus from the UI thread. The flag is true only on success, which also updates
 * the shared TyCamManager.curCamStatus.
 */
package com.valvodor.device.impl.camshare.manager

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class VoiceControlStartCallback : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Logger.d(TyCamManager.TAG, "updateVoiceMode=start-onSuccess")
        // The status is set and the LiveData is posted on the UI thread.
        ktxRunOnUi {
            // Success sets status 1 whatever the previous value was, unlike the stop and record
            // callbacks, which first check for 4.
            TyCamManager.curCamStatus = 1
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, true)
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi {
            Logger.d(TyCamManager.TAG, "updateVoiceMode=start-onFailure")
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(4, false)
            // An errCode of -100 still posts the false update but skips the retry toast; every
            // other code shows it.
            if (errCode != -100) showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
        }
    }
}
