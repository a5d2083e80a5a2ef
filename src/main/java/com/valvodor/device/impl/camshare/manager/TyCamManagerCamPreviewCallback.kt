/*
 * Handles the result of a camera preview request and chooses how to recover from a failure.
 * Success removes the camera from TyCamManager.reconnectedCams and forwards the result. Failure
 * does one of three things: retries the preview, runs a full camConnect with preview, or reports
 * to previewCallBack. reconnectedCams works as a once-only guard shared with the connect callback:
 * add returns false when the camera is already in the set, which limits each failure path to one
 * reconnect. Cameras whose type is in DeviceType.oscCameras are woken with
 * ShareCamUtil.startWakeCam before reconnecting.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TyCamManagerCamPreviewCallback(
    private val previewCallBack: OperationDelegateCallBack,
    private val tryPreview: Boolean,
    private val curCamType: String,
    private val cameraId: String,
    private val clarityMode: Int
) : OperationDelegateCallBack {

    override fun onSuccess(i: Int, i1: Int, s: String) {
        Logger.d(TyCamManager.TAG, "摄像头连接=开始预览-camPreview")
        // Clearing the guard on success lets a later failure start a new reconnect.
        TyCamManager.reconnectedCams.remove(cameraId)
        previewCallBack.onSuccess(i, i1, s)
    }

    override fun onFailure(i: Int, i1: Int, i2: Int) {
        if (tryPreview) {
            Logger.d(TyCamManager.TAG, "摄像头连接=预览失败（重连）-camPreview---i=$i---i1=$i1-----i2==$i2")
            // Error -10003 leads to one full reconnect with preview and tryConnect true, instead
            // of a plain preview retry.
            if (i2 == -10003 && TyCamManager.reconnectedCams.add(cameraId)) {
                if (DeviceType.oscCameras.contains(curCamType)) {
                    Logger.d(TyCamManager.TAG, "摄像头连接=开始唤醒（camConnect）")
                    ShareCamUtil.startWakeCam(cameraId)
                }
                TyCamManager.camConnect(
                    cameraId, true, clarityMode, previewCallBack, true, curCamType
                )
            } else {
                // Any other error code, or -10003 after its reconnect, retries preview once, with
                // tryPreview false.
                TyCamManager.camPreview(
                    cameraId, clarityMode, previewCallBack, false, curCamType
                )
            }
        } else {
            Logger.d(TyCamManager.TAG, "摄像头连接=预览失败（无需重连）-camPreview---i=$i---i1=$i1-----i2==$i2")
            // Even with retries used up, -10003 and -10001 trigger one reconnect; a further
            // failure goes to previewCallBack.
            when (i2) {
                -10003, -10001 -> {
                    // Example: with tryPreview false, a second -10003 or -10001 finds the camera
                    // already in the set, so add returns false. The entry is removed and the
                    // failure goes to the caller instead of starting another reconnect.
                    if (!TyCamManager.reconnectedCams.add(cameraId)) {
                        TyCamManager.reconnectedCams.remove(cameraId)
                        previewCallBack.onFailure(i, i1, i2)
                        return
                    }
                    if (DeviceType.oscCameras.contains(curCamType)) {
                        Logger.d(TyCamManager.TAG, "摄像头连接=开始唤醒（camConnect）")
                        ShareCamUtil.startWakeCam(cameraId)
                        if (i2 == -10003) {
                            // The disconnect is launched on IO, and camConnect is called there
                            // after it, so the disconnect is always issued first.
                            MainScope().launch(Dispatchers.IO) {
                                TyCamManager.disconnectCam(cameraId)
                                TyCamManager.camConnect(
                                    cameraId, true, clarityMode, previewCallBack, true, curCamType
                                )
                            }
                            // Returning here stops the synchronous camConnect below from running a
                            // second time for the same failure.
                            return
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
