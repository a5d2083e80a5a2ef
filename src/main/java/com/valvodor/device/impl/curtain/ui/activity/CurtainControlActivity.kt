/*
 * Drives the control screen for a single curtain motor or a two-motor group. It builds the top
 * bar, checks run data to see whether the device is reachable, and then fills the screen either
 * from cached properties or by loading them from the device. initUI binds battery, position,
 * Lottie animation and seek bar state from the device's run values and installs the listeners.
 * Open, pause, close and seek bar releases go through doAction, linkageMove or singleMove, and
 * each of these first restarts the polling coroutine that refreshStatus keeps, then sends a
 * command and animates toward the target. The poll rereads the curtain every 15 seconds once
 * connectionReady is set, and onPause cancels it. Delay results arrive through onActivityResult
 * and drive the countdown view.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.R
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainControlBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.curtain.CurtainActionEnum
import com.valvodor.device.impl.curtain.device.PercentageAction
import com.valvodor.device.impl.curtain.device.StopAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.util.CurtainDmManager
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Reached through ARouter. Device operations are delegated to DeviceOperateDelegate, and run data
 * change events arrive through DeviceObserver once refreshFirstUI has subscribed.
 */
@Route(path = RoutePath.deviceCurtainControl)
class CurtainControlActivity : DeviceOperateActivity<ActivityCurtainControlBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate(), DeviceObserver {

    /**
     * Built from physicalDevice in setup before anything else reads it. It supplies the actions
     * for doAction and the id used to subscribe to DeviceDataBus and to unsubscribe from it.
     */
    lateinit var curtainDevice: WoCurtainDevice

    /**
     * Pending delayed action. It comes from CurtainDmManager's cache or from the delay page's
     * result, and its timeStamp in seconds drives the countdown view.
     */
    var delayInfo: CurtainDelay? = null

    /**
     * Read from the device meta "isGroup". When true, the screen shows two seek bars and two
     * animations; when false, it shows one.
     */
    var isGroup = false

    /**
     * Shared listener for both group seek bars. loadProgress keeps this reference so it can detach
     * the listener while progress is set programmatically and attach it again afterward.
     */
    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null

    private lateinit var physicalDevice: PhysicalDevice

    /**
     * Computed once in setup: true if BLE scanned, otherwise the IoT connected flag. It gates the
     * refresh in onResume.
     */
    private var deviceOnline: Boolean = false

    private lateinit var topbarWrapper: QMUITopBarWrapper

    /**
     * Set after a stop command so that the next updateAnimationPosition rereads the real position
     * from the device instead of snapping to the commanded value. Each move clears it.
     */
    private var paused = false

    /**
     * Side selectors for singleMove. The seek bar listener picks LEFT for leftSeekbar and RIGHT
     * for every other seek bar.
     */
    private val LEFT = 1
    private val RIGHT = 2

    /**
     * Only one polling coroutine lives at a time. refreshStatus cancels the previous job before
     * starting a new one, and onPause cancels it.
     */
    private var refreshJob: Job? = null

    /**
     * Request code shared by the delay and schedule pages. onActivityResult does not check it and
     * only looks for a "delay_info" extra.
     */
    private val addDelayReqCode: Int = 10

    val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * Makes sure the cloud alert is shown at most once per activity instance, even if upgrade
     * checks finish more than once.
     */
    private var isCloudTipShowed = false

    /**
     * Lets onResume skip its reload on the first resume, because setup already starts the data
     * load.
     */
    private var firstCreate = true

    /**
     * Stays false until refreshFirstUI runs, so the polling loop skips loadProgress until the
     * first full UI bind has happened.
     */
    var connectionReady = false

    override fun binding() = ActivityCurtainControlBinding.inflate(layoutInflater)

    /**
     * Builds the top bar, picks the single or group layout, and decides whether to load data or
     * disable the controls. The controls are disabled when neither BLE scan nor IoT connection is
     * flagged.
     */
    override fun setup() {
        super.setup()
        // An absent device gives an empty title. A device whose devName is null hides the title
        // view instead.
        val deviceName: String? = if (device == null) "" else device!!.devName
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (deviceName != null) {
            titleView.text = deviceName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is capped at 60% of the screen width and ellipsized at the end. For example, a
        // 1080 px screen gives a 648 px maximum.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Placeholder right view. replaceRightText2Image below turns it into the settings icon, so
        // its empty text and empty click handler are never used as-is.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Failures while tinting the top bar and status bar are only printed, so the screen still
        // opens. The light status bar mode is applied outside the try block either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        topbarWrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // The settings icon opens the curtain settings page and passes the MAC that
        // revivificationMac rebuilds from the device's unique id.
        topbarWrapper.replaceRightText2Image(this, R.mipmap.icon_menu_setting) {
            ARouterUtil.navigation(
                this@CurtainControlActivity,
                "/device/deviceCurtainSettings",
                "deviceMac",
                DeviceController.revivificationMac(device!!.uniqueId())
            )
        }

        // From here on the code assumes the device is a PhysicalDevice. Any other type fails this
        // cast.
        physicalDevice = device as PhysicalDevice

        // A missing "isGroup" meta defaults to false, which gives the single-motor layout.
        isGroup = physicalDevice.getMeta("isGroup", false)!!

        if (isGroup) {
            binding.sivControlMode.visibility = View.VISIBLE
            binding.seekBar1.root.visibility = View.INVISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
        } else {
            binding.sivControlMode.visibility = View.GONE
            binding.seekBar1.root.visibility = View.VISIBLE
            binding.seekBar2.root.visibility = View.INVISIBLE
        }

        // BLE scanned wins; only when it is false does the IoT connected flag decide.
        deviceOnline = when {
            physicalDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED) -> true
            else -> physicalDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
        }
        curtainDevice = WoCurtainDevice(physicalDevice)
        cmdConnectType = physicalDevice.getCmdType()

        // Online path: show the calibration banner if the curtain is not calibrated. Then try the
        // property cache: a hit copies CurtainDmManager.delayInfo and binds the UI directly, and a
        // miss loads from the device.
        if (deviceOnline) {
            val isCalibration = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION)
            if (!isCalibration) {
                binding.clNotCalibrate.visibility = View.VISIBLE
            } else {
                binding.clNotCalibrate.visibility = View.GONE
            }
            CurtainDmManager.getCurtainPropertyCache(isGroup, curtainDevice) {
                if (it) {
                    delayInfo = CurtainDmManager.delayInfo
                    refreshFirstUI()
                } else {
                    loadData()
                }
            }

            // Records the calibration flag that was just read, keyed by the device's unique id.
            CurtainUtil.updateCalibrate(device!!.uniqueId(), isCalibration)
        } else {
            setEnableStatus(false)
        }

        binding.sivLightSensing.setOnSettingItemListener {
            toOperatePage("/device/deviceCurtainSensitive")
        }

        // Opens the delay page for a result. The returned CurtainDelay is handled in
        // onActivityResult.
        binding.sivDelay.setOnSettingItemListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainDelay",
                addDelayReqCode,
                DeviceExtrasInjector(this)
            )
        }

        binding.sivSchedule.setOnSettingItemListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceScheduleList",
                addDelayReqCode,
                DeviceMacInjector(this)
            )
        }

        // clickWithTrigger wraps the calibration entry, which passes false to
        // calibrationCurtainCompat.
        binding.btnToCalibrate.clickWithTrigger {
            CurtainUtil.calibrationCurtainCompat(this, device!!, false)
        }
    }

    /**
     * Full first bind after data is available. The order matters: the UI is built before controls
     * are enabled from the calibration flag, and connectionReady is set before refreshStatus, so
     * the first poll 15 seconds later actually reads the device.
     */
    fun refreshFirstUI() {
        // A null delay gives timestamp 0. That is always in the past, so the countdown is hidden.
        setDelayTimer(delayInfo?.timeStamp ?: 0)
        binding.llBattery.visibility = View.VISIBLE
        initUI()
        setEnableStatus(device!!.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION))
        checkUpgrade("/device/deviceCurtainFirmwareInfo")
        checkDisconnectHub(this, device)

        connectionReady = true
        refreshStatus()
        // Only devices on CurtainDmManager's whitelist subscribe to run data changes, which then
        // trigger onDeviceDataChanged.
        if (CurtainDmManager.isWhiteRoster()) {
            DeviceDataBus.subscribe(curtainDevice.uniqueId(), this)
        }
    }

    /**
     * Refreshes the screen when returning from another page. The device name is re-read on every
     * resume so that a rename shows up in the title.
     */
    override fun onResume() {
        super.onResume()
        // 首次进入时跳过刷新，数据由setup加载
        if (!firstCreate && deviceOnline) {
            // BLE scanned: re-read group meta and calibration, then reload from the device.
            // Otherwise: rebuild the UI from the current run data and restart polling.
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {

                isGroup = physicalDevice.getMeta("isGroup", false)!!

                val isCalibration = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION)
                if (!isCalibration) {
                    binding.clNotCalibrate.visibility = View.VISIBLE
                } else {
                    binding.clNotCalibrate.visibility = View.GONE
                }

                loadData()
            } else {
                initUI()
                refreshStatus()
            }
        }

        topbarWrapper.centerTextView.text = device?.devName ?: ""

        firstCreate = false
    }

    /**
     * Runs loadCurtainData in a coroutine started with launchWhenCreated. showLoading defaults to
     * true.
     */
    private fun loadData(showLoading: Boolean = true) {
        lifecycleScope.launchWhenCreated {
            loadCurtainData(this@CurtainControlActivity, showLoading)
        }
    }

    override fun onCheckUpgradeFinish() {
        super.onCheckUpgradeFinish()
        if (isCloudTipShowed) return
        isCloudTipShowed = true
        DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
    }

    /**
     * Sends a read command over the connection type chosen in setup and returns the raw result for
     * the caller to parse.
     */
    suspend fun readDeviceData(cmd: ByteArray): CmdResult {
        return sendDeviceData(cmd, cmdConnectType)
    }


    /**
     * 设置倒计时
     * @param time 执行的时间戳
     */
    private fun setDelayTimer(time: Long) {
        // time is in seconds and is compared against the current time in seconds. For time = now +
        // 90, the countdown starts with 90 × 1000 ms remaining.
        if (time < System.currentTimeMillis() / 1000) {
            // The end listener is cleared before stopping the countdown, so a timer that is
            // already past cannot trigger a reload.
            binding.countdownView.setOnCountdownEndListener(null)
            binding.countdownView.stop()
            binding.countdownView.visibility = View.GONE
        } else {
            binding.countdownView.setFormatString(getString(R.string.device_execute_after))
            binding.countdownView.visibility = View.VISIBLE
            binding.countdownView.start(time * 1000 - System.currentTimeMillis())

            val activity = this
            // When the countdown ends, the view hides and the position is reread once the activity
            // is resumed, because the delayed action has probably moved the curtain.
            binding.countdownView.setOnCountdownEndListener {
                binding.countdownView.visibility = View.GONE
                activity.lifecycleScope.launchWhenResumed {
                    loadProgress()
                }
            }
        }
    }

    /**
     * Turns every control on or off together: the three buttons (both enabled and activated
     * state), all three seek bars and the four setting items.
     */
    fun setEnableStatus(enable: Boolean) {
        binding.tvOpen.isEnabled = enable
        binding.tvPause.isEnabled = enable
        binding.tvClose.isEnabled = enable
        binding.tvOpen.isActivated = enable
        binding.tvPause.isActivated = enable
        binding.tvClose.isActivated = enable
        binding.seekBar1.singleSeekbar.isEnabled = enable
        binding.seekBar2.leftSeekbar.isEnabled = enable
        binding.seekBar2.rightSeekbar.isEnabled = enable
        binding.sivControlMode.isEnabled = enable
        binding.sivLightSensing.isEnabled = enable
        binding.sivDelay.isEnabled = enable
        binding.sivSchedule.isEnabled = enable
    }

    /**
     * Binds all visible state from the device's run values. Pass updateLottie = false to keep the
     * current animation assets and background, as loadProgress does during a poll.
     */
    fun initUI(updateLottie: Boolean = true) {
        // The group layout shows both halves: left and right batteries, two seek bars and two
        // animations, each animation using its own asset folder.
        if (isGroup) {
            binding.sivControlMode.visibility = View.VISIBLE
            binding.seekBar1.root.visibility = View.INVISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE

            binding.sivControlMode.visibility = View.VISIBLE
            binding.tvRight.visibility = View.VISIBLE
            binding.bvRightBattery.visibility = View.VISIBLE
            binding.tvRightBattery.visibility = View.VISIBLE
            binding.tvLeft.visibility = View.VISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
            binding.lvAnimationRight.visibility = View.VISIBLE
            if (updateLottie) {
                binding.lvAnimation.setBackgroundResource(R.mipmap.curtain_control_single_background)
                binding.lvAnimation.imageAssetsFolder = "curtain_left/"
                binding.lvAnimation.setAnimation(R.raw.curtain_control_run_multiple_left)
                binding.lvAnimationRight.imageAssetsFolder = "curtain_right/"
                binding.lvAnimationRight.setAnimation(R.raw.curtain_control_run_multiple_right)
            }

            // The inverse flag swaps which data index feeds each side. With inverse, left shows
            // index 0 and right shows index 1; without it, left shows 1 and right shows 0. Battery
            // text, animation, seek bar and battery view follow the same mapping.
            if (device!!.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)) {
                binding.tvLeftBattery.text =
                    "${physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY)}${getString(
                        R.string.percentage_flag
                    )}"
                binding.tvRightBattery.text =
                    "${physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_1_BATTERY)}${getString(
                        R.string.percentage_flag
                    )}"

                // Animation progress runs opposite to the open percentage. A position of 30 gives
                // progress 1 − 0.30 = 0.70.
                binding.lvAnimation.progress =
                    1f - device!!.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION) / 100f
                binding.lvAnimationRight.progress =
                    1f - device!!.getRunIntValue(RunDataType.WO_CURTAIN_1_POSITION) / 100f
                binding.seekBar2.leftSeekbar.progress =
                    device!!.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
                binding.seekBar2.rightSeekbar.progress =
                    device!!.getRunIntValue(RunDataType.WO_CURTAIN_1_POSITION)
                CurtainUtil.setCurtainBattery(
                    device!!,
                    binding.bvLeftBattery,
                    0
                )
                CurtainUtil.setCurtainBattery(
                    device!!,
                    binding.bvRightBattery,
                    1
                )
            } else {
                binding.tvLeftBattery.text =
                    "${physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_1_BATTERY)}${getString(
                        R.string.percentage_flag
                    )}"
                binding.tvRightBattery.text =
                    "${physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY)}${getString(
                        R.string.percentage_flag
                    )}"

                binding.lvAnimation.progress =
                    1f - device!!.getRunIntValue(RunDataType.WO_CURTAIN_1_POSITION) / 100f
                binding.lvAnimationRight.progress =
                    1f - device!!.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION) / 100f
                binding.seekBar2.leftSeekbar.progress =
                    device!!.getRunIntValue(RunDataType.WO_CURTAIN_1_POSITION)
                binding.seekBar2.rightSeekbar.progress =
                    device!!.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
                CurtainUtil.setCurtainBattery(
                    device!!,
                    binding.bvLeftBattery,
                    1
                )
                CurtainUtil.setCurtainBattery(
                    device!!,
                    binding.bvRightBattery,
                    0
                )
            }

            // A new listener is created on every group bind and stored so that loadProgress can
            // attach it again. It updates the percent labels while the user drags; in linkage mode
            // each side mirrors its value onto the other.
            seekBarListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (seekBar == binding.seekBar2.leftSeekbar) {
                        binding.tvLeftProgress.text =
                            String.format(
                                getString(R.string.text_curtain_open_to_percent),
                                progress
                            )
                        if ((device as PhysicalDevice).getMeta("isLinkage", false)!!) {
                            binding.seekBar2.rightSeekbar.progress = progress
                        }
                    } else {
                        binding.tvRightProgress.text =
                            String.format(
                                getString(R.string.text_curtain_open_to_percent),
                                progress
                            )
                        if ((device as PhysicalDevice).getMeta("isLinkage", false)!!) {
                            binding.seekBar2.leftSeekbar.progress = progress
                            binding.tvRightProgress.text =
                                String.format(
                                    getString(R.string.text_curtain_open_to_percent),
                                    progress
                                )
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Commands go out only when the drag ends. In linkage mode one command moves both
                // halves; otherwise only the dragged side moves.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if ((device as PhysicalDevice).getMeta("isLinkage", false)!!) {
                        linkageMove(seekBar.progress)
                    } else {
                        singleMove(
                            if (seekBar == binding.seekBar2.leftSeekbar) LEFT else RIGHT,
                            seekBar.progress
                        )
                    }
                }
            }

            binding.seekBar2.leftSeekbar.setOnSeekBarChangeListener(seekBarListener)
            binding.seekBar2.rightSeekbar.setOnSeekBarChangeListener(seekBarListener)

            // The schedule item shows the timer count when it is positive and is blank when the
            // count is 0 or negative.
            val schedule = device!!.getRunIntValue(RunDataType.WO_CURTAIN_TIMER_NUM)
            binding.sivSchedule.setValue(if (schedule > 0) schedule.toString() else "")

            // The mode label is read from the "isLinkage" meta each time initUI runs. The listener
            // below shows a bottom list whose selection LinkageModeSelected handles.
            binding.sivControlMode.setValue(getString(
                if ((device as PhysicalDevice).getMeta("isLinkage", false)!!) {
                    R.string.curtain_slide_linkage
                } else {
                    R.string.curtain_slide_single
                }
            ))

            binding.sivControlMode.setOnSettingItemListener {
                val isLinkage = (device as PhysicalDevice).getMeta("isLinkage", false)!!
                val index = if (isLinkage) 1 else 0
                val data = listOf(
                    getString(R.string.curtain_slide_linkage),
                    getString(R.string.curtain_slide_single)
                )

                // Entry 0 is linkage and entry 1 is single, so isLinkage maps to index 1 and xor 1
                // turns it into 0, the linkage entry.
                TipUtil.showBottomList(
                    this,
                    getString(R.string.curtain_linkage_change),
                    data,
                    index xor 1,
                    false,
                    LinkageModeSelected(this, data)
                )
            }

            // Fills both percent labels from the seek bars, which were just set from run data.
            setMultiProgress()
        } else {

            // The single layout hides every right-side and group-only view and uses one animation
            // and singleSeekbar.
            binding.sivControlMode.visibility = View.GONE
            binding.tvRight.visibility = View.GONE
            binding.bvRightBattery.visibility = View.GONE
            binding.tvRightBattery.visibility = View.GONE
            binding.tvLeft.visibility = View.GONE
            binding.seekBar2.root.visibility = View.GONE
            if (updateLottie) {
                binding.lvAnimation.setBackgroundResource(R.mipmap.curtain_control_single_background)
            }

            val schedule = device!!.getRunIntValue(RunDataType.WO_CURTAIN_TIMER_NUM)
            binding.sivSchedule.setValue(if (schedule > 0) schedule.toString() else "")
            binding.lvAnimationRight.visibility = View.GONE
            binding.tvLeftBattery.text =
                "${physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY)}${getString(R.string.percentage_flag)}"
            binding.tvLeftProgress.text = String.format(
                getString(R.string.text_curtain_open_to_percent),
                physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
            )
            binding.lvAnimation.progress =
                1f - physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION) / 100f
            binding.seekBar1.singleSeekbar.progress =
                physicalDevice.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
            // The single seek bar only updates its label while dragging. On release it sends a
            // PERCENTAGE action with the final progress.
            binding.seekBar1.singleSeekbar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    binding.tvLeftProgress.text = String.format(
                        getString(R.string.text_curtain_open_to_percent),
                        progress
                    )
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    doAction(CurtainActionEnum.PERCENTAGE, seekBar.progress)
                }

            })
            if (updateLottie) {
                // Direction 0 uses the right-to-left animation. Any other value uses the
                // left-to-right animation, rotates the seek bar 180 degrees and swaps its end
                // labels so dragging matches the motion.
                if (device!!.getRunIntValue(RunDataType.WO_CURTAIN_OPEN_DIRECTION) == 0) {
                    binding.lvAnimation.setAnimation(R.raw.curtain_calibration_right_to_left)
                } else {
                    binding.lvAnimation.setAnimation(R.raw.curtain_calibration_left_to_right)
                    binding.seekBar1.singleSeekbar.rotation = 180f
                    binding.seekBar1.singleSeekbarLeftTv.setText(R.string.string_close_fully)
                    binding.seekBar1.singleSeekbarRightTv.setText(R.string.string_open_fully)
                }
            }
            CurtainUtil.setCurtainBattery(
                device!!,
                binding.bvLeftBattery,
                0
            )
        }

        // Open sends position 0 and close sends position 100. Pause passes no position.
        binding.tvOpen.setOnClickListener {
            doAction(CurtainActionEnum.TURN_ON, 0)
        }

        binding.tvPause.setOnClickListener {
            doAction(CurtainActionEnum.PAUSE)
        }

        binding.tvClose.setOnClickListener {
            doAction(CurtainActionEnum.TURN_OFF, 100)
        }
    }

    /**
     * Moves both halves of a group to the same percentage with one command that carries the
     * progress twice. It also restarts polling and animates both sides before sending.
     */
    private fun linkageMove(progress: Int) {
        refreshStatus()
        playAnimation(progress)

        // 0x03 is the selector used for group commands, the same value getDeviceCommand and
        // getStopCommand use when isGroup is true.
        val cmd = CmdGenerator.curtainPercentage(byteArrayOf(progress.toByte(), progress.toByte()), 0x03)
        DeviceController.sendCmd(
            device!!,
            cmd,
            MqttCmdGenerator.actCmd(device!!.uniqueId(), cmd),
            cmdType = cmdConnectType
        ) { result ->
            // MQTT回复先取出BLE负载再判断结果
            val bleResult = if (result.sendType == CmdConnectType.CMD_MQTT) {
                CmdResult(result.success, MqttMsgParser.getBlePayload(result.reply), result.sendType)
            } else {
                result
            }

            // Success or failure, paused is cleared before updateAnimationPosition. In the group
            // layout this leaves the seek bars where the user dropped them.
            paused = false
            updateAnimationPosition(progress)

            if (!bleResult.isSuccess) {
                TipUtil.showToast(this@CurtainControlActivity, R.string.failed_connect_try_later)
            } else {
                // On success, the hex form of the command and the simplified parent MAC are logged
                // under the CurtainDmManager tag.
                val simplifyMac = DeviceController.simplifyMac((device as PhysicalDevice).parentMac)
                val deviceCommand = getDeviceCommand(progress)
                val uploadLogName = CurtainUtil.getUploadLogName(deviceCommand, isGroup)

                lifecycleScope.launchWhenCreated {
                    Logger.i("CurtainDmManager", "$uploadLogName $simplifyMac")
                }
            }
        }
    }

    /**
     * Moves one side of a group. Only that side's animation plays, from its current progress
     * toward 1 − progress/100.
     */
    private fun singleMove(direction: Int, progress: Int) {
        refreshStatus()
        val endProgress = (1 - progress / 100f)
        val animation = if (direction == LEFT) binding.lvAnimation else binding.lvAnimationRight
        val startProgress = animation.progress
        // The min and max bounds are ordered so the smaller value comes first. A negative speed
        // then plays the range backwards when the target is below the current progress.
        if (startProgress > endProgress) {
            animation.setMinAndMaxProgress(endProgress, startProgress)
        } else {
            animation.setMinAndMaxProgress(startProgress, endProgress)
        }
        animation.speed = if (startProgress > endProgress) -1f else 1f

        animation.playAnimation()

        val cmd = byteArrayOf(progress.toByte(), progress.toByte())

        // The selector depends on both the side and the inverse flag. Without inverse, LEFT gives
        // 2 and RIGHT gives 1; with inverse, RIGHT gives 2 and LEFT gives 1. This matches the
        // swapped mapping in initUI.
        val index =
            if (if (device!!.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)) direction != LEFT else direction == LEFT) {
                2
            } else {
                1
            }

        // Sends through sendDeviceData inside a coroutine. Unlike linkageMove, no MQTT payload
        // unwrapping happens here.
        lifecycleScope.launchWhenCreated {
            val result = sendDeviceData(CmdGenerator.curtainPercentage(cmd, index), cmdConnectType)

            paused = false
            updateAnimationPosition(progress)

            if (!result.isSuccess) {
                TipUtil.showToast(this@CurtainControlActivity, R.string.failed_connect_try_later)
            } else {
                val simplifyMac = DeviceController.simplifyMac((device as PhysicalDevice).parentMac)
                val deviceCommand = getDeviceCommand(progress)
                val uploadLogName = CurtainUtil.getUploadLogName(deviceCommand, isGroup)

                lifecycleScope.launchWhenCreated {
                    Logger.i("CurtainDmManager", "$uploadLogName $simplifyMac")
                }
            }
        }
    }

    /**
     * Writes the current progress of both group seek bars into their percent labels.
     */
    fun setMultiProgress() {
        binding.tvLeftProgress.text = String.format(
            getString(R.string.text_curtain_open_to_percent),
            binding.seekBar2.leftSeekbar.progress
        )
        binding.tvRightProgress.text = String.format(
            getString(R.string.text_curtain_open_to_percent),
            binding.seekBar2.rightSeekbar.progress
        )
    }

    /**
     * Handles open, close, pause and single-motor percentage moves through the curtain device's
     * actions. It restarts polling, animates for every action except pause, and logs the matching
     * command hex after a successful non-stop action.
     */
    private fun doAction(act: CurtainActionEnum, position: Int = 0) {
        refreshStatus()
        paused = false
        var deviceCommand = ""
        val action = when (act) {
            CurtainActionEnum.TURN_OFF -> {
                deviceCommand = getDeviceCommand(position)
                curtainDevice.getAction(PercentageAction::class.java)
            }
            CurtainActionEnum.TURN_ON -> {
                deviceCommand = getDeviceCommand(position)
                curtainDevice.getAction(PercentageAction::class.java)
            }
            CurtainActionEnum.PAUSE -> {
                deviceCommand = getStopCommand()
                curtainDevice.getAction(StopAction::class.java)
            }
            CurtainActionEnum.PERCENTAGE -> {
                deviceCommand = getDeviceCommand(position)
                curtainDevice.getAction(PercentageAction::class.java)
            }
        }

        // Pause does not animate; the screen learns the stopped position later from loadProgress.
        if (act != CurtainActionEnum.PAUSE) {
            playAnimation(position)
        }

        // intValue carries the target position; for pause it is the default 0. On success the seek
        // bar is updated or the position is reread. StopAction returns before logging.
        action!!.invoke(cmdConnectType, intValue = position) { success, _ ->
            if (success) {
                updateAnimationPosition(position)
                TipUtil.toast(R.string.success)
                if (action is StopAction) return@invoke
                lifecycleScope.launchWhenCreated {
                    Logger.i("CurtainDmManager", deviceCommand)
                }
            } else {
                TipUtil.showToast(this@CurtainControlActivity, R.string.fail)
            }
        }
        // The group seek bars are set to the target even in single layout, where they are gone.
        // After pause, paused is set once invoke returns, so a reply handled after this point
        // rereads the real position.
        if (act != CurtainActionEnum.PAUSE) {
            binding.seekBar2.leftSeekbar.progress = position
            binding.seekBar2.rightSeekbar.progress = position
        } else {
            paused = true
        }
    }

    /**
     * Builds the percentage command as hex, mainly for logging. isGroup is read fresh from the
     * meta here and shadows the field. A group gets two position bytes with selector 0x03; a
     * single motor gets one byte with selector 0x01.
     */
    fun getDeviceCommand(position: Int): String {
        val isGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        val value = if (isGroup) {
            byteArrayOf(position.toByte(), position.toByte())
        } else {
            byteArrayOf(position.toByte())
        }
        val index = if (isGroup) 0x03 else 0x01
        return HexUtil.bytesToHex(CmdGenerator.curtainPercentage(value, index))
    }

    /**
     * Hex form of the stop command, using the same selector rule as getDeviceCommand. doAction
     * only logs it.
     */
    private fun getStopCommand(): String {
        val isGroup = (device as PhysicalDevice).getMeta("isGroup", false)!!
        val index = if (isGroup) 0x03 else 0x01
        return HexUtil.bytesToHex(CmdGenerator.curtainStop(index))
    }


    /**
     * Animates both views toward 1 − position/100, starting from the left view's progress. For
     * example, from 0.70 to position 80 gives the range 0.20 to 0.70 with speed −1, so it plays
     * backward.
     */
    private fun playAnimation(position: Int = 0) {
        val endProgress = (1 - position / 100f)
        val startProgress = binding.lvAnimation.progress
        if (startProgress > endProgress) {
            binding.lvAnimation.setMinAndMaxProgress(endProgress, startProgress)
            binding.lvAnimationRight.setMinAndMaxProgress(endProgress, startProgress)
        } else {
            binding.lvAnimation.setMinAndMaxProgress(startProgress, endProgress)
            binding.lvAnimationRight.setMinAndMaxProgress(startProgress, endProgress)
        }
        binding.lvAnimation.speed = if (startProgress > endProgress) -1f else 1f
        binding.lvAnimationRight.speed = if (!(startProgress > endProgress)) 1f else -1f

        binding.lvAnimation.playAnimation()
        binding.lvAnimationRight.playAnimation()
    }

    /**
     * Reads curtain info from the device and parses it into the run data. The UI is then rebuilt
     * without reloading animations; on failure nothing changes.
     */
    suspend fun loadProgress() {
        val displayHexStr = CmdGenerator.readCurtainInfo()
        val result = readDeviceData(displayHexStr)
        if (result.isSuccess) {
            BleMsgParser.parseCurtainInfo(device!!, result.reply)
            // The group listeners are detached so that initUI setting progress from run data does
            // not trigger linkage mirroring. The newest listener is attached again afterward.
            binding.seekBar2.leftSeekbar.setOnSeekBarChangeListener(null)
            binding.seekBar2.rightSeekbar.setOnSeekBarChangeListener(null)
            initUI(false)
            binding.seekBar2.leftSeekbar.setOnSeekBarChangeListener(seekBarListener)
            binding.seekBar2.rightSeekbar.setOnSeekBarChangeListener(seekBarListener)
        }
    }

    /**
     * After a pause, this rereads the device once the activity is resumed. Otherwise only the
     * single-motor seek bar snaps to the commanded position; group seek bars are left as they are.
     */
    private fun updateAnimationPosition(position: Int) {
        if (paused) {
            lifecycleScope.launchWhenResumed {
                loadProgress()
            }
        } else if (!physicalDevice.getMeta("isGroup", false)!!) {
            binding.seekBar1.singleSeekbar.progress = position
        }
    }

    /**
     * Restarts polling: the first read comes 15 seconds after the call, then one every 15 seconds
     * until cancelled. Each user action calls this, so polling never runs during the first 15
     * seconds after a command.
     */
    fun refreshStatus() {
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            if (!isActive) return@launch
            delay(15 * 1000L)
            while (true) {
                // Until refreshFirstUI sets connectionReady, each cycle just waits.
                if (connectionReady) {
                    loadProgress()
                }
                if (!isActive) break
                delay(15 * 1000L)
            }
        }
    }

    /**
     * Passes the light sensing and schedule items to visibleWithRole with FamilyRole.MANAGER after
     * the base role handling.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(binding.sivLightSensing, binding.sivSchedule).visibleWithRole(FamilyRole.MANAGER)
    }

    override fun onPause() {
        super.onPause()
        refreshJob?.cancel()
    }

    /**
     * Unsubscribes even when refreshFirstUI never subscribed, which happens for devices off the
     * whitelist or devices that were offline.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceDataBus.unsubscribe(curtainDevice.uniqueId(), this)
    }

    /**
     * Ignores other devices. For this curtain, any change to a run data key listed in the single,
     * group or slave property id lists uploads all dm properties, together with the current
     * delayInfo and group flag.
     */
    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        if (deviceId == curtainDevice.uniqueId()) {
            // 相关属性变化时上报全部dm属性
            val propertyIds = (CurtainDmManager.propertyIds
                    + CurtainDmManager.groupPropertyIds
                    + CurtainDmManager.slavePropertyIds).filter {
                it.runDataKey != null
            }.map {
                it.runDataKey
            }

            if (propertyIds.contains(dataType)) {
                Logger.i("CurtainDmManager", "${dataType}改变了")
                CurtainDmManager.uploadAllDmProperty(curtainDevice, delayInfo, isGroup)
            }
        }
    }

    /**
     * Any OK result with a "delay_info" extra replaces delayInfo and resets the countdown,
     * whatever the request code. From API 33 the typed lookup is tried first; otherwise the
     * untyped lookup and cast is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && resultCode == Activity.RESULT_OK && data?.getSerializableExtra(
                "delay_info",
                CurtainDelay::class.java
            ) != null
        ) {
            delayInfo =
                data.getSerializableExtra("delay_info", CurtainDelay::class.java)
            setDelayTimer(delayInfo?.timeStamp ?: 0)
        } else if (resultCode == Activity.RESULT_OK && data?.getSerializableExtra("delay_info") != null) {
            delayInfo = data.getSerializableExtra("delay_info") as CurtainDelay?
            setDelayTimer(delayInfo?.timeStamp ?: 0)
        }
    }

}
