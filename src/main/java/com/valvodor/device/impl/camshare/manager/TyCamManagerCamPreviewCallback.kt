package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Handles preview results. previewCallBack hears of a failure only once retries are used up or the
 * error code is not one handled here.
 */
class TyCamManagerCamPreviewCallback(
    private val previewCallBack: OperationDelegateCallBack,
    private val tryPreview: Boolean,
    private val curCamType: String,
    private val cameraId: String,
    private val clarityMode: Int
) : OperationDelegateCallBack {

    override fun onSuccess(i: Int, i1: Int, s: String) {
        Logger.d(TyCamManager.TAG, "摄像头连接=开始预览-camPreview")
        previewCallBack.onSuccess(i, i1, s)
    }

    override fun onFailure(i: Int, i1: Int, i2: Int) {
        if (tryPreview) {
            Logger.d(TyCamManager.TAG, "摄像头连接=预览失败（重连）-camPreview---i=$i---i1=$i1-----i2==$i2")
            // Error -10003 leads to a full reconnect with preview and tryConnect true, instead of
            // a plain preview retry.
            if (i2 == -10003) {
                if (DeviceType.oscCameras.contains(curCamType)) {
                    Logger.d(TyCamManager.TAG, "摄像头连接=开始唤醒（camConnect）")
                    ShareCamUtil.startWakeCam(cameraId)
                }
                TyCamManager.camConnect(
                    cameraId, true, clarityMode, previewCallBack, true, curCamType
                )
            } else {
                // Any other error code retries preview once, with tryPreview false.
                TyCamManager.camPreview(
                    cameraId, clarityMode, previewCallBack, false, curCamType
                )
            }
        } else {
            Logger.d(TyCamManager.TAG, "摄像头连接=预览失败（无需重连）-camPreview---i=$i---i1=$i1-----i2==$i2")
            // Even with retries used up, -10003 and -10001 still trigger a reconnect. For these
            // codes previewCallBack gets no failure from here.
            when (i2) {
                -10003, -10001 -> {
                    if (DeviceType.oscCameras.contains(curCamType)) {
                        Logger.d(TyCamManager.TAG, "摄像头连接=开始唤醒（camConnect）")
                        ShareCamUtil.startWakeCam(cameraId)
                        if (i2 == -10003) {
                            // The disconnect is launched on IO and not awaited, so the camConnect
                            // below starts without waiting for it.
                            MainScope().launch(Dispatchers.IO) {
                                TyCamManager.disconnectCam(cameraId)
                            }
                        }
                    }
                    TyCamManager.camConnect(
                        cameraId, true, clarityMode, previewCallBack, true, curCamType
                    )
                }
                else -> {
                    previewCallBack.onFailure(i, i1, i2)
                }
            }
        }
    }
}
