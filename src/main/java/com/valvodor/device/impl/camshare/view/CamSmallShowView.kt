/*
 * Drives one cell of a multi-camera grid hosted by a CamCommonShowActivity. The cell shows a live
 * KVS or Tuya stream, a loading, failure, privacy or offline overlay, or an add-camera button, and
 * setOneLoadingState picks which one. Setting curCameraId binds a device and hands it to
 * CamSmallShowViewUtils. startCameraShow takes the KVS or the Tuya path, and osc2kWakeUp can wake
 * an Osc2k camera through its hub before startTyConnect runs. Cells share state through the
 * LIVEDATA_CAM_DATA and LIVEDATA_CAM_UPDATE channels, EventBus messages and TyCamManager's
 * selected id, which each cell compares with its own cameraId through ShareCamUtil.macContrast.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.ktxRunOnUiDelay
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.CamOneItemBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.device.Osc2kWakeUpAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamBigShowViewUtils
import com.valvodor.device.impl.camshare.utils.CamSmallShowViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.VideoFrame

/**
 * 多格式下摄像头展示的view
 */
class CamSmallShowView : ConstraintLayout {
    val TAG = CamSmallShowView::class.java.simpleName

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    /**
     * The shorter constructors each pass defaults down this chain, so every inflation path reaches
     * this four-argument super call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * The cast runs during construction, so placing this view in any other host throws
     * ClassCastException at once. The activity is also the LifecycleOwner for the observers and
     * the owner of the shared ViewModel.
     */
    private val curActivity: CamCommonShowActivity = context as CamCommonShowActivity

    /**
     * An empty id marks an unbound cell; click handlers, observers and start/stop calls check for
     * it and bail out or fall back to state 5.
     */
    var cameraId = ""
    /**
     * Mirrors the last value passed to setOneLoadingState, except that init overwrites it with -1
     * at the end. The type 21 refresh handler restarts playback whenever this is not 0.
     */
    var curLoadStatus = 0

    private var callBack: DealCameraCallBack? = null

    /**
     * attachToRoot is true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    val binding = CamOneItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created once in init and reused by showDeleteBtn, which posts and removes the same instance
     * to schedule hiding the delete button.
     */
    private var cancleAnimTask: CancleAnimTask? = null
    private var deviceViewModel: DeviceViewModel? = null

    /**
     * The order matters. Click listeners come first, then the empty state 5, the LiveData
     * observers, the shared ViewModel, the KVS listeners and EventBus registration. curLoadStatus
     * is reset last so it does not keep the 5 written by setOneLoadingState.
     */
    init {
        binding.ivAddCamera.clickWithTrigger {
            // Adding and deleting are both ignored for users below the MANAGER family role.
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                return@clickWithTrigger
            }
            // The checkClickTip(3) gate applies only while this cell is not selected; a true
            // result swallows the tap.
            if (!isSelected) {
                val checkClickTip = ShareCamUtil.checkClickTip(3)
                if (checkClickTip) {
                    return@clickWithTrigger
                }
            }
            if (callBack != null) {
                callBack!!.addCamera()
            }
        }
        // Retry tap. With no network, the cell shows loading state 0 and publishes type 12 with
        // status 0. After 1500 ms it posts type 16 with this id, which the type 16 observer
        // answers with updatePlayRetry. With a network it restarts playback directly.
        binding.vCamLoadTip.ivCamRetry.clickWithTrigger {
            if (!NetUtils.isNetworkAvailable(CommonApp.instance)) {
                setOneLoadingState(0)
                LiveDataBus.get()
                    .with("LIVEDATA_CAM_UPDATE")
                    .value = CamUpdateType(
                    12,
                    0,
                    cameraId
                )

                postDelayed(
                    {
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_DATA")
                            .value = CamUpdateType(16, cameraId)
                    },

                    1500
                )
            } else {
                Logger.d(TAG, "摄像头拉流----重试按钮点击--cameraId=$cameraId")
                startCameraShow()
            }
        }
        // On an unselected cell the first tap only selects it; later taps go to privateTipBtn.
        binding.vCamLoadTip.tvPrivateTipBtn.clickWithTrigger {
            if (!isSelected) {
                updateSelectStatus()
            } else {
                CamSmallShowViewUtils.privateTipBtn(cameraId, curCamType, this)
            }
        }
        // Works only on a bound cell. After the delete callback, updateSelectStatus still
        // publishes this id as the selection.
        binding.ivDeleteCamera.clickWithTrigger {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                return@clickWithTrigger
            }
            if (cameraId.isNotEmpty()) {
                val checkClickTip = ShareCamUtil.checkClickTip(3)
                if (checkClickTip) {
                    return@clickWithTrigger
                }
                if (callBack != null) {
                    callBack!!.deleteCamera(cameraId)
                }
                updateSelectStatus()
            }
        }
        // Mask tap. On an empty cell, or while the add button shows, it only posts message 332.
        // Otherwise, when the cell is not yet selected, audio is muted through the KVS or Tuya
        // helper chosen by TyCamManager.curSelectType before the selection moves here.
        binding.vCamShowMask.clickWithTrigger {
            if (!isSelected) {
                val checkClickTip = ShareCamUtil.checkClickTip(3)
                if (checkClickTip) {
                    return@clickWithTrigger
                }
            }
            if (cameraId.isEmpty() || binding.ivAddCamera.isVisible) {
                EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                return@clickWithTrigger
            }
            if (!isSelected) {
                if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                    KvsCamUtils.setKvsVoiceMute()
                } else if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                    TyCamManager.setTyVoiceMute()
                }
            }
            // The global selection is updated before the type 9 broadcast, so observers that
            // compare against getCurSelectCamId already see this id.
            TyCamManager.setCurSelectCamId(cameraId)
            EventBus.getDefault().post(EventBusMessage(true, 332, ""))
            if (!isSelected) {
                LiveDataBus.get()
                    .with("LIVEDATA_CAM_DATA")
                    .value = CamUpdateType(9, cameraId)
                CamSmallShowViewUtils.updateCamStatus(cameraId, curLoadStatus)
            }
            // Always shows the delete button with the five-second auto-hide. The zoomable-frame
            // handler below toggles it instead.
            showDeleteBtn(true, true)

        }
        // Picks the FAQ resource by the selected camera type; OSC types get their own page. The
        // resource text is appended as an already encoded path under the https scheme and opened
        // in a Custom Tab, with WebviewFallback as the fallback.
        binding.vCamLoadTip.tvCamHelp.setOnClickListener {
            var assetPath = resources.getString(R.string.milebex_cam_offline_faq)
            if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                assetPath = resources.getString(R.string.milebex_osc_offline_faq)
            }
            val uri: Uri = Uri.Builder()
                .scheme("https")
                .appendEncodedPath(assetPath)
                .build()
            val customTabsIntent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(
                (context as Activity), customTabsIntent, uri, WebviewFallback()
            )
        }
        // Starts every cell in the add-camera state until an id is bound.
        setOneLoadingState(5)
        initLiveData()
        cancleAnimTask = CancleAnimTask(this)
        // Scoped to the activity, so every cell in the same activity gets the same DeviceViewModel
        // instance.
        deviceViewModel = ViewModelProviders.of(curActivity as FragmentActivity)
            .get(DeviceViewModel::class.java)

        // Single taps on the zoomable KVS frame follow the same selection steps as the mask.
        binding.flKvsShow.setClickListener(object : ZoomableFrameLayout.ClickListener {
            override fun onSingleClick() {
                if (!isSelected) {
                    val checkClickTip = ShareCamUtil.checkClickTip(3)
                    if (checkClickTip) {
                        return
                    }
                }
                if (cameraId.isEmpty() || binding.ivAddCamera.isVisible) {
                    EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                    return
                }
                if (!isSelected) {
                    if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                        KvsCamUtils.setKvsVoiceMute()
                    } else if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                        TyCamManager.setTyVoiceMute()
                    }
                }
                TyCamManager.setCurSelectCamId(cameraId)
                EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                if (!isSelected) {
                    LiveDataBus.get()
                        .with("LIVEDATA_CAM_DATA")
                        .value = CamUpdateType(9, cameraId)
                    CamSmallShowViewUtils.updateCamStatus(cameraId, curLoadStatus)
                }
                // Toggles the delete button: if hidden, it is shown with the auto-hide timer; if
                // shown, it is hidden at once.
                if (binding.ivDeleteCamera.visibility == GONE) {
                    showDeleteBtn(true, true)
                } else {
                    showDeleteBtn(false, true)
                }
            }

        })

        // checkKvsSuccess is checked when the frame arrives and again after the delay, because the
        // cell may be rebound or stopped during the wait.
        binding.vKvsShow.addFirstFrameListener(object : CustomSurfaceViewRender.FirstFrameListener {
            override fun onFirstFrame(frame: VideoFrame) {
                if (CamSmallShowViewUtils.checkKvsSuccess(this@CamSmallShowView)) {
                    val kvsManager = KvsCamManager.getKvsManager(cameraId)
                    // For example, if isSdEnter is true the overlay stays up 1000 ms longer;
                    // otherwise it is removed on the next UI run with a 0 ms delay.
                    val delayTime =
                        if (kvsManager.curKvsPlayStatus.isSdEnter) 1000L else 0L
                    ktxRunOnUiDelay(delayTime) {
                        if (CamSmallShowViewUtils.checkKvsSuccess(this@CamSmallShowView)) {
                            Logger.d(TAG, "kvs拉流------关闭加载圈--cameraId=$cameraId")
                            // Clears the SD flag and marks the stream as playing before the UI
                            // switches to state 2, so later reads of the play status match what is
                            // shown.
                            kvsManager.curKvsPlayStatus.isSdEnter = false
                            kvsManager.curKvsPlayStatus.isPlaying = true
                            setOneLoadingState(2)
                            LiveDataBus.get()
                                .with("LIVEDATA_CAM_UPDATE")
                                .value = CamUpdateType(12, 2, cameraId)

                            // Publishes type 2 with false. This cell's own type 2 observer reacts
                            // by calling disableFpsReduction on the KVS surface.
                            TyCamManager.getCamStatus(cameraId).playStatus = true
                            LiveDataBus.get()
                                .with("LIVEDATA_CAM_UPDATE")
                                .value =
                                CamUpdateType(2, false, cameraId)

                            CamBigShowViewUtils.updateCamClarity(cameraId)
                        }
                    }
                }
            }

        })
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // registration from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Overrides the 5 just stored by setOneLoadingState. Until another state is set, a type 21
        // refresh for this id will call startCameraShow(true).
        curLoadStatus = -1
    }

    /**
     * An empty id clears selection, the delete button and the overlay before cameraId is replaced.
     * A non-empty id sets the type from the device registry and runs tyInitData.
     */
    var curCameraId: String
        get() = cameraId
        set(id) {
            if (id.isEmpty()) {
                selectCamOneItem(false)
                showDeleteBtn(false, false)
                setOneLoadingState(5)
                if (curCamType in DeviceType.kvsCameras) {
                    // Runs while cameraId still holds the old id, so the re-pull targets the
                    // manager of the camera being unbound. curCamType keeps its previous value on
                    // this path.
                    KvsCamManager.getKvsManager(cameraId).rePullFlow()
                }
                cameraId = id
                return
            }
            this.cameraId = id
            // This is null when the device is not in the registry; then neither the Tuya nor the
            // KVS branches in setOneLoadingState match.
            curCamType = DeviceUtil.getDevice(id)?.devType
            CamSmallShowViewUtils.tyInitData(this)
        }

    fun setAddCameraCallBack(callBack: DealCameraCallBack) {
        this.callBack = callBack
    }

    /**
     * Makes this cell the selection and broadcasts it. The type 9 broadcast and updateCamStatus
     * run only when the cell was not already selected. Each cell's type 9 observer then sets or
     * clears its own highlight.
     */
    private fun updateSelectStatus() {
        TyCamManager.setCurSelectCamId(cameraId)
        EventBus.getDefault().post(EventBusMessage(true, 332, ""))
        if (!isSelected) {
            LiveDataBus.get()
                .with("LIVEDATA_CAM_DATA")
                .value = CamUpdateType(9, cameraId)
            CamSmallShowViewUtils.updateCamStatus(cameraId, curLoadStatus)
        }
    }

    /**
     * Polled by startTyConnect for the Tuya bitrate; a null value counts as 0 kbps.
     */
    var smallCameraP2P: ITuyaSmartCameraP2P<Any>? = null

    var curCamType: String? = null

    /**
     * Both observers are tied to the activity's lifecycle and drop every event while the activity
     * is not visible. Calling this again would attach a second set of observers to the same
     * channels.
     */
    fun initLiveData() {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe((curActivity as LifecycleOwner)) {
                if (!curActivity.isActivityVisible) return@observe
                when (it.updateType) {
                    9 -> {
                        // Type 9 carries the selected id in status as a String; any other status
                        // type makes the cast throw.
                        if (!TextUtils.isEmpty(cameraId) && !TextUtils.isEmpty(it.status as String)) {
                            Logger.d(TAG, "摄像头--小--被选中--cameraId$cameraId----:status" + it.status)
                            val macContrast = ShareCamUtil.macContrast(it.status as String, cameraId)
                            selectCamOneItem(macContrast)
                            // Only the cell that matches the selection, and only for a KVS device,
                            // becomes KvsCamManager's current show view.
                            if (macContrast && DeviceUtil.getDevice(it.status as String)?.devType in DeviceType.kvsCameras) {
                                KvsCamManager.setCurKvsShowView(binding.vKvsShow)
                            }
                        }
                    }
                    16 -> {
                        if (!TextUtils.isEmpty(cameraId) && !TextUtils.isEmpty(it.status as String)) {
                            Logger.d(
                                TAG,
                                "摄像头重试--curCameraId=$cameraId--fromCameraId=${it.status}"
                            )
                            if (ShareCamUtil.macContrast(cameraId, it.status as String)) {
                                CamSmallShowViewUtils.updatePlayRetry(this)
                            }
                        }
                    }
                    22 -> {
                        if (!TextUtils.isEmpty(cameraId) && !TextUtils.isEmpty(it.status as String)) {
                            // Type 22 runs the offline update when the ids match, or on every
                            // bound cell when isShow is false.
                            if (ShareCamUtil.macContrast(cameraId, it.status as String) || !it.isShow) {
                                CamSmallShowViewUtils.updateOfflineCam(this)
                            }
                        }
                    }
                    13 -> {
                        if (!TextUtils.isEmpty(cameraId) && !TextUtils.isEmpty(it.status as String)) {
                            if (ShareCamUtil.macContrast(cameraId, it.status as String)) {
                                // Type 13 for this id unbinds the cell through the setter, which
                                // resets it to the add-camera state.
                                curCameraId = ""
                            }
                        }
                    }
                    7 -> {
                        // 收到摄像头隐私模式change
                        if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), cameraId)) {
                            CamSmallShowViewUtils.setCamPrivateMode(it.status as Boolean, this)
                        }
                    }
                    21 -> {
                        if (TextUtils.isEmpty(cameraId)) {
                            return@observe
                        }
                        Logger.d(TAG, "摄像头连接-UPDATE_REFRESH_CAM(small)")
                        // Type 21 reconnects unless the cell is already in loading state 0, so an
                        // in-progress load is not started twice.
                        if (ShareCamUtil.macContrast(cameraId, it.status as String) && curLoadStatus != 0) {
                            startCameraShow(true)
                        }
                    }
                }
            }

        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe((curActivity as LifecycleOwner)) {
                if (!curActivity.isActivityVisible) return@observe
                when (it.updateType) {
                    // Only KVS cells react: status true pauses the surface, false calls
                    // disableFpsReduction.
                    2 -> {
                        if (ShareCamUtil.macContrast(it.cameraId, cameraId)) {
                            val curCamType = curCamType
                            if (curCamType in DeviceType.kvsCameras) {
                                if (it.status as Boolean) {
                                    binding.vKvsShow.pauseVideo()
                                } else {
                                    binding.vKvsShow.disableFpsReduction()
                                }

                            }
                        }
                    }
                    5 -> {
                        // Only the selected cell shows or hides the recording time, and without
                        // the timed fade-out.
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            if (it.status as Boolean) {
                                showVideoTime(true, false)
                            } else {
                                showVideoTime(false, false)
                            }
                        }
                    }
                    17 -> {
                        // Type 17 with true hides the time on every cell, whatever its id.
                        if (it.status as Boolean) {
                            showVideoTime(false, false)
                        }
                    }
                    28 -> {
                        // 收到摄像头隐私模式change
                        val curTopic = it.cameraId
                        // Type 28 carries an MQTT topic in its cameraId field. With user U,
                        // simplified MAC M and type T, the expected value is
                        // switchlink/U/M/T/kvsBackToApp. Only an exact match applies the Boolean
                        // status.
                        val correctTopic =
                            "switchlink/${UserUtil.getUserId()}/${DeviceController.simplifyMac(cameraId)}/$curCamType/kvsBackToApp"
                        Logger.d(TAG, "隐私模式更新--curTopic=$curTopic--curCameraId=$cameraId")
                        if (curTopic == correctTopic) {
                            val isPrivateMode = it.status as Boolean
                            val device = DeviceUtil.getDevice(cameraId)
                            // The privacy flag is stored in the device's run data before the UI
                            // changes, so later reads of WO_PRIVACY_MODE agree with the overlay.
                            device?.setRunBoolValue(RunDataType.WO_PRIVACY_MODE, isPrivateMode)
                            CamSmallShowViewUtils.setCamPrivateMode(isPrivateMode, this)
                        }
                    }
                    1 -> {
                        // Only in the selected cell, the play-state tip fades out two seconds
                        // after type 1 arrives.
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                cameraId
                            )
                        ) {
                            startPlayAnim(binding.tvPlayStateTip, 2000L)
                        }
                    }
                }
            }
    }

    /**
     * Does nothing while the cell is hidden. An unbound cell falls back to state 5. KVS types take
     * the KVS path, and every other type, including a device missing from the registry, takes the
     * Tuya path.
     */
    fun startCameraShow(reConnect: Boolean = false) {
        if (this.visibility != VISIBLE) return
        if (cameraId.isEmpty()) {
            setOneLoadingState(5)
            return
        }
        val device = DeviceUtil.getDevice(cameraId)
        when (device?.devType) {
            in DeviceType.kvsCameras -> {
                Logger.d(TAG, "kvs拉流--四宫格----开始尝试播放--ID=$cameraId")
                CamSmallShowViewUtils.startCameraShowKvs(cameraId, device, this)
            }
            else -> {
                Logger.d(TAG, "涂鸦拉流--四宫格----开始尝试播放--ID=$cameraId")
                CamSmallShowViewUtils.startCameraShowTy(cameraId, reConnect, device, this)
            }
        }
    }

    /**
     * Counts consecutive failed wake attempts across the recursive calls below.
     */
    private var wakeUpAttempt: Int = 0
    /**
     * @param reConnect 是否重新断开连接
     */
    fun osc2kWakeUp(reConnect: Boolean) {
        val device = DeviceUtil.getDevice(cameraId)
        if (ShareCamUtil.isOsc2kNeedWakeUp(device)) {
            val woCameraDevice = WoCameraDevice(device as PhysicalDevice)
            val bleMac = device.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
            // The hub is looked up by the BLE MAC stored in the camera's run data.
            val hubDevice = DeviceUtil.getDevice(bleMac)
            val isHubBleScanned = hubDevice?.getBleScanned()
            Logger.d("Osc2k：是否手机蓝牙扫描到:$isHubBleScanned")
            val cmdConnectType = if (isHubBleScanned == true) CmdConnectType.CMD_BLE else CmdConnectType.CMD_MQTT
            val wakeUpOsc2kAction = woCameraDevice.getAction(Osc2kWakeUpAction::class.java)!!
            wakeUpOsc2kAction.invoke(cmdConnectType) { success, _ ->
                Logger.d("Osc2k：唤醒结果:$success")
                if (success) {
                    // The counter is cleared on success and when the attempts run out.
                    wakeUpAttempt = 0
                    startTyConnect(reConnect)
                } else {
                    // Trace: the first failure makes the count 1 and retries, the second makes it
                    // 2 and retries, and the third makes it 3, which is not below 3. So one call
                    // chain wakes at most three times before showing the failure state.
                    wakeUpAttempt += 1
                    if (wakeUpAttempt < 3) osc2kWakeUp(reConnect) else {
                        wakeUpAttempt = 0
                        setOneLoadingState(1)
                    }

                }
            }
        } else {
            Logger.d("Osc2k：无需Hub唤醒，直接拉流")
            startTyConnect(reConnect)
        }
    }

    /**
     * Connects through TyCamManager with request value 2 and passes reConnect and the current
     * type. Success and failure both switch the overlay, and failure also disconnects.
     */
    fun startTyConnect(reConnect: Boolean) {
        TyCamManager.setCamConnect(cameraId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                MainScope().launch(Dispatchers.Main) {
                    // 涂鸦摄像头等待码率大于0，最多等待60次
                    if (curCamType in DeviceType.tuyaCameras) {
                        // Polls at most 60 times with 100 ms gaps, about six seconds. It stops
                        // early once the bitrate is above 0 or the cell is unbound. If every poll
                        // stays at 0, the code still goes on to state 2.
                        JUST_LOG_TAG@ for (index in 60 downTo 1) {
                            val videoBitRateKbps = smallCameraP2P?.videoBitRateKbps?.toInt() ?: 0
                            Logger.d(TAG, "涂鸦拉流----kbps=$videoBitRateKbps--ID=$cameraId")

                            if (videoBitRateKbps <= 0 && cameraId.isNotEmpty()) {
                                Logger.d("涂鸦拉流----kbps为0，等待--ID=$cameraId")
                                delay(100)
                            } else {
                                Logger.d(TAG, "涂鸦拉流---结束---kbps=$videoBitRateKbps--ID=$cameraId")
                                break@JUST_LOG_TAG
                            }
                        }
                    }
                    Logger.d("涂鸦拉流------开始拉流--ID=$cameraId")
                    // Skipped when the cell was unbound while waiting, so an empty cell is not
                    // switched to the playing state.
                    if (cameraId.isNotEmpty()) {
                        setOneLoadingState(2)
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_UPDATE")
                            .value = CamUpdateType(12, 2, cameraId)
                    }
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.e(TAG, "开启预览失败")
                // After 500 ms the failure overlay is shown and then the camera is disconnected.
                postDelayed(
                    {
                        setOneLoadingState(1)
                        TyCamManager.disconnectCam(cameraId)
                    }, 500
                )
            }

        }, 2, reConnect = reConnect, camType = curCamType)
    }

    /**
     * Like startCameraShow, it ignores hidden cells and resets unbound ones to state 5. Otherwise
     * it shows the given state before CamSmallShowViewUtils stops the stream.
     */
    fun stopCameraShow(stopShowStatus: Int) {
        if (this.visibility != VISIBLE) return
        if (cameraId.isEmpty()) {
            setOneLoadingState(5)
            return
        }
        setOneLoadingState(stopShowStatus)
        CamSmallShowViewUtils.stopCameraShow(this)
    }

    /**
     * The fade-out is posted on this view's handler, so it runs on the main thread after the given
     * delay.
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        postDelayed({ ShareCamUtil.startAlphaOutAnim(animView) }, delayMillis)
    }

    /**
     * isSelected is the View's own selected flag. The tap handlers and updateSelectStatus read it
     * to tell whether this cell is already the selection.
     */
    fun selectCamOneItem(isSelect: Boolean) {
        if (isSelect) {
            binding.vCamOneBg.visibility = VISIBLE
            isSelected = true
        } else {
            binding.vCamOneBg.visibility = GONE
            isSelected = false
        }
    }

    /**
     * Showing resets the text to zero, starts the timer through ShareCamUtil and fades the panel
     * in. With showAnim, the panel also fades out three seconds later. Hiding runs only when the
     * panel is visible and also stops the red dot's animation.
     */
    fun showVideoTime(isShow: Boolean, showAnim: Boolean) {
        if (isShow) {

            binding.tvVideoTime.text = "00:00:00"
            ShareCamUtil.setVideoTime(
                curActivity as AppCompatActivity,
                binding.tvVideoTime,
                binding.ivRedCircle
            )
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim) {
                startPlayAnim(binding.clVideoPart, 3000L)
            }
        } else {
            if (binding.clVideoPart.isVisible) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }

    /**
     * Any pending auto-hide is removed first, so repeated calls restart the five-second window and
     * a hide without animation cannot be undone by an earlier timer.
     */
    fun showDeleteBtn(isShow: Boolean, isNeedAnim: Boolean) {
        cancleAnimTask?.let { removeCallbacks(it) }
        if (isShow) {
            binding.ivDeleteCamera.visibility = VISIBLE
            if (isNeedAnim) {
                cancleAnimTask?.let { postDelayed(it, 5000L) }
            }
        } else {
            binding.ivDeleteCamera.visibility = GONE
        }
    }

    /**
     * Records the state and then sets the overlay: 2 hides the overlay, 1 shows the failure text
     * with retry, 5 shows the add button, 0 shows the spinner with the loading text, 4 shows the
     * privacy tip and 6 the offline tip. Any other value only updates curLoadStatus.
     */
    fun setOneLoadingState(loadState: Int) {
        curLoadStatus = loadState
        when (loadState) {
            2 -> {
                binding.vCamShowMask.visibility = GONE
                binding.vCamLoadTip.llCamLoading.visibility = GONE
                binding.ivAddCamera.visibility = GONE
                // In state 2 the KVS frame is shown only for KVS types and hidden for Tuya types.
                // An unknown type leaves it as it was.
                if (curCamType in DeviceType.tuyaCameras) {
                    binding.flKvsShow.visibility = GONE
                    Logger.d(TAG, "摄像头连接--四宫格--------预览成功")
                } else if (curCamType in DeviceType.kvsCameras) {
                    binding.flKvsShow.visibility = VISIBLE
                    Logger.d(TAG, "kvs拉流--四宫格----开启预览成功--开始播放")
                }
            }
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
                binding.ivAddCamera.visibility = GONE
            }
            5 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = GONE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
                binding.ivAddCamera.visibility = VISIBLE
            }
            0 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
                binding.ivAddCamera.visibility = GONE
            }
            4 -> {
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
                binding.ivAddCamera.visibility = GONE
            }
            6 -> {
                // Only Tuya cells clear the views of their camera container when going offline.
                if (curCamType in DeviceType.tuyaCameras) {
                    binding.tcvSmallCamera.removeAllViews()
                }
                binding.vCamShowMask.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = VISIBLE
                binding.ivAddCamera.visibility = GONE
            }
        }
    }

    /**
     * Clearing cameraId makes every later handler treat the cell as unbound. This is also where
     * the view leaves EventBus and releases the KVS surface.
     */
    fun release() {
        try {
            // The work runs on Dispatchers.Main. The KVS re-pull flag is set before cameraId is
            // cleared because the manager is looked up by that id.
            MainScope().launch(Dispatchers.Main) {
                try {
                    Logger.d(TAG, "摄像头销毁--小release--cameraId=$cameraId")
                    if (!TextUtils.isEmpty(cameraId)) {
                        KvsCamManager.getKvsManager(cameraId)
                            .curKvsPlayStatus.rePullFlow = true
                    }
                    cameraId = ""
                    EventBus.getDefault().unregister(this@CamSmallShowView)
                    binding.vKvsShow.release()
                } catch (exc: Exception) {
                    exc.printStackTrace()
                    Logger.d(TAG, "摄像头异常--CamSmallShowView--错误=${exc.message}")
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
            Logger.d(TAG, "摄像头异常--CamSmallShowView--错误=${exc.message}")
        }
    }

    /**
     * Delivered on the main thread. Tag 1 applies the Boolean in the message object as the privacy
     * mode, and only in the selected cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(eventBusMessage: EventBusMessage) {
        if (eventBusMessage.tag == 1 && ShareCamUtil.macContrast(
                TyCamManager.getCurSelectCamId(),
                cameraId
            )
        ) {
            Logger.d(TAG, "kvs拉流--小-------关闭隐私模式--内存地址：${System.identityHashCode(this)}")
            CamSmallShowViewUtils.setCamPrivateMode(eventBusMessage.`object` as Boolean, this)
        }

    }

    /**
     * Implemented by the host: addCamera runs from the add button and deleteCamera from the delete
     * button, each only for managers.
     */
    interface DealCameraCallBack {
        fun addCamera()
        fun deleteCamera(cameraId: String)
    }

    /**
     * Posted by showDeleteBtn five seconds after the delete button appears; running it only hides
     * that button.
     */
    class CancleAnimTask(var camSmallShowView: CamSmallShowView) : Runnable {
        override fun run() {
            camSmallShowView.binding.ivDeleteCamera.visibility = GONE
        }

    }

}
