/*
 * Handles the result of a camera connect attempt. On success it either starts a preview through
 * TyCamManager.camPreview or passes the result straight to previewCallBack. On failure it either
 * retries the connect or gives up. The constructor flags choose the branch, and the same
 * previewCallBack is passed into any retry, so the caller gets one final result.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyCamManagerCamConnectCallback(
    private val showPreview: Boolean,
    private val cameraId: String,
    private val clarityMode: Int,
    private val previewCallBack: OperationDelegateCallBack,
    private val curCamType: String,
    private val tryConnect: Boolean
) : OperationDelegateCallBack {

    override fun onSuccess(i: Int, i1: Int, s: String) {
        // A preview starts only if it was requested and the camera still has an entry in
        // tyP2PHolder. Otherwise the SDK's own success arguments are passed through.
        if (showPreview && TyCamManager.tyP2PHolder.get(cameraId) != null) {
            Logger.d(TyCamManager.TAG, "摄像头连接=连接成功-开始进行预览(camConnect)")
            TyCamManager.camPreview(
                cameraId, clarityMode, previewCallBack, true, curCamType
            )
        } else {
            Logger.d(TyCamManager.TAG, "摄像头连接=连接成功-无需预览(camConnect)")
            previewCallBack.onSuccess(i, i1, s)
        }
    }

    override fun onFailure(i: Int, i1: Int, i2: Int) {
        if (tryConnect) {
            Logger.d(TyCamManager.TAG, "摄像头连接=连接失败（camConnect）")
            if (DeviceType.oscCameras.contains(curCamType)) {
                Logger.d(TyCamManager.TAG, "摄像头连接=开始唤醒（camConnect）")
                ShareCamUtil.startWakeCam(cameraId)
            }
            // Retry once, without further retries
            TyCamManager.camConnect(
                cameraId, showPreview, clarityMode, previewCallBack, false, curCamType
            )
        } else {
            Logger.d(TyCamManager.TAG, "摄像头连接=连接失败（不需重连）")
            // Giving up removes the camera from reconnectedCams, so a later preview failure can
            // again trigger its one reconnect.
            TyCamManager.reconnectedCams.remove(cameraId)
            previewCallBack.onFailure(i, i1, i2)
        }
    }
}
