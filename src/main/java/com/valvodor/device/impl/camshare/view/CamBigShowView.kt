/*
 * Shows one camera's live video in a large panel inside CamCommonShowActivity, using the KVS
 * renderer for devices listed in DeviceType.kvsCameras and the TyCamManager P2P connection for the
 * rest. A caller first binds a camera with setCurCameraId, then calls startCameraShow, which hands
 * off to CamBigShowViewUtils; the P2P path returns through startTyConnect and setBigCamConnect,
 * and osc2kWakeUp runs before it for cameras that must be woken. Every outcome ends in
 * setLoadingState, which records curLoadStatus and switches the overlay between loading, failed,
 * playing, privacy and offline. The view reads and writes the shared "LIVEDATA_CAM_DATA" and
 * "LIVEDATA_CAM_UPDATE" channels and listens on EventBus. Most handlers act only when cameraId is
 * set and matches the event's camera, and most also require the activity to be visible. release
 * clears cameraId and unregisters the view from EventBus.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.common.util.ktxRunOnUiDelay
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.CamBigItemLayoutBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamStatusInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.device.Osc2kWakeUpAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamBigShowViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.VideoFrame

/**
 * describe：摄像头大画面
 */
class CamBigShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    internal val TAG = CamBigShowView::class.java.simpleName

    /**
     * An empty string means no camera is bound, and most handlers return early in that case.
     * setCurCameraId sets it, and release resets it to "".
     */
    var cameraId = "" //当前大屏显示哪个

    /**
     * Set to true in setBigCamConnect. setLoadingState clears it for cameras in tuyaCameras when
     * the state reaches 1, 2, 4 or 6, so only the loading state (0) keeps it set.
     */
    var isCamConnecting = false

    var bigCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    lateinit var binding: CamBigItemLayoutBinding

    /**
     * Created in init. It reacts only to updates whose devId equals the bound cameraId.
     */
    var dpCallback: DpCallback? = null
    /**
     * The last value passed to setLoadingState, or -1 before any. The refresh throttle (type 21)
     * and the KVS loading switch (type 12) read it to avoid repeating work.
     */
    var curLoadStatus = -1
    /**
     * The device type of the bound camera, taken in setCurCameraId. It decides the KVS or P2P
     * branches in setLoadingState, onSizeChanged and the pause handling; it stays null when the
     * device lookup finds nothing.
     */
    var curCamType: String? = null
    /**
     * Taken from the constructor's context. It serves as the lifecycle owner for both LiveData
     * observers and as the visibility filter.
     */
    private val activity: CamCommonShowActivity
    /**
     * Counts consecutive failed osc2k wake-ups. It goes back to 0 after a success or after the
     * third failure.
     */
    private var wakeUpAttempt = 0
    /**
     * Time in milliseconds of the last refresh request that was handled or skipped, used by the
     * 5-second throttle in the type 21 handler.
     */
    private var lastRefreshTime: Long = 0

    init {
        // The cast throws ClassCastException when the view is inflated in any other context, so
        // this view can only live inside CamCommonShowActivity.
        activity = context as CamCommonShowActivity
        // attachToParent is true, so the inflated layout becomes this ConstraintLayout's child and
        // binding is usable by every listener set up below.
        binding = CamBigItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // With a network, retry restarts the stream directly. Without one, it shows the loading
        // state, broadcasts load status 0, and 1500 ms later publishes type 16 for this camera.
        // The view's own observer then routes that to updatePlayRetry, but only while the activity
        // is visible.
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            if (NetUtils.isNetworkAvailable(CommonApp.instance)) {
                Logger.d(TAG, "摄像头拉流----重试按钮点击--cameraId=$cameraId")
                //视频重连
                startCameraShow()
            }else{
                // 0：加载中
                setLoadingState(0)
                LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
                postDelayed({
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                        .value = CamUpdateType(16, cameraId)
                },1500L)
            }
        }
        // Acts only on a payload that contains key "105". True is only logged. False clears
        // WO_PRIVACY_MODE on the device, restarts the stream and, for the selected camera,
        // broadcasts update 6 with false.
        dpCallback = object : DpCallback {
            override fun onDpUpdate(devId: String, dpStr: String) {
                //隐私模式下 摄像头拉流判断
                if (TextUtils.isEmpty(cameraId) || devId != cameraId) {
                    return
                }
                // JSONObject throws JSONException on a malformed dpStr, and nothing here catches
                // it.
                val jsonObject = JSONObject(dpStr)
                if (jsonObject.has("105")) {
                    // The value is cast to Boolean, so a non-boolean "105" throws
                    // ClassCastException.
                    val operate = jsonObject["105"]
                    if (operate as Boolean) {
                        Logger.d(TAG, "setCamConnect=true")
                    } else {
                        Logger.d(TAG, "摄像头连接-tvPrivateTipBtn")
                        var curDevice = ShareCamUtil.getCurDevice(devId)
                        curDevice?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, false)
                        startCameraShow()
                        //隐私模式 开启绑定时
                        if (ShareCamUtil.macContrast(devId, TyCamManager.getCurSelectCamId())) {
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(6, false, devId)
                        }
                    }
                }
            }
        }
        // Passes this view so CamBigShowViewUtils can change its state.
        binding.vCamLoadTip.tvPrivateTipBtn.setOnClickListener {
            CamBigShowViewUtils.privateTipBtn(cameraId,curCamType,this)
        }
        //只保留整出框点击事件
        binding.clCamBigItem.setOnClickListener {
            //第一步判断摄像头是否为空
            if (cameraId.isEmpty()) return@setOnClickListener
            // Tapping the frame sends EventBusMessage tag 332. The KVS zoom layout's single tap
            // below sends the same message, because that layout receives touches over the video.
            EventBus.getDefault().post(EventBusMessage(true, 332, ""))
        }
        binding.vCamLoadTip.tvCamHelp.setOnClickListener {
            //in-app浏览器标准化构建
            var isEncodeDocument = resources.getString(R.string.milebex_cam_offline_faq)
            // The FAQ choice follows TyCamManager.curSelectType, the selected camera's type, not
            // this view's curCamType.
            if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                isEncodeDocument = resources.getString(R.string.milebex_osc_offline_faq)
            }
            // The resource text is appended as an already-encoded path under the https scheme, so
            // it is not escaped again.
            val mUrl: Uri = Uri.Builder().
            scheme("https")
                .appendEncodedPath(
                    isEncodeDocument
                )
                .build()
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // WebviewFallback is passed as the fallback for when the custom tab cannot be opened.
            CustomTabActivityHelper.openCustomTab(
                activity, customTabsIntent, mUrl, WebviewFallback()
            )
        }
        binding.flKvsShow.setClickListener(object : ZoomableFrameLayout.ClickListener{
            override fun onSingleClick() {
                // Same empty-id guard as the frame click, so taps before a camera is bound send
                // nothing.
                if (cameraId.isNotEmpty()) {
                    EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                }
            }

        })
        // Runs when the KVS renderer delivers its first frame. This is the KVS path's success
        // signal, matching onSuccess in setBigCamConnect for the P2P path.
        binding.vKvsShow.addFirstFrameListener(object: CustomSurfaceViewRender.FirstFrameListener {
            override fun onFirstFrame(videoFrame: VideoFrame) {
                // checkKvsSuccess is checked here and again after the delay, because the camera
                // may be switched or stopped while the delay runs.
                if (CamBigShowViewUtils.checkKvsSuccess(this@CamBigShowView)) {
                    val kvsManager = KvsCamManager.getKvsManager(
                        cameraId
                    )
                    // The delay is 1000 ms when isSdEnter is set and 0 otherwise. For example,
                    // after an SD playback entry the overlay stays for one more second before the
                    // live state applies.
                    ktxRunOnUiDelay(this, if (kvsManager.curKvsPlayStatus.isSdEnter) 1000 else 0
                    ) {
                        if (CamBigShowViewUtils.checkKvsSuccess(this@CamBigShowView)) {
                            Logger.d(
                                TAG,
                                "kvs拉流------关闭加载圈---ID:$cameraId"
                            )
                            // Clearing isSdEnter means later first frames on this manager skip the
                            // 1000 ms wait.
                            kvsManager.curKvsPlayStatus.isSdEnter = false
                            kvsManager.curKvsPlayStatus.isPlaying = true
                            setLoadingState(2)
                            // Broadcasts load status 2. The type 12 handler only acts on status 0,
                            // so this does not call back into setLoadingState.
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                .setValue(
                                    CamUpdateType(
                                        12,
                                        2,
                                        cameraId
                                    )
                                )
                            TyCamManager.getCamStatus(
                                cameraId
                            ).playStatus = true
                            // Update 2 with false reaches this view's own observer, which calls
                            // disableFpsReduction on the KVS renderer for the matching camera.
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                                .setValue(
                                    CamUpdateType(
                                        2,
                                        false,
                                        cameraId
                                    )
                                )
                            // Clarity is applied only after playback is confirmed.
                            CamBigShowViewUtils.updateCamClarity(cameraId)
                        }
                    }
                }
            }
        })
        // Must follow the assignment of activity, because both observers use it as their lifecycle
        // owner.
        initLiveData()
        //对EventBus 进行监听
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids the exception EventBus throws on a second register
            // call for the same subscriber.
            EventBus.getDefault().register(this)
        }
        curLoadStatus = -1
    }

    /**
     * Called once from init. A second call would add another observer pair, and every event would
     * then be handled twice. Both observers stop with the activity's lifecycle.
     */
    fun initLiveData() {
        //监听选中摄像头情况 确保只有当前这个是显示的状态下才进行刷新
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(activity, Observer { type: CamUpdateType ->
                if (type.updateType == 25) {
                    //kvs遇到的上下线状态变化，重新获取参数，重连
                    if (TextUtils.isEmpty(cameraId)) return@Observer
                    // Type 25 is handled before the visibility check below, so a KVS reconnect
                    // still runs while the activity is hidden. The status must be a String,
                    // otherwise the cast throws.
                    val kvsCamId = type.status as String
                    if (TextUtils.isEmpty(kvsCamId)) return@Observer
                    if (ShareCamUtil.macContrast(cameraId, kvsCamId)) {
                        Logger.d(TAG, "kvs拉流----------重新加载-----------")
                        // Resetting the ICE state to NEW before startCameraShow makes the KVS
                        // manager's connection state read as NEW when the restart begins.
                        KvsCamManager.getKvsManager(cameraId).curIceState =
                            PeerConnection.IceConnectionState.NEW
                        startCameraShow()
                    }
                }
                // From here on, events are ignored while the activity is not visible.
                if (!activity.isActivityVisible()) return@Observer
                when (type.updateType) {
                    16 -> {
                        if (TextUtils.isEmpty(cameraId)) return@Observer
                        val camRetryId = type.status as String
                        if (TextUtils.isEmpty(camRetryId)) {
                            return@Observer
                        }
                        // macContrast compares the two ids, so the retry reaches only the view
                        // bound to that camera.
                        if (ShareCamUtil.macContrast(cameraId, camRetryId)) {
                            CamBigShowViewUtils.updatePlayRetry(this)
                        }
                    }
                    7 -> {
                        // The status must be a Boolean. The mode is applied only when this view
                        // shows the selected camera.
                        val isCamPrivate = type.status as Boolean
                        //隐私模式-设置
                        Logger.d(TAG, "隐私模式--setCamPrivateMode=￥$isCamPrivate--cameraId=$cameraId")
                        //只考虑绑定摄像头
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            CamBigShowViewUtils.setCamPrivateMode(isCamPrivate, this)
                        }
                    }
                    21 -> {
                        if (TextUtils.isEmpty(cameraId)) return@Observer
                        Logger.d(TAG, "摄像头连接-UPDATE_REFRESH_CAM")
                        val refreshCamId = type.status as String
                        if (ShareCamUtil.macContrast(cameraId, refreshCamId)) {
                            // A refresh during loading (state 0) is dropped so it does not start a
                            // second connection.
                            if (curLoadStatus != 0) {
                                // 播放中且5秒内重复刷新时跳过
                                if (curLoadStatus == 2 && System.currentTimeMillis() - lastRefreshTime < 5000L) {
                                    // Each skipped refresh also moves the window. For example,
                                    // with state 2, a refresh at t=10000, a request at 13000 is
                                    // skipped and stored, and a request at 17000 is also skipped
                                    // (4000 < 5000). Only a gap of at least 5000 ms gets through.
                                    lastRefreshTime = System.currentTimeMillis()
                                    return@Observer
                                }
                                lastRefreshTime = System.currentTimeMillis()
                                Logger.d(TAG, "摄像头连接-刷新开始")
                                // Passes reConnect=true, which startCameraShow forwards only to
                                // startCameraShowTy on the P2P path.
                                startCameraShow(true)
                            }
                        }
                    }
                    10 -> {
                        //摄像头状态变更监听
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            // The status text becomes the tip. A false isShow becomes
                            // showAnim=true, so that tip fades out 3000 ms later.
                            val changeCamId = type.status as String
                            showPlayStateInfo(true, changeCamId, !type.isShow)
                        }
                    }
                    22 -> {
                        if (TextUtils.isEmpty(cameraId)) return@Observer
                        val offlineCamId = type.status as String
                        if (TextUtils.isEmpty(offlineCamId)) {
                            return@Observer
                        }
                        if (ShareCamUtil.macContrast(cameraId, offlineCamId)) {
                            //设备离线逻辑
                            CamBigShowViewUtils.updateOfflineCam(this)
                        }
                    }
                    // Types 3 and 9 compare ids through simplifyMac. On a match with a KVS device,
                    // this view's renderer becomes KvsCamManager's current show view.
                    3, 9 -> {
                        if (TextUtils.isEmpty(cameraId)) return@Observer
                        val selectCamStatus = type.status as String
                        if (TextUtils.isEmpty(selectCamStatus)) return@Observer
                        if (DeviceController.simplifyMac(selectCamStatus) == DeviceController.simplifyMac(cameraId)) {
                            Logger.d(TAG, "摄像头--大--被选中--cameraId=$cameraId----:status=${type.status}")
                            val selectDevice = DeviceUtil.getDevice(selectCamStatus)//切换Device
                            // A null device lookup gives a null devType, which no KVS list entry
                            // matches, so nothing is registered.
                            if (DeviceType.kvsCameras.contains(selectDevice?.devType)) {
                                KvsCamManager.setCurKvsShowView(binding.vKvsShow)
                            }
                        }
                    }
                }
            })
        //监听当前摄像头状态
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(activity, Observer { type: CamUpdateType ->
                //过滤掉不在显示的view，防止不同摄像头展现出来
                if(!activity.isActivityVisible()) return@Observer
                // Each branch below casts status to the type that branch expects, so a publisher
                // must send the matching type.
                when (type.updateType) {
                    2 ->
                        //摄像头播放暂停
                        if (ShareCamUtil.macContrast(type.cameraId, cameraId)) {
                            if (DeviceType.kvsCameras.contains(curCamType)) {
                                // Only KVS cameras react. True pauses the renderer; false calls
                                // disableFpsReduction, which is what the success paths send.
                                if (type.status as Boolean) {
                                    binding.vKvsShow.pauseVideo()
                                } else {
                                    binding.vKvsShow.disableFpsReduction()
                                }
                            }
                        }
                    5 -> {
                        //摄像头左上角录制视频 时间情况
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            // The timer is shown without a fade-out (showAnim=false), so it stays
                            // until a hide request.
                            val isShowVideo = type.status as Boolean
                            if (isShowVideo) {
                                showVideoTime(true, false)
                            } else {
                                showVideoTime(false, false)
                            }
                        }
                    }
                    12 -> {
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            val loadStatus = type.status as Int
                            // Moves to loading only from another state and only for KVS cameras. A
                            // repeated status 0 therefore does not redraw the overlay.
                            if (loadStatus == 0 && curLoadStatus != 0 && DeviceType.kvsCameras.contains(curCamType)) {
                                Logger.d(TAG, "kvs拉流-----加载中----")
                                setLoadingState(0)
                            }
                        }
                    }
                    17 -> {
                        // This branch does not compare camera ids, so every visible big view hides
                        // its recording timer. stopCameraShow publishes it.
                        if (type.status as Boolean) {
                            showVideoTime(false, false)
                        }
                    }
                    26 -> {
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            // Shows the playing state for the selected camera without touching
                            // playStatus or isCamConnecting on the managers.
                            setLoadingState(2)
                        }
                    }
                    1 -> {
                        // This branch does not compare camera ids; CamBigShowViewUtils receives
                        // this view to judge the clarity result.
                        CamBigShowViewUtils.updateClarityResult(this)
                    }
                }
            })


    }

    /**
     * An empty id is ignored and the previous binding stays. For cameras in tuyaCameras,
     * tyInitData runs once the type is known.
     */
    fun setCurCameraId(cameraId: String) {
        if (cameraId.isEmpty()) {
            return
        }
        this.cameraId = cameraId
        val device = DeviceUtil.getDevice(cameraId)
        // Read before any stream starts, so the type checks in setLoadingState and the observers
        // refer to this camera.
        curCamType = device?.devType
        if (DeviceType.tuyaCameras.contains(device?.devType)) {
            CamBigShowViewUtils.tyInitData(this)
        }
    }

    /**
     * 重连操作
     */
    fun startCameraShow(reConnect: Boolean = false) {
        // Hidden views never start streaming. Any view that is not VISIBLE, including INVISIBLE,
        // returns here.
        if (visibility != VISIBLE) return

        //第一步判断摄像头是否为空
        if (cameraId.isEmpty()) return
        val device = DeviceUtil.getDevice(cameraId)
        // Devices not in kvsCameras, including a failed lookup that gives null, take the P2P path.
        if (DeviceType.kvsCameras.contains(device?.devType)) {
            Logger.d(TAG, "kvs拉流------------开始尝试播放")
            CamBigShowViewUtils.startCameraShowKvs(cameraId,device,this)
        } else {
            Logger.d(TAG, "涂鸦拉流------------开始尝试播放")
            CamBigShowViewUtils.startCameraShowTy(cameraId,reConnect,device,this)
        }
    }

    /**
     * Waits for TyCamManager to provide a P2P object for cameraId before connecting. If none
     * exists yet, it polls up to 8 times with 500 ms between misses, about 4 seconds at most.
     * After the loop it connects whether or not the object appeared.
     */
    fun startTyConnect(curCamStatus: CamStatusInfo, reConnect: Boolean) {
        var p2p: ITuyaSmartCameraP2P<*>? = TyCamManager.getCameraP2P(cameraId)
        if (p2p == null) {
            Logger.d(TAG, "摄像头连接=setCamConnect1")
            // A new MainScope is created for each wait, so the loop and the connect run on the
            // main dispatcher.
            MainScope().launch {
                // 最多等待8次，每次500ms
                for (i in 0..7) {
                    p2p = TyCamManager.getCameraP2P(cameraId)
                    if (p2p != null) {
                        break
                    }
                    delay(500L)
                }
                Logger.d(TAG, "摄像头连接-setBigCamConnect1")
                setBigCamConnect(curCamStatus, reConnect)
            }
        } else {
            Logger.d(TAG, "摄像头连接-setBigCamConnect2")
            setBigCamConnect(curCamStatus, reConnect)
        }
    }

    /**
     * Marks the view as connecting, then asks TyCamManager to connect with the stored video
     * clarity and reConnect flag. Success and failure both return through setLoadingState.
     */
    private fun setBigCamConnect(curCamStatus: CamStatusInfo, reConnect: Boolean) {
        Logger.d(TAG, "摄像头连接-setBigCamConnect")
        isCamConnecting = true
        TyCamManager.setCamConnect(cameraId,
            object : OperationDelegateCallBack {
                override fun onSuccess(i: Int, i1: Int, s: String) {
                    ktxRunOnUi(this) {
                        Logger.d("Osc2k拉流------------拉流成功")
                        Logger.d(TAG, "摄像头连接=开启预览成功-onSuccess")
                        // Success clears the manager-wide initCamP2P flag.
                        TyCamManager.initCamP2P = false
                        setLoadingState(2)
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                            .setValue(
                                CamUpdateType(
                                    12,
                                    2,
                                    cameraId
                                )
                            )
                        //静音操作 --- 拉流显示画面的时候操作 每次去保持上次记录状态 初始化
                        val muteStatus = ShareCamUtil.getCamMute(cameraId)
                        // Only a stored mute status of 0 is re-sent, and only while the view is
                        // actually shown on screen. Any other status is left as it is.
                        if (muteStatus == 0 && isShown) {
                            Logger.d(TAG, "摄像头连接=setMute-isShown")
                            TyCamManager.setMute(
                                cameraId,
                                muteStatus,
                                object : OperationDelegateCallBack {
                                    override fun onSuccess(i: Int, i1: Int, s: String) {}
                                    override fun onFailure(i: Int, i1: Int, i2: Int) {}
                                })
                        }
                        // Marks the camera as playing in the shared status, then broadcasts update
                        // 2 with false, which the observer treats as "not paused".
                        TyCamManager.getCamStatus(cameraId).playStatus = true
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                            .setValue(
                                CamUpdateType(
                                    2,
                                    false,
                                    cameraId
                                )
                            )
                    }
                }

                override fun onFailure(i: Int, i1: Int, i2: Int) {
                    ktxRunOnUi(this) {
                        Logger.d(TAG, "摄像头连接=开启预览失败-setBigCamConnect--i=$i--i1=$i1--i2=$i2")
                        // When TyCamManager.curCamStatus equals 3, failure changes nothing. The
                        // overlay keeps its current state and isCamConnecting stays true.
                        if (TyCamManager.curCamStatus != 3) {
                            setLoadingState(1)
                            TyCamManager.disconnectCam(cameraId)
                        }
                    }
                }
            }, curCamStatus.videoClarity, false, reConnect, curCamType)
    }


    /**
     * Locks on this view instance, so concurrent stop calls for the same view run one after
     * another.
     */
    @Synchronized
    fun stopCameraShow(stopShowStatus: Int) {
        if (visibility != VISIBLE) return
        //第一步判断摄像头是否为空
        if (cameraId.isEmpty()) return
        // Update 17 with true reaches the observer, which hides the recording timer of every
        // visible big view.
        if (TyCamManager.curCamStatus == 2) { //播放状态才触发
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(17, true)
        }
        // The caller chooses the resulting overlay state, for example 1 for failed or 6 for
        // offline.
        setLoadingState(stopShowStatus)
        // In four-panel mode the overlay changes but the stream is not stopped here.
        if (!TyCamManager.isFourMode) {
            CamBigShowViewUtils.stopCameraShow(this)
        }
    }

    /**
     * Schedules the fade-out on this view's handler, so it runs after delayMillis on the UI
     * thread.
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        postDelayed({ ShareCamUtil.startAlphaOutAnim(animView) }, delayMillis)
    }

    /**
     * Showing fades the tip in. When showAnim is set, it fades out again 3000 ms later. Hiding
     * sets GONE at once with no animation.
     */
    fun showPlayStateInfo(isShow: Boolean, showText: String, showAnim: Boolean) {
        if (isShow) {
            binding.tvPlayStateTip.text = showText
            ShareCamUtil.startAlphaIntAnim(binding.tvPlayStateTip)
            if (showAnim) {
                startPlayAnim(binding.tvPlayStateTip, 3000)
            }
        } else {
            binding.tvPlayStateTip.visibility = GONE
        }
    }

    /**
     * Showing resets the timer text to 00:00:00 before ShareCamUtil.setVideoTime takes over.
     * Hiding fades out only when the part is visible, which avoids animating a view that is
     * already gone.
     */
    fun showVideoTime(isShow: Boolean, showAnim: Boolean) {
        if (isShow) {
            binding.tvVideoTime.text = "00:00:00"
            ShareCamUtil.setVideoTime(activity, binding.tvVideoTime, binding.ivRedCircle)
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim) {
                startPlayAnim(binding.clVideoPart, 3000)
            }
        } else {
            if (binding.clVideoPart.visibility == VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }

    /**
     * For an osc2k device that needs waking, it sends a wake-up over BLE when the phone has
     * scanned the camera's BLE address and over MQTT otherwise. Success starts the P2P connection.
     * Up to 3 attempts run in a row: failures 1 and 2 retry, and the third shows the failed state
     * and resets the counter.
     */
    fun osc2kWakeUp(curCamStatus: CamStatusInfo, reConnect: Boolean) {
        //需要连接的 osc2k设备
        val device = DeviceUtil.getDevice(cameraId)
        if (ShareCamUtil.isOsc2kNeedWakeUp(device)) {
            // The cast assumes isOsc2kNeedWakeUp only passes a PhysicalDevice; any other type
            // throws ClassCastException.
            val ble = device as PhysicalDevice
            val woCam = WoCameraDevice(ble)
            //判断手机蓝牙是否可以扫描到这个设备
            val bleMac: String = ble.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
            val scanDevice = DeviceUtil.getDevice(bleMac)
            //蓝牙扫描到手机检测
            val canBleScan: Boolean? = scanDevice?.let { getBleScanned(it) }
            Logger.d("Osc2k：是否手机蓝牙扫描到:$canBleScan")
            val cmdConnectType = if (canBleScan == true) CmdConnectType.CMD_BLE else CmdConnectType.CMD_MQTT
            //需要唤醒，走唤醒流程
            Logger.d("Osc2k拉流------------开始ble唤醒")
            // The !! throws NullPointerException when the device offers no Osc2kWakeUpAction.
            val wakeUpAction = woCam.getAction(Osc2kWakeUpAction::class.java)!!
            wakeUpAction.invoke(cmdConnectType) { result, reason ->
                Logger.d("Osc2k：唤醒结果:$result")
                Logger.d("Osc2k拉流------------唤醒结果:$result")
                if (result) {
                    //唤醒成功 再去执行拉流
                    wakeUpAttempt = 0
                    Logger.d("Osc2k拉流------------开始拉流")
                    startTyConnect(curCamStatus, reConnect)
                } else { // 激活唤醒失败 直接视频打开失败  再次唤醒 有个次数
                    wakeUpAttempt += 1
                    // Example: after the first failure wakeUpAttempt is 1 and the call repeats.
                    // After the third it reaches 3, resets to 0 and shows state 1.
                    if (wakeUpAttempt < 3) {
                        osc2kWakeUp(curCamStatus, reConnect)
                    } else {
                        wakeUpAttempt = 0
                        setLoadingState(1)
                    }
                }
            }
        } else {
            Logger.d("Osc2k：无需Hub唤醒，直接拉流")
            //无需Hub唤醒，直接拉流
            startTyConnect(curCamStatus, reConnect)
        }
    }

    /**
     * The single place the overlay changes: 0 loading, 1 failed with retry, 2 playing, 4 privacy,
     * 6 offline. Any other value only updates curLoadStatus and the two checks below.
     */
    fun setLoadingState(loadState: Int) {
        curLoadStatus = loadState
        when (loadState) {
            // 加载中
            0 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            // 加载失败
            1 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            // 预览成功
            2 -> {
                // State 2 hides the mask and the loading block; the privacy and offline blocks sit
                // inside that hidden block.
                binding.vCamShowMask.visibility = GONE
                binding.vCamLoadTip.llCamLoading.visibility = GONE
                if (DeviceType.tuyaCameras.contains(curCamType)) {
                    Logger.d(TAG, "摄像头连接------预览成功---ID:$cameraId")
                } else {
                    Logger.d(TAG, "kvs拉流------开启预览成功--开始播放---ID:$cameraId")
                }
            }
            // 隐私模式
            4 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            // 离线
            6 -> {
                // Offline drops the P2P video surface's children, so no stale frame stays behind
                // the mask.
                if (DeviceType.tuyaCameras.contains(curCamType)) {
                    binding.tcvCamera.removeAllViews()
                }
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = VISIBLE
            }
        }
        // Any state other than playing resets the KVS zoom, so a stream that comes back starts
        // unzoomed.
        if (DeviceType.kvsCameras.contains(curCamType) && loadState != 2) {
            binding.flKvsShow.restoreSize()
        }
        // Only states 1, 2, 4 and 6 end a P2P connection attempt, so loading (0) keeps
        // isCamConnecting as it was.
        if (DeviceType.tuyaCameras.contains(curCamType)&&(loadState==1||loadState==2||loadState==4||loadState==6)){
            isCamConnecting = false
        }
    }

    /**
     * Before cameraId is cleared, it marks the KVS manager for this id with rePullFlow = true.
     */
    fun release() {
        try {
            // Cleanup runs in a coroutine on the main dispatcher, so release returns before cameraId
            // is cleared and before the subscriber is unregistered.
            MainScope().launch {
                Logger.d(TAG, "摄像头销毁--大release--cameraId=$cameraId")
                if (!TextUtils.isEmpty(cameraId)) {
                    KvsCamManager.getKvsManager(cameraId).curKvsPlayStatus.rePullFlow =
                        true
                }
                cameraId = ""
                EventBus.getDefault().unregister(this@CamBigShowView)
                binding.vKvsShow.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "摄像头异常--CamBigShowView--错误=" + e.message)
        }
    }

    /**
     * Size changes reset the KVS zoom layout, so zoom does not carry over to a new size. P2P
     * cameras are left unchanged.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if ((w != oldw || h != oldh) && (DeviceType.kvsCameras.contains(curCamType))) {
            binding.flKvsShow.restoreSize()
        }
    }

    /**
     * Delivered on the main thread. Only messages with tag 1 act, and only when this view shows
     * the selected camera. The message object must be a Boolean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(data: EventBusMessage) {
        if (data.tag == 1 && ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), cameraId)) {
            // The identity hash is used only in the log line, to tell view instances apart.
            val memoryAddress = System.identityHashCode(this)
            Logger.d(TAG,"kvs拉流--eventbus-------关闭隐私模式--内存地址：$memoryAddress")
            val isPrivate = data.`object` as Boolean
            CamBigShowViewUtils.setCamPrivateMode(isPrivate,this)
        }
    }
}
