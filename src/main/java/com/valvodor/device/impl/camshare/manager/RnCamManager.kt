/*
 * Keeps one camera P2P object per camera id in a singleton and drives connecting, previewing, data
 * point publishing and teardown through it. A caller must first create the P2P object with
 * getCameraP2P, because setCamConnect, camConnect, camPreview and disconnectCam return silently
 * for an id that is not in the holder. setCamConnect either previews straight away on a session
 * that is already connecting, or goes through camConnect, which tries the connect twice.
 * camConnect then calls camPreview, which also tries twice and can restart the whole connect chain
 * once on error -10001. Results reach the caller only through the OperationDelegateCallBack it
 * passed in, while publishCommand works on the separate device chosen by setCurSelectCamId.
 */
package com.valvodor.device.impl.camshare.manager

import android.text.TextUtils
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.bean.CamStatusInfo
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice

object RnCamManager {
    private val TAG = RnCamManager::class.java.simpleName
    //传cam_id
    private val tyP2PHolder = HashMap<String, ITuyaSmartCameraP2P<Any>>()
    /**
     * getCamStatus fills this map on first request for an id.
     */
    var camListStatus = HashMap<String, CamStatusInfo>()

    private var curSelectCamId: String = ""
    /**
     * Stays null until setCurSelectCamId gets a non-empty id. While it is null, publishCommand
     * registers and publishes nothing.
     */
    private var tuyaDevice: ITuyaDevice? = null
    var curSelectType: String = DeviceType.WoBatteryCam.code
    private var devListener: IDevListener? = null
    /**
     * Holds ids that have already used their one reconnect after -10001. The id is removed on
     * preview success, on final connect failure and on final preview failure, so each new chain
     * starts unmarked.
     */
    private val reconnectedCams = HashSet<String>()
    /**
     * An empty id is ignored and the previous device stays selected. The old device's listener is
     * removed before it is replaced, so the old device stops forwarding data point updates.
     */
    fun setCurSelectCamId(cameraId: String) {
        if (cameraId.isEmpty()) return
        curSelectCamId = cameraId
        tuyaDevice?.unRegisterDevListener()
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(cameraId)
    }

    /**
     * 最先创建p2p对象，必须先创建
     */
    @Synchronized
    fun getCameraP2P(cameraId: String?): ITuyaSmartCameraP2P<Any>? {
        if (null == cameraId || cameraId.isEmpty()) {
            return null
        }
        if (!tyP2PHolder.keys.contains(cameraId)) {
            Logger.d(TAG,"摄像头连接=创建p2p对象1")
            // If either the SDK instance or the created object is null, nothing is stored and null
            // is returned, so a later call tries to create it again.
            var p2p =  TuyaIPCSdk.getCameraInstance()?.createCameraP2P(cameraId)
            if (p2p != null) {
                Logger.d(TAG,"摄像头连接=创建p2p对象2")
                tyP2PHolder[cameraId] = p2p
                return tyP2PHolder[cameraId]!!
            }
            Logger.d(TAG,"摄像头连接=创建p2p对象3")
        } else {
            return tyP2PHolder[cameraId]!!
        }
        return null
    }

    /**
     * 先创建p2p对象，然后再调用getCameraP2P获取到p2p，之后可适时选择连接摄像头或者是先预览
     * showPreview: 是否立即预览
     * reConnect：之前是连通的状态，是否强制重连
     */
    fun setCamConnect(
        cameraId: String,
        previewCallBack: OperationDelegateCallBack,
        clarityMode: Int = 4,
        showPreview: Boolean = true,
        reConnect: Boolean = false,
        curCamType: String? = null,
    ) {
        if (!tyP2PHolder.keys.contains(cameraId)) return
        Logger.d(TAG,"摄像头连接=开始连接-${cameraId}")
        var p2p = tyP2PHolder[cameraId]!!
        // A connecting session is reused unless reConnect forces a new connect. For example,
        // isConnecting true with reConnect true skips straight to the wake-and-connect branch.
        val isConnecting = p2p.isConnecting()
        if (isConnecting && !reConnect) {
            if (showPreview) {
                Logger.d(TAG,"摄像头连接=已连接-开始创建预览")
                camPreview(cameraId, clarityMode, previewCallBack, true, curCamType)
            }else {
                Logger.d(TAG,"摄像头连接=已连接-不需预览")
                // Zeros and an empty string are passed because no SDK call produced a session or
                // request id here.
                previewCallBack.onSuccess(0,0,"")
            }
        } else {
            // Cameras whose type is listed in oscCameras get a wake request before the connect
            // starts.
            if (curCamType in DeviceType.oscCameras) {
                Logger.d(TAG,"摄像头连接=开始唤醒")
                ShareCamUtil.startWakeCam(cameraId)
            }
            camConnect(cameraId, showPreview, clarityMode, previewCallBack, true, curCamType)
        }
    }
    private fun camConnect(
        cameraId: String,
        showPreview: Boolean,
        clarityMode: Int,
        previewCallBack: OperationDelegateCallBack,
        tryConnect: Boolean,
        curCamType: String? = null,
    ) {
        if (!tyP2PHolder.keys.contains(cameraId)) return
        Logger.d(TAG,"摄像头连接=连接开始(camConnect)")
        var p2p = tyP2PHolder[cameraId]!!
        p2p.connect(cameraId, 0, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                // The holder is checked again because destroyAllCam may have cleared it while the
                // connect was pending. In that case the caller gets onSuccess with no preview.
                if (showPreview && tyP2PHolder[cameraId] != null) {
                    Logger.d(TAG,"摄像头连接=连接成功-开始进行预览(camConnect)")
                    camPreview(cameraId, clarityMode, previewCallBack, true, curCamType)
                } else {
                    Logger.d(TAG,"摄像头连接=连接成功-无需预览(camConnect)")
                    previewCallBack.onSuccess(sessionId, requestId, data)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                // The first failure (tryConnect true) wakes a listed camera type and connects once
                // more with tryConnect false. The second failure clears the reconnect mark and
                // reports the error code to the caller.
                if (tryConnect) {
                    Logger.d(TAG,"摄像头连接=连接失败（camConnect）")
                    if (curCamType in DeviceType.oscCameras) {
                        Logger.d(TAG,"摄像头连接=开始唤醒（camConnect）")
                        ShareCamUtil.startWakeCam(cameraId)
                    }
                    camConnect(cameraId, showPreview, clarityMode, previewCallBack, false,curCamType)
                } else {
                    Logger.d(TAG,"摄像头连接=连接失败（不需重连）")
                    reconnectedCams.remove(cameraId)
                    previewCallBack.onFailure(sessionId, requestId, errCode)
                }
            }
        })
    }

    /**
     * startPreview 以clarityMode清晰度开始预览，tryPreview为true时失败后再试一次
     */
    private fun camPreview(
        cameraId: String,
        clarityMode: Int,
        previewCallBack: OperationDelegateCallBack,
        tryPreview: Boolean,
        curCamType:String? = null
    ) {
        if (!tyP2PHolder.keys.contains(cameraId)){
            Logger.d(TAG,"摄像头连接=预览失败contains")
            return
        }
        Logger.d(TAG,"摄像头连接=创建预览-camPreview")
        var p2p = tyP2PHolder[cameraId]!!
        p2p.startPreview(clarityMode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                Logger.d(TAG,"摄像头连接=开始预览-camPreview")
                reconnectedCams.remove(cameraId)
                previewCallBack.onSuccess(sessionId, requestId, data)
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                // The first preview failure retries once with tryPreview false. Only the second
                // failure reaches the -10001 handling below.
                if (tryPreview) {
                    Logger.d(TAG,"摄像头连接=预览失败（重连）-camPreview---i=$sessionId---i1=$requestId-----i2==$errCode")
                    camPreview(cameraId, clarityMode, previewCallBack, false, curCamType)
                } else {
                    Logger.d(TAG,"摄像头连接=预览失败（无需重连）-camPreview---i=$sessionId---i1=$requestId-----i2==$errCode")
                    // After both preview attempts fail, -10001 starts one full reconnect per
                    // attempt; a further failure or any other code goes to the caller.
                    if (errCode == -10001 && reconnectedCams.add(cameraId)){
                        if (curCamType in DeviceType.oscCameras) {
                            Logger.d(TAG,"摄像头连接=开始唤醒（camConnect）")
                            ShareCamUtil.startWakeCam(cameraId)
                        }
                        // The reconnect runs the full chain again: up to two connects and then up
                        // to two previews. If that second chain also ends in -10001, add returns
                        // false, so the error goes to the caller instead of starting another loop.
                        camConnect(cameraId, true, clarityMode, previewCallBack, true, curCamType)
                    }else{
                        reconnectedCams.remove(cameraId)
                        previewCallBack.onFailure(sessionId, requestId, errCode)
                    }
                }
            }
        })
    }

    fun publishCommand(
        dps: String,
        value: Any,
        listener: IResultCallback?=null,
        dpListener: DpCallback?=null
    ) {
        // For example, dps "101" with value true serializes to {"101":true}.
        val dpsMap = mapOf(dps to value)
        val json = getGson().toJson(dpsMap)
        // The previous listener is removed first, so the device has at most one listener from this
        // code. Each call replaces dpListener with the newest caller's.
        tyDeviceUnregister()
        devListener = object :IDevListener{
            override fun onDpUpdate(devId: String, dpStr: String) {
                // After destroyAllCam nulls both fields, any late update is dropped rather than
                // forwarded.
                if (tuyaDevice!= null && devListener!= null){
                    dpListener?.onDpUpdate(devId,dpStr)
                }
            }

            override fun onRemoved(p0: String?) {
            }

            override fun onStatusChanged(p0: String?, p1: Boolean) {
            }

            override fun onNetworkStatusChanged(p0: String?, p1: Boolean) {
            }

            override fun onDevInfoUpdate(p0: String?) {
            }
        }
        tuyaDevice?.registerDevListener(devListener)
        tuyaDevice?.publishDps(json, listener)
        Logger.d(TAG, "publishCommand:$json}")
    }
    fun tyDeviceUnregister() {
        tuyaDevice?.unRegisterDevListener()
    }
    /**
     * Only the session is disconnected; the object stays in tyP2PHolder. The callbacks just log,
     * so the caller is not told whether the disconnect worked.
     */
    fun disconnectCam(cameraId: String?) {
        if (TextUtils.isEmpty(cameraId)) return
        val removeCam = tyP2PHolder
        if (!removeCam.keys.contains(cameraId)) return
        Logger.e(TAG, "摄像头连接=destroyCam-开始")
        val p2p = removeCam[cameraId]!!
        p2p.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(p0: Int, p1: Int, data: String?) {
                Logger.e(TAG, "摄像头连接=destroyCam-断开连接成功")
            }

            override fun onFailure(p0: Int, p1: Int, p2: Int) {
                Logger.e(TAG, "摄像头连接=destroyCam-断开连接失败")
            }
        })
    }

    /**
     * Unknown ids get a fresh CamStatusInfo that is stored, so later calls return the same
     * instance.
     */
    fun getCamStatus(cameraId: String): CamStatusInfo {
        if (!camListStatus.keys.contains(cameraId)) {
            camListStatus[cameraId] = CamStatusInfo(cameraId)
        }
        return camListStatus[cameraId]!!
    }

    /**
     * For each entry, the camera listener is removed, a disconnect is issued and destroyP2P is
     * called without waiting for the disconnect callback. Clearing the holder afterwards makes
     * setCamConnect a no-op until getCameraP2P creates new objects. curSelectCamId and
     * curSelectType are left unchanged.
     */
    fun destroyAllCam() {
        for (entry in tyP2PHolder.entries) {
            entry.value.removeOnP2PCameraListener()
            entry.value.disconnect(object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, data: String?) {
                    Logger.e(TAG, "摄像头连接=destroyCam-断开摄像头成功")
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    Logger.e(TAG, "摄像头连接=destroyCam-断开摄像头失败")
                }
            })
            entry.value.destroyP2P()
        }
        tyP2PHolder.clear()
        reconnectedCams.clear()
        tuyaDevice?.unRegisterDevListener()
        tuyaDevice = null
        devListener = null
    }
}
