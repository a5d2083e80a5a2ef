/*
 * Applies the result of a video clarity change on the UI thread. On success it stores clarityMode
 * in the cached camera status and in ShareCamUtil, then posts a CamUpdateType to
 * LIVEDATA_CAM_UPDATE whose flag is true only for mode 4. On failure it posts a CamUpdateType
 * carrying the failure string to LIVEDATA_CAM_DATA instead.
 */
package com.valvodor.device.impl.camshare.manager

import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyCamManagerSetCameraQualityCallback(
    private val cameraId: String,
    private val clarityMode: Int
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi {
            TyCamManager.getCamStatus(cameraId).videoClarity = clarityMode
            ShareCamUtil.setCamQuality(cameraId, clarityMode)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .value = CamUpdateType(1, clarityMode == 4)
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi {
            // A failure is posted under a different bus key from the one success uses.
            LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                .value = CamUpdateType(
                10,
                DeviceApp.instance.getString(R.string.cam_change_video_fail),
                false
            )
        }
    }
}
