/*
 * Starts, stops, retries and reconfigures the live picture in one CamSmallShowView. It picks one
 * of two paths by camera type: the tuyaCameras path uses the tcvSmallCamera view with
 * TyCamManager, and the kvsCameras path uses the flKvsShow view with a per-camera KvsCamManager
 * that holds a WebRTC ICE state. Each entry point reads the device's WO_IOT_CONNECTED and
 * WO_PRIVACY_MODE run values and sets a numeric loading state on the view. It also posts
 * CamUpdateType messages on the LIVEDATA_CAM_UPDATE and LIVEDATA_CAM_DATA channels so other
 * observers can mirror the tile. The two start methods store curCamType on the view, and the stop,
 * privacy and offline methods branch on it, so a type in neither list leaves them doing nothing.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.view.CamSmallShowView
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.webrtc.PeerConnection

/**
 * @Description:4宫格的dp控制
 *
 */
object CamSmallShowViewUtils {

    /**
     * Shows the tcvSmallCamera surface and connects when the device reports WO_IOT_CONNECTED. A
     * null curDevice makes tuyaOnline null, which leads to the offline branch. When the picture is
     * closed or privacy is on, the view gets state 4 and nothing connects. Otherwise the view gets
     * state 0, the camera's playStatus is set, 12/0 is broadcast, and either the OSC2 wake-up or a
     * normal connect starts with the caller's reConnect flag.
     */
    fun startCameraShowTy(cameraId: String, reConnect: Boolean, curDevice: IDevice?, curView: CamSmallShowView) {
        curView.binding.tcvSmallCamera.visibility = View.VISIBLE
        curView.binding.flKvsShow.visibility = View.GONE
        curView.curCamType = curDevice?.devType
        val tuyaOnline = curDevice?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        if (tuyaOnline != null && tuyaOnline) {
            // OSC cameras and WoCamKvs never read the dp. Other types take dp "105" from the
            // cached device bean. For example, dps {"105": true} gives isClose = true, and a
            // missing bean, a missing key or a non-Boolean value gives false.
            val isClose = if (DeviceType.oscCameras.contains(curView.curCamType)||curView.curCamType == DeviceType.WoCamKvs.code) {
                false
            } else {
                val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
                deviceBean?.dps?.get("105") as? Boolean ?: false
            }
            // curDevice cannot be null here, because tuyaOnline is non-null only when the
            // curDevice?. call ran on a real device.
            if (isClose || curDevice!!.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)) {
                curView.setOneLoadingState(4)
                if (TyCamManager.isFourMode()) {
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(18, false)
                }
                // This fires 300 ms after state 4 is set on the view, so observers of
                // LIVEDATA_CAM_UPDATE get 8/true for this cameraId after the tile already shows
                // that state.
                curView.postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(8, true, cameraId)
                }, 300)
                return
            }
            curView.setOneLoadingState(0)
            TyCamManager.getCamStatus(cameraId).playStatus = true
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
            // For WoOSC2, osc2kWakeUp is called instead of startTyConnect, and it gets the same
            // reConnect flag.
            if (curDevice?.devType == DeviceType.WoOSC2.code) {
                curView.osc2kWakeUp(reConnect)
            } else {
                curView.startTyConnect(reConnect)
            }
        } else {
            // For an offline or unknown device, the tile shows state 0 first. After 500 ms it
            // switches to state 6 and broadcasts 12/6, which is the same value updateCamStatus
            // sends for offline devices.
            curView.setOneLoadingState(0)
            curView.postDelayed({
                curView.setOneLoadingState(6)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 6, cameraId)
            }, 500)
        }
    }

    /**
     * Handles the same online and privacy gating as startCameraShowTy, but without the dp "105"
     * check, and it drives the KvsCamManager for cameraId instead of a P2P connection. When
     * privacy is on, the view gets state 4 and the same delayed 8/true is posted. Otherwise the
     * method either reuses a live peer connection or starts a new peer client.
     */
    fun startCameraShowKvs(cameraId: String, curDevice: IDevice?, curView: CamSmallShowView) {
        curView.binding.tcvSmallCamera.visibility = View.GONE
        curView.binding.flKvsShow.visibility = View.VISIBLE
        curView.curCamType = curDevice?.devType
        val tuyaOnline = curDevice?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        if (tuyaOnline != null && tuyaOnline) {
            if (curDevice!!.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)) {
                curView.setOneLoadingState(4)
                if (TyCamManager.isFourMode()) {
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(18, false)
                }
                curView.postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(8, true, cameraId)
                }, 300)
                return
            }
            curView.setOneLoadingState(0)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
            val curKvsManager = KvsCamManager.getKvsManager(cameraId)
            // The existing connection is reused only when all three conditions hold: no re-pull is
            // pending, the client is valid, and ICE is CONNECTED. In that case play mode is reset
            // to 0, the start command is sent, and retryReconnect runs with triggerReconnect set.
            // If any condition fails, a new peer client starts on the simplified MAC and renders
            // into vKvsShow.
            if (!curKvsManager.curKvsPlayStatus.rePullFlow && curKvsManager.isValidClient() && curKvsManager.curIceState == PeerConnection.IceConnectionState.CONNECTED) {
                curKvsManager.curKvsPlayStatus.triggerReconnect = true //触发重连
                curKvsManager.curKvsPlayStatus.curPlayMode = 0
                Logger.d("kvs拉流--保持连接--直接发指令")
                KvsCamUtils.kvsStartOrStop(cameraId, true)
                curKvsManager.retryReconnect()
            } else {
                val simpleMac = DeviceController.simplifyMac(cameraId, false)
                curKvsManager.startPeerClient(simpleMac, curView.binding.vKvsShow)
            }
            // This runs after either branch. If a video track is already attached but disabled,
            // playback is re-enabled and vKvsShow stops reducing its frame rate. If there is no
            // track yet, nothing happens here.
            curKvsManager.curVideoTrack?.also {
                if (!it.enabled()) {
                    curKvsManager.startPlayKvs()
                    curView.binding.vKvsShow.disableFpsReduction()
                }
            }
        } else {
            curView.setOneLoadingState(0)
            curView.postDelayed({
                curView.setOneLoadingState(6)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 6, cameraId)
            }, 500)
        }
    }

    /**
     * Stops playback for the type stored by the last start call. For tuyaCameras, stopPreview runs
     * on Dispatchers.IO, so this method returns before the stop finishes. Both result callbacks
     * are empty, and thrown exceptions are only logged. For kvsCameras, the work runs
     * synchronously on the caller's thread: the stop command is sent, the audio track is turned
     * off, and triggerReconnect and isPlaying are cleared so no reconnect follows.
     */
    fun stopCameraShow(
        curView: CamSmallShowView
    ) {
        val curCamType = curView.curCamType
        if (DeviceType.tuyaCameras.contains(curCamType)) {
            MainScope().launch(Dispatchers.IO) {
                Logger.d("涂鸦拉流------尝试停止播放---cameraId=" + curView.cameraId)
                try {
                    TyCamManager.stopPreview(curView.cameraId, object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {}

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d("涂鸦摄像头--小--异常--stopPreview=" + e.message + "--cameraId=" + curView.cameraId)
                }
            }
        } else if (DeviceType.kvsCameras.contains(curCamType)) {
            Logger.d("kvs拉流--四宫格-----尝试停止播放---cameraId=" + curView.cameraId)
            KvsCamUtils.kvsStartOrStop(curView.cameraId, false)
            val curManager = KvsCamManager.getKvsManager(curView.cameraId)
            curManager.setAudioTrack(false, false)
            curManager.curKvsPlayStatus.triggerReconnect = false
            curManager.curKvsPlayStatus.isPlaying = false
        }
    }

    /**
     * Applies a privacy change to the tile. Turning privacy on sets state 4. For kvsCameras, it
     * also sends the stop command and stops the manager, but only when curPlayMode is not 1.
     * Turning privacy off restarts the tile through curView.startCameraShow, but only for a
     * non-empty cameraId. For kvsCameras, it first sends the start command, with the same
     * curPlayMode check. For example, with curPlayMode 1 a KVS tile is left unchanged in both
     * directions.
     */
    fun setCamPrivateMode(privateMode: Boolean, curView: CamSmallShowView) {
        if (privateMode) {
            val curCamType = curView.curCamType
            if (DeviceType.tuyaCameras.contains(curCamType)) {
                curView.setOneLoadingState(4)
            } else if (DeviceType.kvsCameras.contains(curCamType)) {
                val kvsManager = KvsCamManager.getKvsManager(curView.cameraId)
                val curKvsPlayMode = kvsManager.curKvsPlayStatus.curPlayMode
                Logger.d("kvs拉流------开启隐私模式--curPlayMode=$curKvsPlayMode")
                if (curKvsPlayMode != 1) {
                    curView.setOneLoadingState(4)
                    KvsCamUtils.kvsStartOrStop(curView.cameraId, false)
                    kvsManager.stopPlay()
                }
            }
        } else {
            val curCamType = curView.curCamType
            if (DeviceType.tuyaCameras.contains(curCamType)) {
                if (curView.cameraId.isNotEmpty()) {
                    // The device is marked connected before the restart, because startCameraShowTy
                    // reads this same run value to choose between connecting and showing state 6.
                    DeviceUtil.getDevice(curView.cameraId)?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                    curView.startCameraShow()
                }
            } else if (DeviceType.kvsCameras.contains(curCamType)) {
                if (curView.cameraId.isNotEmpty()) {
                    val kvsManager = KvsCamManager.getKvsManager(curView.cameraId)
                    val curKvsPlayMode = kvsManager.curKvsPlayStatus.curPlayMode
                    Logger.d("kvs拉流------关闭隐私模式--curPlayMode=$curKvsPlayMode")
                    if (curKvsPlayMode != 1) {
                        KvsCamUtils.kvsStartOrStop(curView.cameraId, true)
                        curView.startCameraShow()
                    }
                }
            }
        }
    }

    /**
     * Handles the button that turns privacy off from the tile. Without network, the tile shows
     * state 0 for 1500 ms, then returns to state 4 with a network-error toast. With network, the
     * tile shows state 0. For tuyaCameras, the method connects first and then publishes dp "105" =
     * false. A publish error shows a toast and restores state 4 on the UI thread, and a connect
     * failure restores state 4 through curView.post. For kvsCameras, the change goes through
     * KvsCamUtils.setPrivacy.
     */
    fun privateTipBtn(cameraId: String, curCamType: String?, curView: CamSmallShowView) {
        if (NetUtils.isNetworkAvailable(CommonApp.instance)) {
            curView.setOneLoadingState(0)
            if (DeviceType.tuyaCameras.contains(curCamType)) {
                TyCamManager.setCamConnect(cameraId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        Logger.d("setCamConnect=onSuccess-private")
                        TyCamManager.curCamPublishCommand(cameraId, "105", false, object : IResultCallback {
                            override fun onError(code: String?, error: String?) {
                                ktxRunOnUi {
                                    DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
                                    curView.setOneLoadingState(4)
                                }
                            }

                            override fun onSuccess() {
                            }
                        }, object : DpCallback {
                            override fun onDpUpdate(devId: String, dpStr: String) {
                                //  成功运行----{"105":true}
                                // 关闭运行-----{"105":false}
                                val obj = JSONObject(dpStr)
                                // onDpUpdate ignores dp updates without key "105". A true value is
                                // only logged. A false value clears WO_PRIVACY_MODE on the device
                                // found for devId and restarts the tile.
                                if (obj.has("105")) {
                                    val closeCameraStatus = obj.get("105") as Boolean
                                    if (closeCameraStatus) {
                                        Logger.d("隐私模式测试--四宫格--cameraId=" + cameraId + "--devId=" + devId + "--状态=True")
                                    } else {
                                        Logger.d("隐私模式测试--四宫格--cameraId=" + cameraId + "--devId=" + devId + "--dpStr=" + dpStr + "--状态=false")
                                        val device = ShareCamUtil.getCurDevice(devId)
                                        device?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, false)
                                        curView.startCameraShow()
                                        // The 6/false update is posted only when
                                        // ShareCamUtil.macContrast matches devId against the
                                        // currently selected camera id, so a background tile does
                                        // not change the selected camera's state.
                                        if (ShareCamUtil.macContrast(devId, TyCamManager.getCurSelectCamId())) {
                                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(6, false, devId)
                                        }
                                    }
                                }
                            }
                        })
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        curView.post {
                            Logger.d("setCamConnect=onFailure-private")
                            curView.setOneLoadingState(4)
                        }
                    }
                }, 0, false, false, curCamType)
            } else if (DeviceType.kvsCameras.contains(curCamType)) {
                KvsCamUtils.setPrivacy(cameraId, false)
            }
        } else {
            curView.setOneLoadingState(0)
            curView.postDelayed({
                curView.setOneLoadingState(4)
                TipUtil.showToast(DeviceApp.instance, R.string.kpad_network_error)
            }, 1500)
        }
    }

    /**
     * Returns true only when all of the conditions listed in the comment below hold together. For
     * example, load status 0 with ICE CONNECTED and curPlayStatus "live" gives true. Load status 4
     * gives false even with a live stream, and status 0 with ICE CHECKING also gives false.
     */
    fun checkKvsSuccess(curView: CamSmallShowView): Boolean {
        val kvsManager = KvsCamManager.getKvsManager(curView.cameraId)
        // 排除加载状态 2、4 + Ice已连接 + 拉流标识为 live
        return curView.curLoadStatus != 2 && curView.curLoadStatus != 4 && kvsManager.curIceState == PeerConnection.IceConnectionState.CONNECTED && kvsManager.curKvsPlayStatus.curPlayStatus == "live"
    }

    /**
     * Sets state 1 for every camera type, because the first line runs unconditionally, and the
     * per-type branches set the same value again. For KVS tiles, the voice on this view's manager
     * is also turned off when the selected camera's mute value from ShareCamUtil is 0.
     */
    fun updatePlayRetry(curView: CamSmallShowView) {
        curView.setOneLoadingState(1)
        val curCamType = curView.curCamType
        if (DeviceType.tuyaCameras.contains(curCamType)) {
            curView.setOneLoadingState(1)
        } else if (DeviceType.kvsCameras.contains(curCamType)) {
            curView.setOneLoadingState(1)
            if (ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 0) KvsCamManager.getKvsManager(curView.cameraId).setVoiceEnable(false)
        }
    }

    /**
     * Sets state 1 and then tears down the connection for the stored type. Tuya tiles go through
     * TyCamManager.disconnectCam, and KVS tiles go through the manager's disconnect. A type in
     * neither list is left untouched.
     */
    fun updateOfflineCam(curView: CamSmallShowView) {
        val curCamType = curView.curCamType
        if (DeviceType.tuyaCameras.contains(curCamType)) {
            curView.setOneLoadingState(1)
            TyCamManager.disconnectCam(curView.cameraId)
        } else if (DeviceType.kvsCameras.contains(curCamType)) {
            Logger.d("kvs网络连接--UPDATE_OFFLINE_CAM")
            curView.setOneLoadingState(1)
            KvsCamManager.getKvsManager(curView.cameraId).disconnect()
        }
    }

    /**
     * Prepares a tuyaCameras tile. KVS tiles only show the delete button and return. Everything
     * else runs only when the SDK camera instance exists: the P2P object is fetched and stored on
     * the view, a session listener is registered, the video view callback is set, the surface is
     * rebuilt for cameraId, double-click is enabled, the view is resumed, and the delete button is
     * shown.
     */
    fun tyInitData(
        curView: CamSmallShowView
    ) {
        if (DeviceType.kvsCameras.contains(curView.curCamType)) {
            curView.showDeleteBtn(true, true)
            return  // kvs 不需要走
        }
        if (TuyaIPCSdk.getCameraInstance() != null) {
            curView.smallCameraP2P = TyCamManager.getCameraP2P(curView.cameraId)
            curView.smallCameraP2P?.registerP2PCameraListener(object : AbsP2pCameraListener() {
                override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
                    super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                    Logger.d("摄像头连接=onSessionStatusChanged-small=$sessionStatus")
                    ktxRunOnUi {
                        // Session statuses are handled on the UI thread. Status -13 sets state 1
                        // only while TyCamManager.initCamP2P is false. Statuses -3 and -8 set
                        // state 1 and also disconnect. All other statuses are only logged.
                        if (sessionStatus == -13 && !TyCamManager.initCamP2P) {
                            Logger.d("setCamConnect=sessionStatus=13")
                            curView.setOneLoadingState(1)
                        } else if (sessionStatus == -3 || sessionStatus == -8) {
                            curView.setOneLoadingState(1)
                            TyCamManager.disconnectCam(curView.cameraId)
                        }
                    }
                }
            })
            curView.binding.tcvSmallCamera.setViewCallback(object : AbsVideoViewCallback() {
                override fun onCreated(view: Any?) {
                    super.onCreated(view)
                    curView.smallCameraP2P?.generateCameraView(view)
                    Logger.d("摄像头连接=onCreated-onSuccess--cameraId=" + curView.cameraId)
                }

                override fun videoViewClick() {
                    // A click on a tile that is not selected stops here when
                    // ShareCamUtil.checkClickTip(3) returns true, so the selection does not
                    // change.
                    if (!curView.isSelected && ShareCamUtil.checkClickTip(3)) {
                        return
                    }
                    if (!curView.isSelected) {
                        // getCurSelectType is read before setCurSelectCamId changes the selection,
                        // so this mutes the camera that was selected before the click, using that
                        // camera's own type.
                        if (DeviceType.kvsCameras.contains(TyCamManager.getCurSelectType())) {
                            Logger.d("声音状态--2--kvs")
                            KvsCamUtils.setKvsVoiceMute()
                        } else if (DeviceType.tuyaCameras.contains(TyCamManager.getCurSelectType())) {
                            Logger.d("声音状态--2--涂鸦")
                            TyCamManager.setTyVoiceMute()
                        }
                    }
                    TyCamManager.setCurSelectCamId(curView.cameraId)
                    EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                    // Only a change of selection broadcasts 9 with the new id and re-sends this
                    // tile's loading state through updateCamStatus. Clicking the tile that is
                    // already selected just toggles the delete button below.
                    if (!curView.isSelected) {
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(9, curView.cameraId)
                        updateCamStatus(curView.cameraId, curView.curLoadStatus)
                    }
                    if (curView.binding.ivDeleteCamera.visibility == View.GONE) {
                        curView.showDeleteBtn(true, true)
                    } else {
                        curView.showDeleteBtn(false, true)
                    }
                }
            })
            curView.binding.tcvSmallCamera.removeAllViews()
            curView.binding.tcvSmallCamera.createVideoView(curView.cameraId)
            curView.binding.tcvSmallCamera.setCameraViewDoubleClickEnable(true)
            curView.binding.tcvSmallCamera.onResume()
            curView.showDeleteBtn(true, true)
        }
    }

    /**
     * Broadcasts a 12 update for cameraId, derived from the device's connection and the given load
     * status. An online device with status 2 or 4 forwards that value, and any other status
     * becomes 0. For example, online with status 1 sends 12/0. An offline device, or one
     * ShareCamUtil cannot find, sends 12/6.
     */
    fun updateCamStatus(cameraId: String, curLoadStatus: Int) {
        val tuyaOnline = ShareCamUtil.getCurDevice(cameraId)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        if (tuyaOnline != null && tuyaOnline) {
            if (curLoadStatus == 2) {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 2, cameraId)
            } else if (curLoadStatus == 4) {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 4, cameraId)
            } else {
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
            }
        } else {
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 6, cameraId)
        }
    }
}
