/*
 * Hosts the camera viewing screen for tuyaCameras and kvsCameras, with a single or four-camera
 * grid, a bottom menu pager and OSC battery-saving tips. setup runs initView, which first writes
 * this device into TyCamManager's shared selection state. It then runs initData, which branches on
 * that state, and initLiveData, whose CamUpdateType messages drive most later UI changes through
 * integer update types. setMenuStatus enables or dims the controls for a camera status and starts
 * or cancels the OSC tip timer, which chains into setAutoCloseJob and disconnectOsc. Network,
 * MQTT, headset, device-data and EventBus callbacks feed the same views, and onDestroy unregisters
 * them before tearing down the shared camera managers.
 */
package com.valvodor.device.impl.camshare.activity

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.isMsgNeedPop
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.bean.OscTipTime
import com.valvodor.device.impl.camshare.dialog.CamSdTipDialog
import com.valvodor.device.impl.camshare.dialog.OscBatterySaveTipDialog
import com.valvodor.device.impl.camshare.fragment.ControlFragment
import com.valvodor.device.impl.camshare.fragment.DirectionFragment
import com.valvodor.device.impl.camshare.fragment.EventFragment
import com.valvodor.device.impl.camshare.fragment.PlayBackFragment
import com.valvodor.device.impl.camshare.manager.AddCamManager
import com.valvodor.device.impl.camshare.manager.CamOTAManager
import com.valvodor.device.impl.camshare.manager.RnCamManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.CamViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamBigShowView
import com.valvodor.device.impl.camshare.view.SiteHelpDialog
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.fragment.KvsControlFragment
import com.valvodor.device.impl.kvs.fragment.KvsDirectionFragment
import com.valvodor.device.impl.kvs.fragment.KvsEventFragment
import com.valvodor.device.impl.kvs.fragment.KvsPlayBackFragment
import com.valvodor.device.impl.kvs.manager.HeadSetMonitor
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.manager.TyPtzManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.PeerConnection

import pub.devrel.easypermissions.EasyPermissions
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * The activity registers itself with NetworkStatusCallback as a NetStateChangeObserver. That
 * registration is how onNetConnected and onNetDisconnected get called. DeviceObserver supplies
 * onDeviceDataChanged, which forwards run-data changes to CamViewUtils.
 */
@Route(path = RoutePath.deviceCamCommonShow)
class CamCommonShowActivity : TuyaCameraBaseActivity<ActivityCommonCamShowBinding>(),
    NetStateChangeObserver, DeviceObserver {
    /**
     * eventFragment and playBackFragment are lateinit, unlike the nullable fragment fields.
     * Reading either one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eventFragment: EventFragment
    var directionFragment: DirectionFragment? = null
    var controlFragment: ControlFragment? = null
    lateinit var playBackFragment: PlayBackFragment

    /**
     * The KVS fragments stay null until assigned. Update type 6 reaches kvsControlFragment only
     * through a safe call, so a null fragment just skips the privacy update.
     */
    var kvsEventFragment: KvsEventFragment? = null
    var kvsDirectionFragment: KvsDirectionFragment? = null
    var kvsControlFragment: KvsControlFragment? = null
    var kvsPlayBackFragment: KvsPlayBackFragment? = null

    private lateinit var topbarWrapper: QMUITopBarWrapper
    /**
     * Filled in initView from device.uniqueId(), after initCamStatus has made the same id the
     * shared selected camera.
     */
    private var curShowCamId = ""

    /**
     * Becomes true in setMenuStatus once controls are enabled. The tip-time callback in initData
     * reads it, so a timer is started there only if playback has already begun.
     */
    private var playing = false

    var showCloudTip = false
    /**
     * Starts true. Closing the flow tip sets it false, and after that the type-12 handler never
     * shows the mobile-data tip again for the rest of this activity's life.
     */
    var showFlowTip = true
    /**
     * Holds the most recent battery-save tip dialog. Each new tip dismisses the previous dialog
     * before replacing it, so at most one is shown.
     */
    internal var timeTipDialog: OscBatterySaveTipDialog? = null
    var camSdTipDialog: CamSdTipDialog? = null
    var curVoiceMode = 0

    /**
     * Tip timer built by setTimerJob. It is cancelled on onStop, on entering four mode, on
     * auto-close, and whenever setMenuStatus disables controls with cancelJob true.
     */
    var timerJob: Job? = null
    /**
     * Runs the 30-second countdown to disconnectOsc. setAutoCloseJob cancels any previous
     * countdown before starting a new one.
     */
    internal var autoCloseJob: Job? = null
    var isFullScreen = false
    /**
     * Set true after an automatic disconnect. Reset to false the next time setMenuStatus enables
     * the controls.
     */
    internal var hasAutoPaused = false
    override val TAG: String = this::class.java.simpleName
    /**
     * Filled on an IO coroutine by initStatus for tuya cameras. It stays null until that call
     * returns and stays null for KVS cameras.
     */
    var deviceAllDps: Map<String, Any>? = null
    /**
     * Created and registered in registerHeadSetMonitor. unregisterHeadSetMonitor needs that to
     * have run first, or the lateinit read throws.
     */
    private lateinit var headSetMonitorReceiver: HeadSetMonitor

    /**
     * Returns true so MQTT traffic is wanted for this screen. Payloads are handed to
     * CamViewUtils.onKvsMqttMsg in onMqttMsg.
     */
    override fun needMqttMsg(): Boolean = true
    override fun needGetHomeDetail() = false

    override fun onSetupSystemBar() {
        super.onSetupSystemBar()
    }

    /**
     * Order matters here. initView calls initCamStatus, which sets TyCamManager.curSelectType and
     * the selected id. initData and the LiveData observers then branch on those values, so moving
     * initData ahead of initView would read the previous screen's selection.
     */
    override fun setup() {
        super.setup()
        initView()
        initData()
        initLiveData()
        CamViewUtils.checkOtaShow(device, this)
        CamViewUtils.initLoading(this)
        registerHeadSetMonitor()
        NetworkStatusCallback.registerObserver(this)
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber if setup runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Refreshes the voice-mode UI for whichever camera is currently selected, using the KVS or
     * non-KVS helper by device type. The alarm view is refreshed only while its panel is visible.
     */
    override fun onResume() {
        super.onResume()
        try {
            val curDevice = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
            if (curDevice != null) {
                if (DeviceType.kvsCameras.contains(curDevice.devType)) {
                    CamViewUtils.updateKvsVoiceMode(curDevice, binding)
                } else {
                    CamViewUtils.updateVoiceMode(curDevice, this, binding)
                }
                if (binding.clTipPart.llAlarmPart.visibility == View.VISIBLE) {
                    CamViewUtils.updateOscAlarm(curDevice, binding)
                }
            }
            // In fullscreen the system navigation bar is hidden again on every resume.
            if (isFullScreen) {
                StatusBarUtil.hideBottomUIMenu(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For KVS cameras, compares the microphone permission now with the state recorded before
     * leaving. The ICE state is reset to NEW only when the two differ and the permission is now
     * granted. Other camera types skip this check.
     */
    override fun onStart() {
        super.onStart()
        if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            val hasAudioPerm = EasyPermissions.hasPermissions(
                this,
                Manifest.permission.RECORD_AUDIO
            )
            val kvsPullFlowManager =
                KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            if (kvsPullFlowManager.getHasPermBeforeLeave() != hasAudioPerm) {
                Logger.d("kvs拉流-----onStart-------是否有麦克风权限=$hasAudioPerm")
                if (hasAudioPerm) {
                    kvsPullFlowManager.setCurIceState(PeerConnection.IceConnectionState.NEW)
                }
            }
        }
    }

    /**
     * While stopped in four-camera mode, the four-camera selection is flagged as changed. The
     * warning and flight switches are handed to CamViewUtils, and the OSC tip timer is cancelled
     * so no tip dialog fires in the background.
     */
    override fun onStop() {
        super.onStop()
        if (TyCamManager.isFourMode) {
            TyCamManager.setChangeFourCamSelect(true)
        }
        CamViewUtils.setWarnSwitch(this)
        CamViewUtils.setFlightSwitch(this)
        timerJob?.cancel()
    }

    /**
     * Builds the top bar by hand: a bold centred title, a 40 dp back button and a right text view.
     * The right view is later swapped for the settings icon. It then wires every control's click
     * handler, sets up the add-camera lists and the bottom menu, and shows the battery status.
     */
    fun initView() {
        loading.setLoadingText(R.string.camera_action_performing)
        // Must run before curShowCamId is read and before any handler below calls
        // getCurSelectCamId, because it installs this device as both main and selected camera.
        initCamStatus()
        curShowCamId = device!!.uniqueId()
        val devName = device!!.devName

        val activity = this
        val context: Context = activity
        val topBar = binding.layoutTopbar
        val titleView = TextView(context)
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resIdToDimens(com.tuya.ota.R.dimen.sp_16)
        )
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null device name hides the title view entirely instead of showing an empty label.
        if (devName != null) {
            titleView.text = devName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60 percent of screen width. On a 1080 px wide screen the result is
        // (1080 × 0.6).toInt() = 648 px, and longer names end in an ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // The button starts with a plain finish(). Further down, resetLeftImageOnClickListener on
        // the wrapper is given finishActivity instead.
        backButton.setOnClickListener { activity.finish() }
        backButton.setPadding(
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8),
            dp2px(context, 8)
        )
        topBar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(context)
        rightView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(
            QMUIDisplayHelper.dp2px(context, 8),
            0,
            QMUIDisplayHelper.dp2px(context, 8),
            0
        )
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topBar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // The white color is resolved from another library's R class. If resolving or applying it
        // throws, the exception is printed and the rest of the top-bar setup still runs.
        try {
            topBar.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        topbarWrapper = QMUITopBarWrapper(
            backButton,
            titleView,
            rightView,
            topBar
        )
        // The right text is replaced by the settings icon. On click, checkClickTip(3) may veto the
        // action. Otherwise the route is chosen by whether the selected type is a tuya or KVS
        // camera, and other types navigate nowhere. In every case the four-camera selection is
        // then flagged as changed.
        topbarWrapper.replaceRightText2Image(
            activity,
            R.mipmap.icon_menu_setting
        ) {
            if (ShareCamUtil.checkClickTip(3)) {
                return@replaceRightText2Image
            }
            val deviceId = TyCamManager.getCurSelectCamId()
            if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                ARouterUtil.navigation(activity, "/device/deviceComCamSettings", "deviceMac", deviceId)
            } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                ARouterUtil.navigation(activity, "/device/deviceKvsCamSettings", "deviceMac", deviceId)
            }
            TyCamManager.setChangeFourCamSelect(true)
        }
        topbarWrapper.resetLeftImageOnClickListener {
            finishActivity()
        }

        // Each voice animation gets its asset image folder set before its animation resource is
        // loaded.
        binding.lvSingleVoiceAni.setImageAssetsFolder("single_cam_voice/")
        binding.lvSingleVoiceAni.setAnimation(R.raw.cam_single_voice)
        binding.vCamBottomMenu.lvTwoVoiceAni.setImageAssetsFolder("two_cam_voice/")
        binding.vCamBottomMenu.lvTwoVoiceAni.setAnimation(R.raw.cam_two_voice)

        // getCamMute stores the mute state as an int, and only the value 1 counts as muted for the
        // view.
        val mute = ShareCamUtil.getCamMute(device!!.uniqueId())
        CamViewUtils.setCamViewMute(mute == 1, activity)
        binding.ivCamMute.clickWithTrigger {
            // ivPlayPause.isSelected is set to the inverse of the camera's playStatus (see update
            // type 9), so a selected button means the stream is paused. While paused, mute,
            // quality and recording refuse to act and show the pause tip.
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip(1)) {
                return@clickWithTrigger
            }
            CamViewUtils.setCamMute()
        }
        CamViewUtils.setCamQualityText(activity)

        binding.tvCamQuality.clickWithTrigger {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            CamViewUtils.setCamQuality()
        }
        binding.vCamBottomMenu.ivPlayPause.clickWithTrigger {
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            CamViewUtils.setCamPlayPause(activity)
        }
        binding.vCamBottomMenu.ivFullView.clickWithTrigger {
            CamViewUtils.setFullView(activity)
        }
        binding.vCamBottomMenu.ivShortCut.clickWithTrigger {
            // When curCamStatus is 3, snapshots are refused with the cam_turn_off_privacy_tip
            // toast.
            if (TyCamManager.curCamStatus == 3) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            CamViewUtils.setCamPhoto(activity)
        }
        binding.vCamBottomMenu.ivVideoBtn.clickWithTrigger {
            if (binding.vCamBottomMenu.ivPlayPause.isSelected) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            // With curCamStatus 1 or 4 the record action runs without checkClickTip(2). In any
            // other status checkClickTip(2) runs first and can cancel it.
            if (TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 4) {
                CamViewUtils.setCamVideo(activity)
            } else {
                if (ShareCamUtil.checkClickTip(2)) {
                    return@clickWithTrigger
                }
                CamViewUtils.setCamVideo(activity)
            }
        }

        // Toggles between single and four-camera layout. It does nothing while the disconnect
        // layer is visible or when checkClickTip(3) vetoes.
        binding.ivFourBtn.clickWithTrigger {
            if (binding.layoutDisconnect.root.visibility == View.VISIBLE) {
                return@clickWithTrigger
            }
            if (ShareCamUtil.checkClickTip(3)) {
                return@clickWithTrigger
            }
            // The button's selected state is taken as the current mode, so every call below
            // receives the inverse. For example, selected false leads to setFourMode(true) and the
            // button ends up selected.
            val fourSelect = binding.ivFourBtn.isSelected
            TyCamManager.setFourMode(!fourSelect)
            // Entering four mode cancels the OSC tip timer, and setTimerJob itself refuses to
            // start one while isFourMode is set.
            if (TyCamManager.isFourMode) {
                timerJob?.cancel()
            }
            KvsCamManager.rePullFlowKvs()
            TyCamManager.setChangeFourCamSelect(!fourSelect)
            CamViewUtils.setCamQualityText(activity)
            CamViewUtils.setCameraViewSize(activity)
            binding.vCameraVpView.setCamIdFourBean()
            binding.vCameraVpView.setCamMode(!fourSelect)
            binding.ivFourBtn.isSelected = !fourSelect
        }
        // Closing the mobile-data tip also clears showFlowTip, so later type-12 updates keep it
        // hidden.
        binding.clTipPart.ivFlowClose.setOnClickListener {
            binding.clTipPart.clFlowTip.visibility = View.GONE
            showFlowTip = false
        }
        // Clears showLowBattery on the selected camera's shared status. Later type-9 selections of
        // that camera then keep the low-battery tip hidden.
        binding.clTipPart.ivBatteryClose.setOnClickListener {
            binding.clTipPart.clBatteryTip.visibility = View.GONE
            TyCamManager.getCamStatus(TyCamManager.getCurSelectCamId()).showLowBattery = false
        }
        binding.clTipPart.btnAlarm.setOnClickListener {
            CamViewUtils.disableOscAlarm(this, binding)
        }
        // Tapping play on the disconnect layer hides it and restarts the big camera view, if that
        // view exists in the layout.
        binding.layoutDisconnect.ivPlay.setOnClickListener {
            binding.layoutDisconnect.root.visibility = View.GONE
            val big = binding.root.findViewById<CamBigShowView>(R.id.vBigCamera)
            big?.startCameraShow(true)
        }
        // AddCamManager is obtained by getInstance with this activity and released through
        // destroyAddCam in onDestroy.
        val addCamManager = AddCamManager.getInstance(activity)
        // 底部添加摄像头
        addCamManager.setAddBottomCamView(binding.flAddBotCamList)
        // 右边添加摄像头
        addCamManager.setAddRightCamView(binding.flAddRightCamList)

        // Menu wiring comes last so showBottomMenu sees the camera type set by initCamStatus.
        initCamMenu()
        CamViewUtils.setBatteryStatus(this)
    }

    /**
     * Starts the OSC battery-save tip sequence for the selected camera. It only runs for an
     * oscCameras device that is not in four mode, has no "don't show" flag stored, and has a
     * battery mode other than 1. Calling it again cancels and restarts the sequence.
     */
    fun setTimerJob() {
        val deviceId = TyCamManager.getCurSelectCamId()
        val device = DeviceUtil.getDevice(deviceId)
        // The flag is stored per device under "OSC_DONT_SHOW_BS-" followed by the simplified id. A
        // null device falls back to the simplified form of an empty string.
        val showMenu = SpAccessor.getBool(
            "OSC_DONT_SHOW_BS-" + DeviceController.simplifyMac(device?.uniqueId() ?: ""),
            false
        )
        device as PhysicalDevice
        // Battery mode defaults to 0 when the run value is absent, and 0 passes the battery-mode
        // check below.
        val batteryMode = device.getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)
        if (DeviceType.oscCameras.contains(device.devType) &&
            !TyCamManager.isFourMode && !showMenu && batteryMode != 1
        ) {
            // The three delays are consecutive, not absolute. With tip times 60, 30 and 10
            // seconds, tip dialogs appear at 60 s and 90 s. At 100 s the auto-close countdown
            // starts, and it disconnects at 130 s.
            val timeList = mutableListOf(oscTipTime.firstTip, oscTipTime.secondTip, oscTipTime.finalTip)
            timerJob?.cancel()
            var tipIndex = 0
            // 依次等待各提示时间，最后一次后进入自动断开倒计时
            timerJob = lifecycleScope.launch {
                // Each pass waits the current entry's seconds and then advances tipIndex. The
                // first two entries end with a dialog and the last with setAutoCloseJob, after
                // which the loop exits.
                while (tipIndex < timeList.size) {
                    delay(timeList[tipIndex] * 1000L)
                    tipIndex++
                    if (tipIndex < timeList.size) {
                        timeTipDialog?.dismiss()
                        timeTipDialog = OscBatterySaveTipDialog(this@CamCommonShowActivity, device.uniqueId(), TimerAlertCallback(this@CamCommonShowActivity, timeList))
                        timeTipDialog?.show()
                    } else {
                        setAutoCloseJob()
                    }
                }
            }
        }
    }

    /**
     * Schedules the automatic disconnect 30 seconds out. Any earlier countdown is cancelled first,
     * so repeated calls restart the full 30 seconds rather than stacking.
     */
    internal fun setAutoCloseJob() {
        autoCloseJob?.cancel()
        autoCloseJob = lifecycleScope.launch {
            delay(30 * 1000L)
            // yield adds a cancellation check just before the disconnect. A countdown cancelled
            // right as the delay finishes therefore does not disconnect.
            yield()
            timerJob?.cancel()
            disconnectOsc()
            hasAutoPaused = true
        }
    }

    /**
     * Stops the selected camera and shows the disconnect layer. isShowTip controls both the
     * layer's title and whether update type 26 is posted for the camera.
     */
    internal fun disconnectOsc(isShowTip: Boolean = true) {
        // cancelJob false stops setMenuStatus from cancelling timerJob and hiding the disconnect
        // layer. The layer is shown again on the next line anyway.
        setMenuStatus(0, false)
        binding.layoutDisconnect.root.visibility = View.VISIBLE
        binding.layoutDisconnect.tvDisconnectTitle.visibility =
            if (isShowTip) View.VISIBLE else View.GONE
        TyCamManager.disconnectCam(TyCamManager.getCurSelectCamId())
        if (isShowTip) {
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
                .setValue(CamUpdateType(26, TyCamManager.getCurSelectCamId()))
        }
    }

    /**
     * Resets the shared TyCamManager state so this device is the main and selected camera. The
     * state starts at status 0 in single mode, with the OTA, P2P-init and four-camera-change flags
     * all cleared.
     */
    private fun initCamStatus() {
        TyCamManager.setCurMainCamId(device!!.uniqueId())
        TyCamManager.setCurSelectCamId(device!!.uniqueId())
        TyCamManager.curCamStatus = 0
        TyCamManager.curSelectType = device!!.devType
        TyCamManager.isFourMode = false
        TyCamManager.setUpgradeOta(false)
        TyCamManager.setInitCamP2P(false)
        TyCamManager.setChangeFourCamSelect(false)
    }

    /**
     * Tuya cameras load their data points, start the bit-rate/wifi polling, fetch home info and
     * subscribe to camera data. KVS cameras apply privacy and mute to both views, then set up IoT
     * and send an updateDeviceStatus order. Both kinds then build the camera pager and request the
     * OSC tip times.
     */
    fun initData() {
        if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
            initStatus()
            this@CamCommonShowActivity.showWifiSignal()
            ShareCamUtil.getTyHomeInfo((device as PhysicalDevice).homeID)
            ShareCamUtil.subCamDataBus(device?.uniqueId(), this@CamCommonShowActivity)
        } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
            // Privacy mode is read from the device run data and applied to both the main views and
            // the pager view so they agree.
            val privateIsOn =
                device!!.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)
            CamViewUtils.updatePrivateView(privateIsOn, activity = this)
            binding.vCameraVpView.updatePrivateView(privateIsOn)

            val mute = ShareCamUtil.getCamMute(device!!.uniqueId())
            CamViewUtils.setCamViewMute(mute == 1, this)
            binding.vCameraVpView.setCamMute(mute == 1)

            KvsCamUtils.initKvsIot(device!!.uniqueId())
            // The order carries the KVS client id for the selected camera, looked up from
            // ChannelChatRepo.
            pushCommand(
                device!!, CommonOrder(
                    "updateDeviceStatus",
                    ChannelChatRepo.getKvsClientId(TyCamManager.getCurSelectCamId())
                )
            )
        }
        initCamShowVpView()
        // Until this callback runs, oscTipTime keeps its default instance. If setMenuStatus
        // already started playback (playing true), the timer is restarted here so it uses the
        // fetched times.
        DeviceRepo.getOSCTipTime(lifecycleScope) {
            oscTipTime = it
            if (playing && DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                setTimerJob()
            }
        }
    }

    /**
     * From API level 33 (SDK_INT >= 33) the receiver is registered with an explicit export flag,
     * passed here as RECEIVER_EXPORTED. Older versions use the two-argument overload.
     */
    fun registerHeadSetMonitor() {
        headSetMonitorReceiver = HeadSetMonitor()
        val intent = IntentFilter("android.intent.action.HEADSET_PLUG")
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(headSetMonitorReceiver, intent, RECEIVER_EXPORTED)
        } else {
            registerReceiver(headSetMonitorReceiver, intent)
        }
    }

    /**
     * Throws if registerHeadSetMonitor never ran, because headSetMonitorReceiver is lateinit.
     */
    fun unregisterHeadSetMonitor() {
        unregisterReceiver(headSetMonitorReceiver)
    }

    // 涂鸦通用摄像头
    private fun initStatus() {
        // Fetches all data points off the main thread, then switches to Main to refresh the title.
        // The title is refreshed only when cameraId is non-null.
        MainScope().launch(Dispatchers.IO) {
            deviceAllDps = ShareCamUtil.getTyAllDps(this@CamCommonShowActivity.cameraId)
            withContext(Dispatchers.Main) {
                this@CamCommonShowActivity.cameraId?.let { updateDeviceName(it) }
            }
        }
    }

    /**
     * Subscribes to the camera update, camera data and basic-info LiveDataBus channels, all bound
     * to this activity's lifecycle. It also collects KVS rate messages as a debounced flow in
     * lifecycleScope.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(this) { data ->
                if (data.updateType == 12) {
                    val camId = data.cameraId ?: return@observe
                    if (ShareCamUtil.isCurCamera(camId)) {
                        // Status 2 on a KVS camera also applies KVS voice settings before the menu
                        // update.
                        val camStatus = data.status as Int
                        val curDevice = ShareCamUtil.getCurDevice(camId)
                        if (camStatus == 2 && DeviceType.kvsCameras.contains(curDevice?.devType)) {
                            KvsCamUtils.setKvsVoice()
                        }
                        setMenuStatus(camStatus)
                        binding.vCameraVpView.setFullMenuEnable(camStatus)
                        binding.vCamBottomMenu.clCamFourEmpty.visibility = View.GONE
                        // The mobile-data tip shows only in one case. The status must be 2, the
                        // network connected but not on wifi, showFlowTip still true, and the view
                        // not fullscreen. Any other combination hides it.
                        if (camStatus == 2 && !NetUtils.isWifi(this@CamCommonShowActivity) && NetUtils.isNetworkConnected(this@CamCommonShowActivity) &&
                            showFlowTip && !isFullScreen
                        ) {
                            binding.clTipPart.clFlowTip.visibility = View.VISIBLE
                        } else {
                            binding.clTipPart.clFlowTip.visibility = View.GONE
                        }
                        if (camStatus == 2 && !isFullScreen && DeviceType.oscCameras.contains(curDevice?.devType)) {
                            CamViewUtils.updateOscAlarm(curDevice as PhysicalDevice, binding)
                        }
                    }
                }
                // The types below are ignored while the activity is not visible, so a screen in
                // the background drops those updates.
                if (!this.isActivityVisible()) return@observe
                when (data.updateType) {
                    0 -> {
                        if (data.status is Boolean) {
                            CamViewUtils.setCamViewMute(data.status as Boolean, this)
                        }
                    }

                    // Type 1 carries a Boolean: true shows the HD label, false the SD label.
                    1 -> {
                        binding.tvCamQuality.text = if (data.status as Boolean) {
                            getString(R.string.ipc_resolution_hd)
                        } else {
                            getString(R.string.ipc_resolution_sd)
                        }
                    }

                    // Types 2, 6 and 8 apply only when macContrast matches the message's camera to
                    // the selected one. Messages for other grid cameras are ignored.
                    2 -> {
                        val deviceId = TyCamManager.getCurSelectCamId()
                        if (ShareCamUtil.macContrast(deviceId, data.cameraId)) {
                            binding.vCamBottomMenu.ivPlayPause.isSelected = data.status as Boolean
                            CamViewUtils.updatePauseStatus(data.status as Boolean, binding)
                        }
                    }

                    // Voice state is routed to the KVS or tuya view helper by the selected
                    // device's type.
                    4 -> {
                        val curDevice = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                        if (curDevice != null) {
                            if (DeviceType.kvsCameras.contains(curDevice.devType)) {
                                CamViewUtils.updateKvsVoiceView(data, this)
                            } else {
                                CamViewUtils.updateTyVoiceView(data, this, binding)
                            }
                        }
                    }

                    // Starting a recording swaps the icon and locks the button at alpha 0.4 for
                    // 3000 ms. This blocks an immediate stop. Stopping only swaps the icon back.
                    5 -> {
                        binding.vCamBottomMenu.ivVideoBtn.isSelected = data.status as Boolean
                        if (data.status as Boolean) {
                            binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                            binding.vCamBottomMenu.ivVideoBtn.alpha = 0.4f
                            binding.vCamBottomMenu.ivVideoBtn.isEnabled = false
                            binding.vCamBottomMenu.ivVideoBtn.postDelayed({
                                binding.vCamBottomMenu.ivVideoBtn.alpha = 1f
                                binding.vCamBottomMenu.ivVideoBtn.isEnabled = true
                            }, 3000)
                        } else {
                            binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                        }
                        CamViewUtils.updateVideoStatus(data.status as Boolean, binding)
                        binding.vCameraVpView.updateVideoStatus(data.status as Boolean)
                    }

                    6 -> {
                        val deviceId = TyCamManager.getCurSelectCamId()
                        if (ShareCamUtil.macContrast(deviceId, data.cameraId)) {
                            val curDevice = ShareCamUtil.getCurDevice(deviceId)
                            if (curDevice != null) {
                                if (DeviceType.tuyaCameras.contains(curDevice.devType)) {
                                    controlFragment?.setCamPrivateView(data.status as Boolean)
                                } else {
                                    kvsControlFragment?.setCamPrivateView(data.status as Boolean)
                                }
                            }
                        }
                    }

                    8 -> {
                        val deviceId = TyCamManager.getCurSelectCamId()
                        if (ShareCamUtil.macContrast(deviceId, data.cameraId)) {
                            val isShow = data.status as Boolean
                            CamViewUtils.updatePrivateView(isShow, activity = this)
                            binding.vCameraVpView.updatePrivateView(isShow)
                        }
                    }

                    // Type 17 with true stops an ongoing recording. False is ignored.
                    17 -> {
                        if (!(data.status as Boolean)) return@observe
                        val curDevice = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
                            ?: return@observe
                        if (DeviceType.tuyaCameras.contains(curDevice.devType)) {
                            TyCamManager.setVideoRecord(
                                this,
                                TyCamManager.getCurSelectCamId(),
                                true,
                                binding.vCamBottomMenu.ivVideoBtn
                            )
                            binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                            TyCamManager.curCamStatus = 0
                        } else {
                            KvsCamUtils.stopRecorder(false)
                            // For KVS, status 4 falls back to 1 and any other value to 0.
                            TyCamManager.curCamStatus = if (TyCamManager.curCamStatus == 4) {
                                1
                            } else {
                                0
                            }
                            binding.vCamBottomMenu.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                            binding.vCamBottomMenu.ivVideoBtn.isSelected = false
                            binding.vCameraVpView.setStopVideo()
                        }
                    }
                }
            }
        // Type 7 (privacy) is applied even while not visible, so privacy state stays current in
        // the background. Other types on this channel need the activity to be visible.
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(this) { data ->
                if (!this.isActivityVisible() && data.updateType != 7) return@observe
                when (data.updateType) {
                    7 -> {
                        CamViewUtils.updatePrivateView(data.status as Boolean, activity = this)
                        binding.vCameraVpView.updatePrivateView(data.status as Boolean)
                    }

                    // Type 9 switches the screen to another camera. Its status is the camera id,
                    // and an unknown id is ignored. The handler updates the selected type, title,
                    // battery icons, play/pause, mute, voice wiring and quality.
                    9 -> {
                        Logger.d(TAG, "摄像头--二级页--被选中--" + data.status)
                        val cameraID = data.status as String
                        val curDevice =
                            DeviceUtil.getDevice(cameraID) ?: return@observe
                        TyCamManager.curSelectType = curDevice.devType

                        topbarWrapper.centerTextView.text = curDevice.devName
                        binding.ivBattery.visibility = if (DeviceType.oscCameras.contains(curDevice.devType)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        binding.vCameraVpView.binding.ivFullBattery.visibility = if (DeviceType.oscCameras.contains(curDevice.devType)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // View size is recalculated only in single mode. In four mode the grid
                        // keeps its layout and only the direction view is refreshed below.
                        if (!TyCamManager.isFourMode) {
                            CamViewUtils.setCameraViewSize(this)
                        }

                        // 更新摄像头的播放状态--ui
                        val camPlayInfo = TyCamManager.getCamStatus(data.status as String)
                        binding.vCamBottomMenu.ivPlayPause.isSelected = !camPlayInfo.playStatus

                        val mute = ShareCamUtil.getCamMute(data.status as String)
                        CamViewUtils.setCamViewMute(mute == 1, this)

                        // If the mute button isn't selected, the newly selected camera is unmuted.
                        // The voice subscription then follows its kind: KVS sets up IoT, others
                        // subscribe to the camera data bus.
                        if (DeviceType.kvsCameras.contains(curDevice.devType)) {
                            if (!binding.ivCamMute.isSelected) {
                                KvsCamUtils.setKvsVoiceUnMute()
                            }
                            CamViewUtils.updateKvsVoiceMode(curDevice, binding)
                            KvsCamUtils.initKvsIot(curDevice.uniqueId())
                        } else {
                            if (!binding.ivCamMute.isSelected) {
                                TyCamManager.setTyVoiceUnMute()
                            }
                            CamViewUtils.updateVoiceMode(curDevice, this, binding)
                            ShareCamUtil.subCamDataBus(curDevice.uniqueId(), this)
                        }
                        CamViewUtils.showBottomMenu(this, binding)

                        if (!TyCamManager.isFourMode) {
                            CamViewUtils.setCamQualityText(this)
                        } else {
                            binding.vCameraVpView.updateDirectView()
                        }
                        // For OSC cameras the battery level defaults to 0 when missing. A value of
                        // -1 hides the battery icon. The low-battery tip needs three things: a low
                        // level, battery mode other than 1, and the camera's showLowBattery flag
                        // still set.
                        if (DeviceType.oscCameras.contains(curDevice.devType)) {
                            val electric =
                                curDevice.getRunIntValue(
                                    RunDataType.WO_BATTERY_LEVEL, 0
                                )
                            Logger.d("摄像头--ID=" + curDevice.uniqueId() + "--电量=" + electric)
                            val isLow =
                                LowBatteryManager.isLowBattery(DeviceType.WoBatteryCam.code, electric)
                            val batMode =
                                curDevice.getRunIntValue(
                                    RunDataType.WO_CAM_BATTERY_MODE, 0
                                )
                            binding.ivBattery.apply {
                                visibility = if (electric > -1) View.VISIBLE else View.GONE
                                setIsLowBattery(isLow)
                                setBattery(electric, true)
                                chargeMode = batMode
                            }
                            binding.vCameraVpView.setBatteryValue(electric, batteryMode = batMode)
                            val spShow =
                                TyCamManager.getCamStatus(curDevice.uniqueId()).showLowBattery
                            if (isLow && batMode != 1 && spShow) {
                                binding.clTipPart.clBatteryTip.visibility = View.VISIBLE
                            } else {
                                binding.clTipPart.clBatteryTip.visibility = View.GONE
                            }
                            CamViewUtils.updateOscAlarm(curDevice, binding)
                        } else {
                            binding.clTipPart.clBatteryTip.visibility = View.GONE
                            binding.clTipPart.llAlarmPart.visibility = View.GONE
                        }
                    }

                    // Type 16 carries a camera id. For the selected camera it hides the loading
                    // window and applies menu status 1, which disables the controls.
                    16 -> {
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                data.status as String
                            )
                        ) {
                            hideLoading()
                            setMenuStatus(1)
                            binding.vCameraVpView.setFullMenuEnable(1)
                        }
                    }

                    // True marks an empty four-grid cell. It shows the placeholder, clears the
                    // title, disables the controls and hides the battery icon. False only hides
                    // the placeholder.
                    18 -> {
                        if (data.status as Boolean) {
                            binding.vCamBottomMenu.clCamFourEmpty.visibility = View.VISIBLE
                            topbarWrapper.centerTextView.text = ""
                            setMenuStatus(0)
                            binding.vCameraVpView.setFullMenuEnable(0)
                            binding.ivBattery.visibility = View.GONE
                        } else {
                            binding.vCamBottomMenu.clCamFourEmpty.visibility = View.GONE
                        }
                    }

                    // Signal percent maps to one of four icons in quarters. For example, 60 falls
                    // in 51..75 and gives svg_wifi_sign_3. Values outside 0..100 leave the icon
                    // unchanged, but curWifiShow still records the number as text.
                    27 -> {
                        val wifi: Int? = when (data.status as Int) {
                            in 0..25 -> R.drawable.svg_wifi_sign_1
                            in 26..50 -> R.drawable.svg_wifi_sign_2
                            in 51..75 -> R.drawable.svg_wifi_sign_3
                            in 76..100 -> R.drawable.svg_wifi_sign_4
                            else -> null
                        }
                        if (wifi != null) {
                            binding.ivWifiShow.setImageResource(wifi)
                            binding.vCameraVpView.setWifiShow(wifi)
                        }
                        curWifiShow = (data.status as Int).toString()
                    }
                }
            }
        // A successful basic-info refresh re-reads the device name into the title. Failures, and a
        // null device, are ignored.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) { isSuccess ->
                if (!isSuccess || device == null) return@observe
                topbarWrapper.centerTextView.text = device!!.devName
            }

        // Only list payloads pass the filter. debounce(1000) keeps just the last value after a
        // one-second quiet period, so bursts of rate messages cause at most one UI update per
        // pause.
        LiveDataBus.get().with("LIVEDATA_KVS_DATA", CamUpdateType::class.java).asFlow()
            .debounce(1000L).filter { it.status is List<*> }.onEach {
                try {
                    if (!this.isActivityVisible()) return@onEach
                    val kbList = it.status as List<String>
                    // The third list element is the rate in KB. "900" shows as "900 KB/S", and
                    // "2048" as "2.00 MB/S" since 2048 / 1024 = 2.00.
                    val bitRate = Integer.parseInt(kbList[2]).let { i ->
                        if (i >= 1024) String.format("%.2f MB/S", i / 1024f) else "$i KB/S"
                    }
                    Logger.d(TAG, "kvs--速率=$bitRate")
                    // Parsing runs on Default because of flowOn. The text views are only touched
                    // after switching to Main.
                    withContext(Dispatchers.Main) {
                        binding.tvKbsShow.text = bitRate
                        binding.vCameraVpView.setKbsShow(bitRate)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.flowOn(Dispatchers.Default).launchIn(
                this.lifecycleScope
            )
    }

    /**
     * Lays out the pager in single mode from the locally saved grid order, then fetches the
     * family's saved order from the server.
     */
    private fun initCamShowVpView() {
        CamViewUtils.setCameraViewSize(this)
        binding.vCameraVpView.setCamIdFourBean()
        binding.vCameraVpView.setCamMode(false)

        val param = FamilySomeInfo(
            FamilyManager.getCurFamilyId(), "cameraIDList"
        )
        deviceViewModel.getCamFourList(param).observe(this) {
            if (it != null) {
                it.groupID = FamilyManager.getCurFamilyId()
                Logger.d(TAG, "获取四宫格排序成功")
                // Every non-null result is saved with the current family id. The pager is only
                // rebuilt when the local list was empty and the fetched list isn't, so an existing
                // local layout is not redrawn.
                if (ShareCamUtil.getCamFourList().cameraIDList.isEmpty()) {
                    if (it.cameraIDList.isNotEmpty()) {
                        ShareCamUtil.saveCamFourList(it)
                        binding.vCameraVpView.setCamIdFourBean()
                        binding.vCameraVpView.setCamMode(false)
                    } else {
                        ShareCamUtil.saveCamFourList(it)
                    }
                } else {
                    ShareCamUtil.saveCamFourList(it)
                }
            } else {
                Logger.d(TAG, "获取摄像头四宫格排序失败")
            }
        }
    }

    /**
     * Polls every 2.5 s, starting 2.5 s after launch, for as long as lifecycleScope lives. Each
     * poll updates bit rate, wifi and battery, but only while the activity is visible. Negative
     * bit rates are skipped.
     */
    private fun showWifiSignal() {
        lifecycleScope.launch {
            try {
                delay(2500L)
                while (true) {
                    if (this@CamCommonShowActivity.isActivityVisible()) {
                        val deviceId = TyCamManager.getCurSelectCamId()
                        val p2p = TyCamManager.getCameraP2P(deviceId)
                        if (p2p != null && p2p.videoBitRateKbps.toInt() >= 0) {
                            val bitRate = "${p2p.videoBitRateKbps.toInt()}KB/S"
                            binding.tvKbsShow.text = bitRate
                            binding.vCameraVpView.setKbsShow(bitRate)
                        }
                        CamViewUtils.setWifiShow()
                        CamViewUtils.updateBattery(
                            deviceId,
                            device,
                            this@CamCommonShowActivity,
                            binding
                        )
                    }
                    delay(2500L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pager pages depend on the camera type. directionCams have event, direction, control and
     * playback at 0 to 3. Other cameras have no direction page, so control is page 1 and playback
     * is page 2.
     */
    private fun initCamMenu() {
        val activity = this
        binding.vCamBottomMenu.llCamEvent.setOnClickListener {
            CamViewUtils.changeCamMenu(0, binding, activity)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(0, true)
        }
        binding.vCamBottomMenu.llDirectionBtn.setOnClickListener {
            CamViewUtils.changeCamMenu(1, binding, activity)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(1, true)
        }
        binding.vCamBottomMenu.llControlBtn.setOnClickListener {
            val pos = if (CamConstants.directionCams.contains(TyCamManager.curSelectType)) 2 else 1
            CamViewUtils.changeCamMenu(pos, binding, activity)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(pos, true)
        }
        binding.vCamBottomMenu.llPlayBack.setOnClickListener {
            val pos = if (CamConstants.directionCams.contains(TyCamManager.curSelectType)) 3 else 2
            CamViewUtils.changeCamMenu(pos, binding, activity)
            binding.vCamBottomMenu.vpCamMenu.setCurrentItem(pos, true)
        }
        CamViewUtils.showBottomMenu(activity, binding)
    }

    /**
     * Page text shows only when there is more than one page. For example, page 2 of 3 reads "2/3",
     * while a total of 0 or 1 hides the label.
     */
    fun updatePageNum(curPage: Int) {
        val count = TyCamManager.totalCamPage
        if (count <= 1) {
            binding.vCamBottomMenu.tvCamPage.visibility = View.GONE
        } else {
            binding.vCamBottomMenu.tvCamPage.visibility = View.VISIBLE
            binding.vCamBottomMenu.tvCamPage.text = "$curPage/$count"
        }
    }

    /**
     * An id with no matching device leaves the current title in place.
     */
    fun updateDeviceName(cameraId: String) {
        val curDevice = ShareCamUtil.getCurDevice(cameraId)
        if (curDevice != null) {
            topbarWrapper.centerTextView.text = curDevice.devName
        }
    }

    fun setFourSelect(isSelect: Boolean) {
        binding.ivFourBtn.isSelected = isSelect
    }

    /**
     * Statuses 0, 1 and 6 disable the controls. Alpha also depends on privacy mode. With privacy
     * on, a playing camera keeps its controls enabled but dimmed to 0.4, and no tip timer starts.
     */
    fun setMenuStatus(deviceStatus: Int, cancelJob: Boolean = true) {
        // 状态0、1、6时操作按钮不可用
        val isPlaying = deviceStatus != 0 && deviceStatus != 1 && deviceStatus != 6
        binding.vCamBottomMenu.ivPlayPause.isEnabled = isPlaying
        binding.vCamBottomMenu.ivShortCut.isEnabled = isPlaying
        binding.vCamBottomMenu.ivVoiceBtn.isEnabled = isPlaying
        binding.vCamBottomMenu.ivVideoBtn.isEnabled = isPlaying
        // Quality stays disabled in four-camera mode whatever the status.
        binding.tvCamQuality.isEnabled = !TyCamManager.isFourMode && isPlaying
        binding.ivCamMute.isEnabled = isPlaying
        val cam = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val privateIsOn = cam?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        val enableBtns = isPlaying && !privateIsOn

        binding.vCamBottomMenu.ivPlayPause.alpha = if (enableBtns) 1f else 0.4f
        binding.vCamBottomMenu.ivShortCut.alpha = if (enableBtns) 1f else 0.4f
        binding.vCamBottomMenu.ivVoiceBtn.alpha = if (enableBtns) 1f else 0.4f
        binding.vCamBottomMenu.ivVideoBtn.alpha = if (enableBtns) 1f else 0.4f
        binding.tvCamQuality.alpha = if (!TyCamManager.isFourMode && enableBtns) {
            1f
        } else {
            0.4f
        }
        binding.ivCamMute.alpha = if (!enableBtns) 0.4f else 1f
        // The four-camera toggle is re-enabled on every status change, even when all other
        // controls are disabled.
        binding.ivFourBtn.isEnabled = true

        // Fully usable controls clear hasAutoPaused, mark playing and (re)start the OSC tip timer.
        // setTimerJob applies its own device checks.
        if (enableBtns) {
            hasAutoPaused = false
            playing = true
            setTimerJob()
        } else if (cancelJob) {
            binding.layoutDisconnect.root.visibility = View.GONE
            timerJob?.cancel()
        }
    }

    fun showSiteTipDialog() {
        SiteHelpDialog(this).show()
    }

    /**
     * Handles request codes 101 and 11 by checking only the first grant result. -1 is
     * PackageManager.PERMISSION_DENIED and shows the failure toast. A grant is forwarded to
     * EasyPermissions, and fullscreen is re-applied if the screen is landscape.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && grantResults.isNotEmpty()) {
            if (grantResults[0] == -1) {
                showToast(getString(R.string.operation_failed))
            } else {
                EasyPermissions.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults,
                    this
                )
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    MainScope().launch(Dispatchers.Main) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        StatusBarUtil.hideBottomUIMenu(this@CamCommonShowActivity)
                    }
                }
            }
        }
        if (requestCode == 11 && grantResults.isNotEmpty()) {
            if (grantResults[0] == -1) {
                showToast(getString(R.string.operation_failed))
            } else {
                // For request 11 on a KVS camera, update type 25 is posted on the UI thread before
                // the result is forwarded.
                if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                    runOnUiThread {
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                            25,
                            TyCamManager.getCurSelectCamId()
                        )
                    }
                }
                EasyPermissions.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults,
                    this
                )
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    MainScope().launch(Dispatchers.Main) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        StatusBarUtil.hideBottomUIMenu(this@CamCommonShowActivity)
                    }
                }
            }
        }
    }

    /**
     * When MQTT reconnects, KVS IoT is set up again for the selected camera. Other statuses and
     * camera types are ignored.
     */
    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
        super.onMqttStatusChanged(status)
        if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
            Logger.i(TAG, "onMqttStatusChanged")
            if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                KvsCamUtils.initKvsIot(TyCamManager.getCurSelectCamId())
            }
        }
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        CamViewUtils.onKvsMqttMsg(topic, payload, this)
    }

    /**
     * Runs on Main. Tuya cameras immediately post type 16 and type 22 with false. KVS cameras
     * first wait 500 ms and stop if wifi is back by then. Otherwise they post the same types and
     * zero the rate and wifi displays.
     */
    override fun onNetDisconnected() {
        MainScope().launch(Dispatchers.Main) {
            val deviceId = TyCamManager.getCurSelectCamId()
            if (DeviceType.tuyaCameras.contains(TyCamManager.curSelectType)) {
                Logger.d(TAG, "摄像头连接-onNetDisconnected")
                LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                    16,
                    deviceId
                )
                LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                    22,
                    deviceId, false
                )
                // If curCamStatus is 2, update type 17 with true is posted. The type-17 handler
                // stops any recording, but only while the activity is visible.
                if (TyCamManager.curCamStatus == 2) {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(
                        17,
                        true
                    )
                }
            } else if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                delay(500L)
                if (NetUtils.isNetworkConnected(CommonApp.instance) && NetUtils.isWifi(CommonApp.instance)) {
                    return@launch
                }
                Logger.d(TAG, "kvs拉流-----二级页面----onNetDisconnected")
                LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                    16,
                    deviceId
                )
                LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(
                    22,
                    deviceId, false
                )
                binding.tvKbsShow.text = "0 KB/s"
                binding.vCameraVpView.setKbsShow("0 KB/s")
                CamViewUtils.setKvsWifiShow("0%", binding)
                if (TyCamManager.curCamStatus == 2) {
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(
                        17,
                        true
                    )
                }
            }
        }
    }

    /**
     * Switching to wifi hides the mobile-data tip. For KVS cameras the last wifi text seen from
     * update type 27 is restored.
     */
    override fun onNetConnected(networkType: NetworkType) {
        runOnUiThread {
            Logger.d(TAG, "摄像头连接-networkType=${networkType.name}")
            if (NetUtils.isWifi(this)) {
                binding.clTipPart.clFlowTip.visibility = View.GONE
            }
            if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)) {
                CamViewUtils.setKvsWifiShow(curWifiShow, binding)
            }
        }
    }

    /**
     * Last signal text shown for KVS. It starts at "80%" and is replaced by each type-27 value.
     */
    var curWifiShow = "80%"

    /**
     * While visible, back first leaves fullscreen and only exits the screen from normal view. When
     * not visible, the default back handling runs.
     */
    override fun onBackPressed() {
        if (this.isActivityVisible()) {
            if (isFullScreen) {
                CamViewUtils.setFullView(this)
            } else {
                this.finishActivity()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * When isMsgNeedPop is true the activity just finishes. Otherwise, if "/app/homeCamera" is not
     * open, the stack is first unwound to "/app/mainIndex".
     */
    private fun finishActivity() {
        if (isMsgNeedPop()) {
            finish()
        } else {
            if (!ActivityManager.isOpenActivity("/app/homeCamera")) {
                ActivityManager.finishToActivity("/app/mainIndex", false)
            }
            this.finish()
        }
    }

    /**
     * Observers, receivers, EventBus and shared managers are released before super.onDestroy().
     * All cameras in TyCamManager and RnCamManager are destroyed afterwards, and the shared status
     * list is cleared last.
     */
    override fun onDestroy() {
        NetworkStatusCallback.unRegisterObserver(this)
        AddCamManager.getInstance(this).destroyAddCam()
        ShareCamUtil.removeLiveData(this)
        ShareCamUtil.unSubCamDataBus(this)
        binding.vCameraVpView.setEventBus(false)
        EventBus.getDefault().unregister(this)
        KvsCamManager.remoteViewClear()
        KvsCamManager.clearSecondaryPage()
        KvsCamManager.setCurKvsShowView(null)
        unregisterHeadSetMonitor()
        CamOTAManager.getInstance().destroyOta()
        TyPtzManager.destroyPtz()
        super.onDestroy()
        TyCamManager.destroyAllCam()
        RnCamManager.destroyAllCam()
        TyCamManager.camListStatus.clear()
    }

    /**
     * Reports whether the disconnect layer is currently showing.
     */
    fun oscDisconnected(): Boolean {
        return binding.layoutDisconnect.root.visibility == View.VISIBLE
    }

    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        CamViewUtils.runDataChanged(deviceId, dataType, this)
    }

    /**
     * Delivered on the main thread. Only tag 1 is handled, and its object is a Boolean privacy
     * state applied to both views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusData(data: EventBusMessage) {
        if (data.tag == 1) {
            Logger.d(TAG, "kvs拉流--eventbus--show-----关闭隐私模式")
            CamViewUtils.updatePrivateView(data.`object` as Boolean, activity = this)
            binding.vCameraVpView.updatePrivateView(data.`object` as Boolean)
        }
    }

    /**
     * Default tip times hold until DeviceRepo.getOSCTipTime delivers the fetched values in
     * initData.
     */
    private var oscTipTime = OscTipTime()

    /**
     * Created on first access, which is the setLoadingText call at the start of initView. It
     * passes a timeOut of 15.
     */
    val loading: LoadingWindow by lazy { LoadingWindow(this, timeOut = 15) }
}
