/*
 * Drives the large camera view for two kinds of streams: one path built on TyCamManager with a P2P
 * camera object, and one built on KvsCamManager with a WebRTC peer client. Each method takes a
 * CamBigShowView and changes its loading state, hides or shows its video surfaces, and either
 * calls the matching manager or posts CamUpdateType events on the "LIVEDATA_CAM_UPDATE" and
 * "LIVEDATA_CAM_DATA" LiveDataBus channels. The selected camera is shared through
 * TyCamManager.curSelectCamId, which both start methods set and later checks read. tyInitData must
 * bind the P2P listener and video view before a Ty stream can be shown. stopCameraShow ends either
 * kind of stream.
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
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.view.CamBigShowView
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.webrtc.PeerConnection

object CamBigShowViewUtils {
    /**
     * Starts the Ty stream and hides the KVS surface. An online device is checked for privacy
     * first. The DP map key "105" is checked only for cameras outside the osc and kvs groups; for
     * those two groups the WO_PRIVACY_MODE run flag decides alone. If the device is offline, the
     * view briefly shows state 0, then state 6.
     */
    fun startCameraShowTy(
        cameraId: String,
        reConnect: Boolean,
        curDevice: IDevice?,
        curView: CamBigShowView
    ) {
        curView.binding.flKvsShow.visibility = View.GONE
        TyCamManager.curSelectCamId = cameraId
        curView.curCamType = curDevice?.devType
        if (curDevice?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true) {
            val isPrivateMode = if (curView.curCamType in DeviceType.oscCameras||curView.curCamType in DeviceType.kvsCameras) false else {
                val devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
                devBean?.dps?.get("105") as? Boolean ?: false
            }
            if (isPrivateMode||curDevice.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)) {
                curView.setLoadingState(4)
                // The privacy event is posted 300 ms after state 4 is set, not at the same moment.
                curView.postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(8, true, cameraId))
                }, 300)
            } else {
                curView.setLoadingState(0)
                // The shared status object is marked as playing and given the stored quality
                // before the connect starts, so the connect call gets both values.
                val curCamStatus = TyCamManager.getCamStatus(cameraId)
                curCamStatus.playStatus = true
                curCamStatus.videoClarity = ShareCamUtil.getCamQuality(cameraId)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12, 0, cameraId
                        )
                    )
                Logger.d("摄像头连接=setCamConnect0")
                // WoOSC2 devices go through osc2kWakeUp instead of a direct startTyConnect. Both
                // calls take the same status and reConnect flag.
                if(curDevice?.devType == DeviceType.WoOSC2.code){
                    curView.osc2kWakeUp(curCamStatus,reConnect)
                }else{
                    curView.startTyConnect(curCamStatus,reConnect)
                }
            }
        } else { //offline
            curView.setLoadingState(0)
            // The offline result appears 500 ms after the spinner state, so the user sees a short
            // loading phase before state 6.
            curView.postDelayed({
                curView.setLoadingState(6)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12, 6, cameraId
                        )
                    )
            }, 500)
        }
    }

    /**
     * KVS counterpart of startCameraShowTy. It hides the Ty surface and has no reConnect flag.
     * Privacy comes only from the WO_PRIVACY_MODE run flag.
     */
    fun startCameraShowKvs(
        cameraId: String,
        curDevice: IDevice?,
        curView: CamBigShowView
    ) {
        curView.binding.tcvCamera.visibility = View.GONE
        TyCamManager.curSelectCamId = cameraId
        curView.curCamType = curDevice?.devType
        if (curDevice?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true) {
            if (curDevice.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)){
                curView.setLoadingState(4)
                curView.postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                        .setValue(CamUpdateType(8, true, cameraId))
                }, 300)
            } else {
                curView.setLoadingState(0)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12, 0, cameraId
                        )
                    )
                val kvsClient = KvsCamManager.getKvsManager(cameraId)
                // A new peer client is started if a re-pull is flagged, the client is not valid,
                // or ICE is not CONNECTED. Otherwise the live connection is reused: the start
                // command is sent again and retryReconnect is called.
                if (kvsClient.curKvsPlayStatus.rePullFlow ||!kvsClient.isValidClient()||
                    kvsClient.curIceState!=PeerConnection.IceConnectionState.CONNECTED){
                    kvsClient.startPeerClient(DeviceController.simplifyMac(cameraId), curView.binding.vKvsShow)
                }else{
                    kvsClient.curKvsPlayStatus.triggerReconnect = true
                    // Play mode 0 is set here. setCamPrivateMode acts only when the mode is not 1.
                    kvsClient.curKvsPlayStatus.curPlayMode = 0
                    Logger.d("kvs拉流--保持连接--直接发指令")
                    KvsCamUtils.kvsStartOrStop(cameraId,true)
                    kvsClient.retryReconnect()
                }
                // Playback restarts only when a video track exists and is disabled. A null track
                // leaves this block out.
                if(kvsClient.curVideoTrack?.enabled()==false){
                    kvsClient.startPlayKvs()
                    curView.binding.vKvsShow.disableFpsReduction()
                }
            }
        } else { //offline
            curView.setLoadingState(0)
            curView.postDelayed({
                curView.setLoadingState(6)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                    .setValue(
                        CamUpdateType(
                            12, 6, cameraId
                        )
                    )
            }, 500)
        }
    }

    /**
     * Turns privacy mode off for the camera from the privacy tip button. On the Ty path, the code
     * first connects, then publishes false to DP "105", the same key startCameraShowTy reads. On
     * the KVS path, it calls setPrivacy(false). Any failure returns the view to state 4.
     */
    fun privateTipBtn(
        cameraId: String, curCamType: String?,
        curView: CamBigShowView
    ) {
        if (NetUtils.isNetworkAvailable(CommonApp.instance)) {
            curView.setLoadingState(0)
            if (curCamType in DeviceType.tuyaCameras) {
                TyCamManager.setCamConnect(cameraId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        Logger.d("setCamConnect=onSuccess-private")
                        TyCamManager.publishCommand(
                            "105", false,object : IResultCallback {
                                override fun onSuccess() {
                                }

                                // The publish error callback may not run on the UI thread, so the
                                // toast and state change are wrapped in ktxRunOnUi.
                                override fun onError(code: String, error: String) {
                                    ktxRunOnUi {
                                        DeviceApp.instance.getString(R.string.operation_failed_please_retry)
                                            .showToast()
                                        curView.setLoadingState(4)
                                    }
                                }
                            }, curView.dpCallback
                        )
                    }

                    // If the connect fails, nothing is published. The view is posted back to state
                    // 4.
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        curView.post {
                            Logger.d("setCamConnect=onFailure-private")
                            curView.setLoadingState(4)
                        }
                    }

                }, 0, false, false, curCamType)
            } else if (curCamType in DeviceType.kvsCameras) {
                KvsCamUtils.setPrivacy(cameraId, false)
            }
        } else { //offline
            // With no network, nothing is sent. After 1500 ms the view goes back to state 4 and a
            // network error toast appears.
            curView.setLoadingState(0)
            curView.postDelayed({
                curView.setLoadingState(4)
                TipUtil.showToast(DeviceApp.instance, R.string.kpad_network_error)
            }, 1500)
        }
    }

    /**
     * All four conditions must hold. For example, load status 4 returns false even when ICE is
     * CONNECTED and the play status is "live".
     */
    fun checkKvsSuccess(curView: CamBigShowView): Boolean {
        val kvsClient = KvsCamManager.getKvsManager(curView.cameraId)
        return curView.curLoadStatus != 2 &&
                curView.curLoadStatus != 4 &&
                kvsClient.curIceState == PeerConnection.IceConnectionState.CONNECTED &&
                kvsClient.curKvsPlayStatus.curPlayStatus == "live"
    }

    fun updateCamClarity(cameraId: String) {
        // quality 4 maps to definition level "0", anything else to "1"
        val status = if (ShareCamUtil.getCamQuality(cameraId) == 4) "0" else "1"
        KvsCamUtils.setDefinitionLevel(cameraId, status)
        // Marks the KVS play status so that later handling knows the quality changed.
        KvsCamManager.getKvsManager(cameraId).curKvsPlayStatus.isChangeQuality = true
    }

    /**
     * Applies a privacy change to the view. Turning privacy on sets state 4, and for KVS it also
     * stops the stream. Turning it off restarts the show through startCameraShow. On the KVS path,
     * both directions do nothing while play mode is 1.
     */
    fun setCamPrivateMode(privateMode: Boolean, curView: CamBigShowView) {
        if (privateMode) {
            if (curView.curCamType in DeviceType.tuyaCameras) {
                curView.setLoadingState(4)
            } else if (curView.curCamType in DeviceType.kvsCameras) {
                val kvsClient = KvsCamManager.getKvsManager(curView.cameraId)
                val curPlayMode = kvsClient.curKvsPlayStatus.curPlayMode
                Logger.d("kvs拉流------开启隐私模式--curPlayMode=$curPlayMode")
                if (curPlayMode!= 1){
                    curView.setLoadingState(4)
                    // The stop command is sent to the camera before the local player stops.
                    KvsCamUtils.kvsStartOrStop(curView.cameraId,false)
                    kvsClient.stopPlay()
                }
            }
        } else {
            if (curView.curCamType in DeviceType.tuyaCameras) {
                // An empty camera id skips the restart.
                if(curView.cameraId.isNotEmpty()){
                    // The device is marked IoT-connected before the show restarts.
                    DeviceUtil.getDevice(curView.cameraId)?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                    curView.startCameraShow()
                }
            } else if (curView.curCamType in DeviceType.kvsCameras) {
                if(curView.cameraId.isNotEmpty()){
                    val kvsClient = KvsCamManager.getKvsManager(curView.cameraId)
                    val curPlayMode = kvsClient.curKvsPlayStatus.curPlayMode
                    Logger.d("kvs拉流------关闭隐私模式--curPlayMode=$curPlayMode")
                    if (curPlayMode!= 1){
                        KvsCamUtils.kvsStartOrStop(curView.cameraId,true)
                        curView.startCameraShow()
                    }
                }
            }
        }
    }

    /**
     * Sets state 1 for a retry. For KVS, voice is also turned off when the mute setting stored for
     * the currently selected camera id is 0.
     */
    fun updatePlayRetry(curView: CamBigShowView) {
        curView.setLoadingState(1)
        if (curView.curCamType in DeviceType.tuyaCameras) {
            curView.setLoadingState(1)
        } else if (curView.curCamType in DeviceType.kvsCameras) {
            curView.setLoadingState(1)
            if (ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 0){
                KvsCamManager.getKvsManager(curView.cameraId).setVoiceEnable(false)
            }
        }
    }

    /**
     * Sets state 1 for both camera groups and then disconnects through the matching manager. A
     * type in neither group is left unchanged.
     */
    fun updateOfflineCam(curView: CamBigShowView) {
        if (curView.curCamType in DeviceType.tuyaCameras) {
            curView.setLoadingState(1)
            TyCamManager.disconnectCam(curView.cameraId)
        } else if (curView.curCamType in DeviceType.kvsCameras) {
            Logger.d("kvs网络连接--UPDATE_OFFLINE_CAM")
            curView.setLoadingState(1)
            KvsCamManager.getKvsManager(curView.cameraId).disconnect()
        }
    }

    /**
     * Runs only when this view's camera id, after simplifyMac(id, false), equals the selected
     * camera id. A clarity result for another camera is ignored.
     */
    fun updateClarityResult(curView: CamBigShowView) {
        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(
                curView.cameraId, false
            )
        ) {
            if (curView.curCamType in DeviceType.tuyaCameras) {
                curView.startPlayAnim(curView.binding.tvPlayStateTip, 0L)
                // The Ty surface's zoom is reset to 1.0 after the clarity change.
                curView.binding.tcvCamera.exactScaleFactor = 1.0f
            } else if (curView.curCamType in DeviceType.kvsCameras) {
                curView.startPlayAnim(curView.binding.tvPlayStateTip, 0L)
            }
        }
    }

    /**
     * Prepares the Ty view on the main scope. It does nothing if the camera SDK has no instance.
     */
    fun tyInitData(curView: CamBigShowView) {
        MainScope().launch {
            val cameraInstance = TuyaIPCSdk.getCameraInstance()
            Logger.d("setCamConnect=cameraInstance1")
            cameraInstance?.let {
                Logger.d("setCamConnect=cameraInstance2")
                // Polls for the P2P object with up to 8 attempts and waits 500 ms after each miss.
                // If every attempt misses, that adds up to 4000 ms of waiting, and bigCameraP2P
                // stays null. The ?. calls below then skip the listener and the video view
                // binding.
                for (i in 0..7) {
                    curView.bigCameraP2P = TyCamManager.getCameraP2P(curView.cameraId)
                    Logger.d("setCamConnect=cameraInstance3=$i")
                    if (curView.bigCameraP2P != null) {
                        Logger.d("setCamConnect=cameraInstance4=$i")
                        break
                    }
                    delay(500)
                }
                Logger.d("setCamConnect=cameraInstance5")
                curView.bigCameraP2P?.registerP2PCameraListener(object : AbsP2pCameraListener() {
                    override fun onSessionStatusChanged(
                        camera: Any, sessionId: Int,
                        sessionStatus: Int
                    ) {
                        super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                        Logger.d("摄像头连接=onSessionStatusChanged-big=$sessionStatus")
                        ktxRunOnUi {
                            // Session status -13 only logs, and only while initCamP2P is false.
                            // Statuses -3 and -8 tear the session down. Any other status is
                            // ignored.
                            if (sessionStatus == -13 && !TyCamManager.initCamP2P) {
                                curView.post {
                                    Logger.d("setCamConnect=sessionStatus=13")
                                }
                            } else {
                                if (sessionStatus == -3 || sessionStatus == -8) {
                                    // A -3 that arrives while isCamConnecting is true is dropped,
                                    // so a connect in progress is not undone.
                                    if (sessionStatus == -3 && curView.isCamConnecting) {
                                        return@ktxRunOnUi
                                    }
                                    curView.setLoadingState(1)
                                    TyCamManager.disconnectCam(curView.cameraId)
                                    // With curCamStatus 2, event 17 is posted and the status is
                                    // kept. With 1 or 4, the status is reset to 0 before event 4
                                    // is posted. Both branches also post event 16 with the camera
                                    // id on the data channel.
                                    if (TyCamManager.curCamStatus == 2) {
                                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                            .setValue(CamUpdateType(17, true))
                                        LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                            .setValue(CamUpdateType(16, curView.cameraId))
                                    } else if (TyCamManager.curCamStatus == 1||TyCamManager.curCamStatus == 4) {
                                        TyCamManager.curCamStatus = 0
                                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                            .setValue(CamUpdateType(4, false))
                                        LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                            .setValue(CamUpdateType(16, curView.cameraId))
                                    }
                                }
                            }
                        }
                    }
                })
                // The view callback is registered before createVideoView is called below. Its
                // onCreated hands the new view to the P2P object through generateCameraView.
                curView.binding.tcvCamera.setViewCallback(object : AbsVideoViewCallback() {
                    override fun onCreated(view: Any) {
                        super.onCreated(view)
                        curView.bigCameraP2P?.generateCameraView(view)
                    }
                    override fun videoViewClick() {
                        // A tap on the video view posts an EventBus message with code 332.
                        EventBus.getDefault().post(EventBusMessage(true, 332,""))
                    }
                })
                // Old child views are removed so that createVideoView builds the view for this
                // camera id from a clean container.
                curView.binding.tcvCamera.removeAllViews()
                curView.binding.tcvCamera.createVideoView(curView.cameraId)
                curView.binding.tcvCamera.onResume()
            }
        }
    }

    /**
     * Stops the stream on Dispatchers.IO. On the Ty path, an exception from stopPreview is logged
     * and swallowed, and the result callbacks do nothing. On the KVS path, the code sends the stop
     * command, turns the audio track off, and clears the reconnect and playing flags.
     */
    fun stopCameraShow(curView: CamBigShowView) {
        MainScope().launch(Dispatchers.IO) {
            if (curView.curCamType in DeviceType.tuyaCameras) {
                Logger.d("涂鸦拉流------尝试停止播放---cameraId=${curView.cameraId}")
                try {
                    TyCamManager.stopPreview(curView.cameraId, object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.d("涂鸦摄像头--大--异常--stopPreview=${e.message}--cameraId=${curView.cameraId}")
                }
            } else if (curView.curCamType in DeviceType.kvsCameras) {
                Logger.d("kvs拉流-------尝试停止播放---cameraId=${curView.cameraId}")
                KvsCamUtils.kvsStartOrStop(curView.cameraId, false)
                val kvsInstance = KvsCamManager.getKvsManager(curView.cameraId)
                kvsInstance.setAudioTrack(false,false)
                // Clearing triggerReconnect undoes the flag that the reuse branch of
                // startCameraShowKvs sets.
                kvsInstance.curKvsPlayStatus.triggerReconnect = false
                kvsInstance.curKvsPlayStatus.isPlaying = false
            }
        }
    }
}
