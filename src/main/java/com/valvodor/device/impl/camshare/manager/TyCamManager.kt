/*
 * Holds app-wide Tuya camera state in one singleton: cached P2P objects keyed by camera id, status
 * entries for each camera, the selected and main camera, and the talk/record code. Connection runs
 * getCameraP2P, which creates and caches, then setCamConnect. That call either previews a camera
 * already connecting or wakes OSC cameras and calls camConnect. Most later operations only read
 * the cache and return silently without a P2P, so getCameraP2P or initCameraP2P must come first.
 * setVoiceControl reports failure -100 instead. Data-point commands go through ITuyaDevice
 * instances. disconnectCam keeps the cache, while destroyCam and destroyAllCam empty it.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamStatusInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.IPCRecordConfig
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 涂鸦摄像头的公共状态：当前选中/主摄像头、四宫格、对讲录像状态，以及每个摄像头的p2p对象。
 * curCamStatus: 0 空闲 1 对讲 2 录像 4 对讲并录像
 */
object TyCamManager {
    @JvmField
    val TAG: String = TyCamManager::class.java.simpleName

    //传cam_id
    @JvmField
    val tyP2PHolder = HashMap<String, ITuyaSmartCameraP2P<Any>>()
    @JvmField
    var camListStatus = HashMap<String, CamStatusInfo>()
    @JvmField
    val curRunDataCameraId = arrayListOf<String>()

    /**
     * 选中摄像头：涂鸦设备实例和类型都跟随选中的摄像头。空id保留之前的选择。
     */
    @set:JvmName("selectCamId")
    var curSelectCamId: String = ""
        set(cameraId) {
            // An empty id returns before any change, so the selection, type and device instance
            // stay as they were.
            if (cameraId.isEmpty()) return
            field = cameraId
            // For an unknown id (device null), curSelectType keeps its old value but a Tuya device
            // instance is still created. For a known device with a type outside tuyaCameras, the
            // type updates and tuyaDevice is left as it was.
            val device = ShareCamUtil.getCurDevice(cameraId)
            if (device != null) curSelectType = device.devType
            if (device == null || DeviceType.tuyaCameras.contains(device.devType)) {
                // The old instance's listener is removed before that instance is replaced.
                tyDeviceUnregister()
                tuyaDevice = TuyaHomeSdk.newDeviceInstance(cameraId)
            }
        }
    @JvmField
    var curMainCamId: String = ""
    /**
     * setCamConnect uses this when no camType is passed, so it defaults to the WoBatteryCam code
     * until a known device is selected.
     */
    @JvmField
    var curSelectType: String = DeviceType.WoBatteryCam.code
    /**
     * The record handlers rewrite this code. Example: starting a recording while talking (1) gives
     * 4, and stopping it returns to 1.
     */
    @JvmField
    var curCamStatus = 0
    @JvmField
    var isFourMode = false
    @JvmField
    var changeFourCamSelect = false
    @JvmField
    var stopPlayCam = true
    @JvmField
    var initCamP2P = false
    @JvmField
    var isUpgradeOta = false
    @JvmField
    var totalCamPage = 0
    /**
     * Set by setVideoRecord to "<current millis>.mp4" before recording starts. Each start
     * overwrites it.
     */
    @JvmField
    var curVideoFileName = ""

    /**
     * Device instance for the selected camera: the curSelectCamId setter replaces it,
     * tyDeviceUnregister clears it and publishCommand sends through it.
     */
    @JvmField
    var tuyaDevice: ITuyaDevice? = null
    /**
     * The listener that publishCommand last registered on tuyaDevice.
     */
    @JvmField
    var devListener: IDevListener? = null
    /**
     * One device instance per camera id for curCamPublishCommand. It is kept so its listener can
     * be unregistered on the next send or in destroyAllCam.
     */
    private val camPublishDevices = HashMap<String, ITuyaDevice>()
    /**
     * Emptied by destroyAllCam together with the P2P cache.
     */
    val reconnectedCams = HashSet<String>()
    val curTyDevice: ITuyaDevice?
        get() = tuyaDevice

    /**
     * With isSimplify true the id goes through DeviceController.simplifyMac, otherwise the raw id
     * is returned.
     */
    fun getCurSelectCamId(isSimplify: Boolean = false): String =
        if (isSimplify) DeviceController.simplifyMac(curSelectCamId) else curSelectCamId

    /**
     * The property setter is renamed selectCamId on the JVM so it doesn't clash with this
     * function. Assigning here still runs the custom setter, so empty ids are ignored.
     */
    fun setCurSelectCamId(cameraId: String) {
        curSelectCamId = cameraId
    }

    fun setCurMainCamId(cameraId: String) {
        curMainCamId = cameraId
    }

    fun getCurSelectType(): String = curSelectType

    fun setCurSelectType(type: String) {
        curSelectType = type
    }

    fun getCurCamStatus(): Int = curCamStatus

    fun setCurCamStatus(status: Int) {
        curCamStatus = status
    }

    fun isFourMode(): Boolean = isFourMode

    fun setFourMode(fourMode: Boolean) {
        isFourMode = fourMode
    }

    fun setChangeFourCamSelect(change: Boolean) {
        changeFourCamSelect = change
    }

    fun setStopPlayCam(stop: Boolean) {
        stopPlayCam = stop
    }

    fun setInitCamP2P(init: Boolean) {
        initCamP2P = init
    }

    fun setUpgradeOta(upgrade: Boolean) {
        isUpgradeOta = upgrade
    }

    fun getTotalCamPage(): Int = totalCamPage

    /**
     * Creates a default status entry on first lookup, so this never returns null.
     */
    fun getCamStatus(cameraId: String): CamStatusInfo {
        return camListStatus.getOrPut(cameraId) { CamStatusInfo(cameraId) }
    }

    /**
     * 最先创建p2p对象，必须先创建
     */
    @Synchronized
    fun getCameraP2P(cameraId: String?): ITuyaSmartCameraP2P<Any>? {
        // Null or empty ids give null without touching the SDK. The method is synchronized, so two
        // threads cannot both create and cache a P2P for one id.
        if (cameraId.isNullOrEmpty()) return null
        // Each id keeps one cached P2P until destroyCam or destroyAllCam removes it.
        tyP2PHolder[cameraId]?.let { return it }
        Logger.d(TAG, "摄像头连接=创建p2p对象")
        // If the SDK gives no instance or no P2P, nothing is cached and null is returned, so the
        // next call tries again.
        val p2p = TuyaIPCSdk.getCameraInstance()?.createCameraP2P(cameraId) ?: return null
        tyP2PHolder[cameraId] = p2p
        return p2p
    }

    /**
     * 创建p2p对象并注册监听后连接预览（小窗使用）
     */
    fun initCameraP2P(cameraId: String, listener: AbsP2pCameraListener, previewCallBack: OperationDelegateCallBack) {
        // Without a P2P, neither the listener nor the preview callback is ever used.
        val p2p = getCameraP2P(cameraId) ?: return
        p2p.registerP2PCameraListener(listener)
        // Clarity 2 is standard definition according to setCameraQuality's doc.
        setCamConnect(cameraId, previewCallBack, 2, camType = ShareCamUtil.getCurDevice(cameraId)?.devType)
    }

    /**
     * 连接摄像头，之后可适时选择是否预览
     * showPreview: 是否立即预览
     * reConnect：之前是连通的状态，是否强制重连
     */
    fun setCamConnect(
        cameraId: String,
        previewCallBack: OperationDelegateCallBack,
        clarityMode: Int = 4,
        showPreview: Boolean = true,
        reConnect: Boolean = false,
        camType: String? = null,
    ) {
        // Unlike camConnect and camPreview, this creates the P2P if needed.
        val p2p = getCameraP2P(cameraId) ?: return
        // The selected camera's type is used when camType is null.
        val curCamType = camType ?: curSelectType
        // The live views pass showPreview false with their clarity and take the success as the
        // preview started; only the privacy switches (clarity 0) want the connection alone.
        val preview = showPreview || clarityMode > 0
        Logger.d(TAG, "摄像头连接=开始连接-$cameraId")
        // A camera already connecting is only reconnected when reConnect is true. Otherwise it
        // goes straight to preview or reports success.
        if (p2p.isConnecting && !reConnect) {
            if (preview) {
                camPreview(cameraId, clarityMode, previewCallBack, true, curCamType)
            } else {
                // Example: clarity 0 with showPreview false makes preview false, so the caller
                // gets onSuccess(0, 0, "") without any SDK call.
                previewCallBack.onSuccess(0, 0, "")
            }
        } else {
            // OSC camera types are woken before connecting.
            if (curCamType in DeviceType.oscCameras) {
                Logger.d(TAG, "摄像头连接=开始唤醒")
                ShareCamUtil.startWakeCam(cameraId)
            }
            // The computed preview flag, not showPreview, is handed on.
            camConnect(cameraId, preview, clarityMode, previewCallBack, true, curCamType)
        }
    }

    fun camConnect(
        cameraId: String,
        showPreview: Boolean,
        clarityMode: Int,
        previewCallBack: OperationDelegateCallBack,
        tryConnect: Boolean,
        curCamType: String
    ) {
        // Reads the cache only. Without a cached P2P it returns and previewCallBack never fires.
        val p2p = tyP2PHolder[cameraId] ?: return
        Logger.d(TAG, "摄像头连接=连接开始(camConnect)")
        // TyCamManagerCamConnectCallback gets every argument and handles the outcome, including
        // any preview.
        p2p.connect(
            cameraId, 0,
            TyCamManagerCamConnectCallback(showPreview, cameraId, clarityMode, previewCallBack, curCamType, tryConnect)
        )
    }

    fun camPreview(
        cameraId: String,
        clarityMode: Int,
        previewCallBack: OperationDelegateCallBack,
        tryPreview: Boolean,
        curCamType: String
    ) {
        // Like camConnect, a missing P2P means the caller's callback is never called.
        val p2p = tyP2PHolder[cameraId] ?: return
        Logger.d(TAG, "摄像头连接=创建预览-camPreview")
        p2p.startPreview(clarityMode, TyCamManagerCamPreviewCallback(previewCallBack, tryPreview, curCamType, cameraId, clarityMode))
    }

    /**
     * Plain pass-throughs to the cached P2P: with no P2P the callback is not invoked.
     */
    fun startPreview(cameraId: String, clarityMode: Int, callBack: OperationDelegateCallBack) {
        tyP2PHolder[cameraId]?.startPreview(clarityMode, callBack)
    }

    fun stopPreview(cameraId: String, callBack: OperationDelegateCallBack) {
        tyP2PHolder[cameraId]?.stopPreview(callBack)
    }

    fun setMute(cameraId: String, mute: Int, callBack: OperationDelegateCallBack) {
        tyP2PHolder[cameraId]?.setMute(mute, callBack)
    }

    /**
     * 静音切换；muteMode为-1时按保存的状态取反并保存，否则只下发给摄像头
     */
    fun muteClick(cameraId: String, muteMode: Int = -1) {
        val p2p = tyP2PHolder[cameraId] ?: return
        val saveStatus = muteMode == -1
        // The chosen value goes to the callback in an IntRef together with saveStatus.
        val curMute = Ref.IntRef()
        // Example: a saved mute of 1 sends 0, and a saved 0 or any other value sends 1.
        curMute.element = if (saveStatus) {
            if (ShareCamUtil.getCamMute(cameraId) == 1) 0 else 1
        } else muteMode
        p2p.setMute(curMute.element, TyCamManagerMuteClickCallback(saveStatus, cameraId, curMute))
    }

    /** 切换选中摄像头前静音（不改保存的状态） */
    fun setTyVoiceMute() {
        val cameraId = getCurSelectCamId()
        // A camera already saved as muted (1) gets no call.
        if (ShareCamUtil.getCamMute(cameraId) != 1) {
            tyP2PHolder[cameraId]?.setMute(1, TyVoiceMuteCallback())
        }
    }

    /** 恢复保存的非静音状态 */
    fun setTyVoiceUnMute() {
        val cameraId = getCurSelectCamId()
        // Only a saved 0 triggers unmute, so any other saved value leaves the camera as it is.
        if (ShareCamUtil.getCamMute(cameraId) == 0) {
            tyP2PHolder[cameraId]?.setMute(0, TyVoiceUnMuteCallback())
        }
    }

    /**
     * 清晰度在2(标清)和4(高清)之间切换
     */
    fun setCameraQuality(cameraId: String) {
        val p2p = tyP2PHolder[cameraId] ?: return
        // Example: a saved quality of 2 requests 4, and 4 or any other value requests 2.
        val clarityMode = if (ShareCamUtil.getCamQuality(cameraId) == 2) 4 else 2
        // Type 10 with the changing text goes to LIVEDATA_CAM_DATA before the request, so the UI
        // can show progress while the callback is pending.
        LiveDataBus.get().with("LIVEDATA_CAM_DATA")
            .value = CamUpdateType(10, DeviceApp.instance.getString(R.string.cam_change_ing))
        p2p.setVideoClarity(clarityMode, TyCamManagerSetCameraQualityCallback(cameraId, clarityMode))
    }

    /**
     * 对讲：开始前检查录音权限，没有权限按-100失败处理（不弹提示）
     */
    fun setVoiceControl(context: Context, cameraId: String, isStart: Boolean) {
        val p2p = tyP2PHolder[cameraId]
        if (isStart) {
            // A missing P2P or a missing record permission takes the same failure path with -100,
            // and startAudioTalk is not called.
            if (p2p == null || !KvsCamManager.checkRecordPermission(context)) {
                VoiceControlStartCallback().onFailure(0, 0, -100)
                return
            }
            p2p.startAudioTalk(VoiceControlStartCallback())
        } else {
            // Stopping checks no permission. A missing P2P again gives failure -100.
            p2p?.stopAudioTalk(VoiceControlStopCallback()) ?: VoiceControlStopCallback().onFailure(0, 0, -100)
        }
    }

    /**
     * 暂停/继续预览；isPaused为true（按钮显示暂停）表示要继续
     */
    fun setPlayPause(context: Context, cameraId: String, isPaused: Boolean, ivPlayPause: View?, clarityMode: Int) {
        // The check comes before loading.show(), so no dialog is left open when there is no P2P.
        val p2p = tyP2PHolder[cameraId] ?: return
        (context as CamCommonShowActivity).loading.show()
        // StartPreviewCallback and StopPreviewCallback dismiss the loading dialog on either
        // outcome.
        if (isPaused) {
            p2p.startPreview(clarityMode, StartPreviewCallback(context, ivPlayPause, cameraId))
        } else {
            p2p.stopPreview(StopPreviewCallback(context, ivPlayPause, cameraId))
        }
    }

    /**
     * 截图
     */
    fun setShortCut(context: Context, cameraId: String) {
        val p2p = tyP2PHolder[cameraId] ?: return
        (context as CamCommonShowActivity).loading.show()
        // Snapshots go into a folder for each camera under tyCamPicPath, created if missing, and
        // are named by the current millis.
        val picDir = CamConstants.tyCamPicPath + cameraId
        val dirs = File(picDir)
        if (!dirs.exists()) dirs.mkdirs()
        p2p.snapshot(picDir, "${System.currentTimeMillis()}.jpg", context, ShortCutCallback(context))
    }

    /**
     * 录像；isVideoRecording为true时停止并保存
     */
    fun setVideoRecord(context: Context, cameraId: String, isVideoRecording: Boolean, ivVideoBtn: View) {
        val p2p = tyP2PHolder[cameraId] ?: return
        if (!isVideoRecording) {
            // The base folder depends on AlbumScannerUtil.isNewApi. The camera id is appended,
            // giving one folder per camera.
            val videoDir = (if (AlbumScannerUtil.isNewApi()) CamConstants.tyCamVideoPathNew else CamConstants.tyCamVideoPathOld) + cameraId
            val dirs = File(videoDir)
            if (!dirs.exists()) dirs.mkdirs()
            curVideoFileName = "${System.currentTimeMillis()}.mp4"
            // Starting shows no loading dialog. StartRecordCallback's handlers only update status,
            // button and events.
            p2p.startRecordLocalMp4(videoDir, curVideoFileName, context, StartRecordCallback(ivVideoBtn))
        } else {
            (context as CamCommonShowActivity).loading.show()
            // Stopping shows the loading dialog that SetVideoRecordOnFailure dismisses.
            // isSaveToAlbum false asks the SDK not to save the file to the album.
            p2p.stopRecordLocalMp4(IPCRecordConfig().apply { isSaveToAlbum = false }, SetVideoRecordCallback(context, cameraId, ivVideoBtn))
        }
    }

    // 发送dps指定维度，dp上报交给dpListener
    fun publishCommand(dps: String, value: Any, listener: IResultCallback? = null, dpListener: DpCallback? = null) {
        // For OSC types, the selected device gets wake checks before sending.
        if (DeviceType.oscCameras.contains(curSelectType)) {
            val device = ShareCamUtil.getCurDevice(getCurSelectCamId())
            ShareCamUtil.isOscWakeUp(device)
            ShareCamUtil.isOsc2kNeedWakeUp(device)
        }
        // Example: dps "101" with value true becomes {"101":true}.
        val json = getGson().toJson(mapOf(dps to value))
        // The previous listener is removed first, so only the latest dpListener is registered.
        tuyaDevice?.unRegisterDevListener()
        devListener = TyCamManagerPublishCommandListener(dpListener)
        tuyaDevice?.registerDevListener(devListener)
        // When tuyaDevice is null, nothing is sent and listener is never called.
        tuyaDevice?.publishDps(json, listener)
        Logger.d(TAG, "publishCommand:$json")
    }

    // 给指定摄像头发送dps
    fun curCamPublishCommand(cameraId: String, dps: String, value: Any, listener: IResultCallback?, dpListener: DpCallback?) {
        val json = getGson().toJson(mapOf(dps to value))
        // Each send unregisters and replaces this camera's previous instance.
        camPublishDevices.remove(cameraId)?.unRegisterDevListener()
        val device = TuyaHomeSdk.newDeviceInstance(cameraId)
        camPublishDevices[cameraId] = device
        device.registerDevListener(TyCamManagerCurCamPublishCommandDevListener(dpListener))
        device.publishDps(json, listener)
        Logger.d(TAG, "curCamPublishCommand:$cameraId:$json")
    }

    /**
     * The curSelectCamId setter calls this before it creates a new instance.
     */
    fun tyDeviceUnregister() {
        tuyaDevice?.unRegisterDevListener()
        tuyaDevice = null
        devListener = null
    }

    /**
     * The p2p object stays cached after disconnect, so setCamConnect can reconnect it.
     */
    fun disconnectCam(cameraId: String?) {
        // Null or empty ids return here, so the !! below cannot throw.
        if (TextUtils.isEmpty(cameraId)) return
        // The id is wrapped in an ObjectRef for the disconnect callback.
        val curCameraId = Ref.ObjectRef<String>()
        curCameraId.element = cameraId!!
        // The P2P stays in tyP2PHolder, unlike in destroyCam.
        val p2p = tyP2PHolder[curCameraId.element] ?: return
        Logger.e(TAG, "摄像头连接=disconnectCam-开始")
        p2p.disconnect(TyCamManagerDisconnectCamCallback(curCameraId))
    }

    fun destroyCam(cameraId: String?) {
        if (cameraId.isNullOrEmpty()) return
        // It is removed first, so a later getCameraP2P creates a fresh object even while this one
        // disconnects.
        val p2p = tyP2PHolder.remove(cameraId) ?: return
        p2p.removeOnP2PCameraListener()
        p2p.disconnect(TyCamManagerDestroyCamCallback(cameraId))
        // destroyP2P runs right after requesting the disconnect, without waiting for its callback.
        p2p.destroyP2P()
    }

    /**
     * Each camera's listener is removed, the camera disconnected and its p2p destroyed before the
     * cache is emptied.
     */
    fun destroyAllCam() {
        // The map is cleared after the loop rather than during it, which avoids modifying it while
        // iterating.
        for (p2p in tyP2PHolder.values) {
            p2p.removeOnP2PCameraListener()
            p2p.disconnect(TyCamManagerDestroyAllCamCallback())
            p2p.destroyP2P()
        }
        tyP2PHolder.clear()
        reconnectedCams.clear()
        // Also drops the selected camera's device and listener, then every per-camera publish
        // device.
        tyDeviceUnregister()
        for (device in camPublishDevices.values) {
            device.unRegisterDevListener()
        }
        camPublishDevices.clear()
    }
}
