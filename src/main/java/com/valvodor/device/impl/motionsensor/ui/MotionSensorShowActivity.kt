/*
 * Shows one motion sensor's state (motion or none, when it started, how long ago, light level) and
 * opens its trigger, log, settings and cloud pages. setup() first fills the views from the
 * device's stored run values. On the first resume, if the sensor is BLE-scanned, it syncs the
 * time, reads basic info and, when cloud service is off, polls status over BLE every 2 s. Between
 * onStart and onStop it also takes MQTT status callbacks, and a Timer refreshes the duration text
 * every 2 s while motion is shown. If the server cloud flag differs from the device's flag, a
 * dialog turns cloud off over BLE, updates the server record and posts a log entry.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityMotionSensorShowBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.motionsensor.device.SensorCloseCloudAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Timer
import java.util.TimerTask

/**
 * description: 移动传感器主页页面
 */
@Route(path = RoutePath.deviceShowMotionSensor)
class MotionSensorShowActivity : DeviceOperateActivity<ActivityMotionSensorShowBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate(), DeviceStatusChangedListener {

    /**
     * Used as the log tag and as the key for ActivityListManager; setup() applies `!!` to it, so
     * it must stay non-null.
     */
    private var TAG: String? = MotionSensorShowActivity::class.simpleName
    /**
     * Created lazily by cycleUpdateDurationTime(). onStop and onDestroy cancel it and set it to
     * null, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var durationTimer: Timer? = null
    /**
     * True while the screen shows "motion detected"; the timer task refreshes the duration text
     * only while this is true.
     */
    private var curMoveStatus: Boolean = false
    /**
     * Set in onStop/onDestroy and cleared in onResume; the polling loop checks it before each read
     * and again before applying a result.
     */
    private var stopGetStatusInfo = false
    /**
     * Holds the most recently launched polling coroutine; each poll round launches a new one and
     * replaces this reference.
     */
    private var job: Job? = null

    /**
     * The first onResume runs the full connect path (time sync, basic info); later resumes only
     * restart polling and the timer.
     */
    private var isFirstResume = true

    /**
     * Server-side flag read in setup(). When true, the trigger card opens scene lists and BLE
     * polling is skipped.
     */
    private var cloudServiceAble: Boolean = false
    /**
     * Device-side flag, read from run values after the basic-info parse and compared against
     * cloudServiceAble.
     */
    private var localCloudServiceAble: Boolean = false

    private var mIsBleScanned: Boolean = false//ble广播扫描状态
    private var isIotConnect: Boolean = false//iot通道是否连接成功

    /**
     * Both dialogs are built on first use and reused on later calls.
     */
    private var mShowOpenCloudTipDialog: IosTipDialog? = null
    private var mShowCloudNoSameTipDialog: IosTipDialog? = null


    /**
     * Passed to the settings page. updateBleDisconnectView() sets it false, and nothing in this
     * class sets it back to true.
     */
    var isDeviceOnline: Boolean = true

    private lateinit var physicalDevice: PhysicalDevice
    /**
     * Wraps physicalDevice so that device actions can be looked up through getAction().
     */
    private lateinit var sensorDevice: WoSensorDevice

    private val deviceViewModel: DeviceViewModel by viewModels()
    private lateinit var titleBar: QMUITopBarWrapper


    override fun binding() = ActivityMotionSensorShowBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        // The title falls back to an empty string when there is no device.
        val deviceName = if (device == null) "" else device!!.devName
        titleBar = initTitleBar(deviceName)
        // The settings icon opens the sensor settings page with the MAC passed through
        // revivificationMac and the current online flag.
        titleBar.replaceRightText2Image(this, R.mipmap.menu_setting) {
            ARouterUtil.navigation(this@MotionSensorShowActivity, "/device/deviceMotionSensorSetting") {
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId()),
                )
                it.extras.putBoolean("isDeviceOnline", isDeviceOnline)
            }
        }

        // These snapshots decide which branch the first onResume takes.
        physicalDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(physicalDevice)
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        cloudServiceAble = physicalDevice.cloudServiceAble
        initView()
        // Registers this activity with ActivityListManager under TAG.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * 初始化标题栏：标题、返回键以及隐藏的右侧文字
     */
    private fun initTitleBar(title: String?): QMUITopBarWrapper {
        // Builds the top bar by hand: a bold centred title, a back button on the left, and a
        // hidden right text view; all three are returned wrapped together.
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The size is set in pixels because resIdToDimens returns a resolved dimension.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title hides the title view instead of showing blank space.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Example: on a 1080 px wide screen, the title may take at most 648 px and is cut with an
        // ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // A 40 dp square button with 8 dp padding on every side that calls onBackPressed().
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Starts empty and GONE, and its click listener does nothing; it is still added so the
        // wrapper holds a right view.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Any exception while colouring the bar is only printed; light status-bar mode is still
        // applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        return QMUITopBarWrapper(backButton, titleView, rightText, topbar)
    }

    private fun initView() {
        // A stored value of 0 means no motion has been recorded, so the no-motion state is shown
        // and the duration is cleared.
        val moveUtcTimer = device!!.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, 0)
        if (moveUtcTimer == 0L) {
            binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_no_move)
            binding.tvMotionMoveStatus.setText(R.string.no_motion_detected)
            binding.tvMotionActiveTime.text = ""
            binding.tvMotionDurationTime.text = ""
            curMoveStatus = false
        } else {
            val movetime = moveUtcTimer
            // If formatting yields an empty string, the motion views keep their layout defaults
            // and curMoveStatus stays false.
            val timeStr = DateUtils.timeStampToHM(movetime.toString(), null)
            if (!TextUtils.isEmpty(timeStr)) {
                binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_move)
                binding.tvMotionMoveStatus.setText(R.string.motion_detected)
                val actuveStr = String.format(getString(R.string.active_since_time), timeStr)
                binding.tvMotionActiveTime.text = actuveStr
                updateDurationTime()
                curMoveStatus = true
            }
        }
        // Only the value 2 means bright; every other value, including the default 0, is shown as
        // dark.
        if (device!!.getRunIntValue(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY, 0) == 2) {
            binding.tvLightStatus.text = getText(R.string.motion_light_bright)
        } else {
            binding.tvLightStatus.text = getText(R.string.motion_light_dark)
        }
        // With cloud service on, the card opens a scene list (the ScenePro variant when
        // SceneProTools.isScenePro()) with the raw uniqueId. Otherwise it opens the local trigger
        // page with the restored MAC and the stored action count.
        binding.cvActionTrigger.setOnClickListener {
            if (cloudServiceAble) {
                val router = if (SceneProTools.isScenePro()) "/device/deviceSensorSceneProList" else "/device/deviceMotionSensorSceneList"
                ARouterUtil.navigation(this, router, "deviceMac", device!!.uniqueId())
            } else {
                ARouterUtil.navigation(this, "/device/deviceMotionSensorTrigger") {
                    it.extras.putString(
                        "deviceMac",
                        DeviceController.revivificationMac(device!!.uniqueId()),
                    )
                    val num = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, 0)
                    it.extras.putInt("motionActionNum", num)
                }
            }
        }
        binding.cvLogRecords.setOnClickListener {
            ARouterUtil.navigation(this, "/device/deviceMotionSensorLog") {
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(device!!.uniqueId()),
                )
            }
        }
        // The observer is tied to this activity's lifecycle. A false value is ignored; a true
        // value reloads the device from DeviceRepo.
        val liveDataBus = LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
        // A rename elsewhere posts true here, and the title shows the stored name.
        liveDataBus.observe(this) {
            if (it) {
                val phyDevice = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())
                titleBar.centerTextView.text = phyDevice!!.devName
            }
        }
    }

    /**
     * Turns the stored last-motion timestamp, compared against epoch seconds, into a coarse "how
     * long ago" text.
     */
    private fun updateDurationTime() {
        val timer = device!!.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, 0)
        // A zero timestamp leaves the current text unchanged.
        if (timer.toInt() == 0) {
            return
        }
        // Timer ticks can arrive while the page is hidden or destroyed; those ticks are skipped.
        if (!isActivityVisible() || isDestroyed) {
            return
        }
        // Buckets use 60 s, 3600 s, 86400 s, 30-day months and 12-month years. Example: 900 s
        // gives minutes "15", and 200000 s gives days "2" after truncation. A timestamp in the
        // future gives a negative value, which falls into "a few seconds".
        val showTime = System.currentTimeMillis() / 1000 - timer
        var timeStr = ""
        if (showTime < 60) {
            timeStr = getString(R.string.duration_a_few_seconds)
        } else if (showTime >= 60 && showTime < 60 * 60) {
            timeStr = String.format(getString(R.string.duration_minutes), "" + showTime.toInt() / 60)
        } else if (showTime >= 60 * 60 && showTime < 60 * 60 * 24) {
            timeStr = String.format(getString(R.string.duration_hours), "" + showTime.toInt() / 60 / 60)
        } else if (showTime >= 60 * 60 * 24 && showTime < 60 * 60 * 24 * 30) {
            timeStr = String.format(getString(R.string.duration_days), "" + showTime.toInt() / 60 / 60 / 24)
        } else if (showTime >= 60 * 60 * 24 * 30 && showTime < 60 * 60 * 24 * 30 * 12) {
            timeStr = String.format(getString(R.string.duration_months), "" + showTime.toInt() / 60 / 60 / 24 / 30)
        } else if (showTime >= 60 * 60 * 24 * 30 * 12) {
            timeStr = String.format(getString(R.string.duration_years), "" + showTime.toInt() / 60 / 60 / 24 / 30 / 12)
        }

        binding.tvMotionDurationTime.text = timeStr
    }

    override fun onResume() {
        super.onResume()
        // Cleared so polling can start again after onStop has stopped it.
        stopGetStatusInfo = false
        // 首次
        if (isFirstResume) {
            isFirstResume = false
            // With neither BLE nor IoT available, the page shows an offline toast and disables the
            // cards. When only IoT is connected, nothing is requested here and updates come
            // through the MQTT listener.
            if (!mIsBleScanned && !isIotConnect) {
                TipUtil.showToast(this, getString(R.string.widget_device_offline))
                updateBleDisconnectView()
            } else if (mIsBleScanned) {
                getMotionSensorStatus()
            }
        } else {
            // onStop cancels both polling and the timer, so later resumes restart them under the
            // same BLE-scanned, no-cloud condition.
            if (mIsBleScanned && !cloudServiceAble) {
                getMotionSensorStatusInfo()
                cycleUpdateDurationTime()
            }
        }
    }

    /**
     * Only for users with owner permission. After 600 ms it checks again that the page is visible
     * and that SensorUtils.getCurHubScanDevice passes before showing the dialog, whose confirm
     * button opens cloud settings.
     */
    private fun openCloudServiceTip() {
        if (needOwnerPermission) {
            Handler().postDelayed({
                if (!isActivityVisible() || isDestroyed) return@postDelayed
                if (!SensorUtils.getCurHubScanDevice(physicalDevice)) return@postDelayed
                if (mShowOpenCloudTipDialog == null) {
                    mShowOpenCloudTipDialog = IosTipDialog.Builder(this)
                        .setMessage(DeviceApp.getInstance().getString(R.string.motion_open_cloud_tip))
                        .setCanCancelOutside(false)
                        .setEnsureClickListener { tipDialog ->
                            tipDialog.dismiss()
                            ARouterUtil.navigation(this, "/device/deviceCloudSetting", "deviceMac", device!!.uniqueId())
                        }
                        .build()
                }
                mShowOpenCloudTipDialog!!.show()
            }, 600)
        }
    }

    /**
     *  本地云和公有云不同的时候弹窗提醒
     */
    private fun cloudServiceNotSameTip() {
        // Waits 600 ms, then shows the dialog only if the page is still visible. Both buttons
        // first turn cloud off on the device; only the "turn on" button then also opens cloud
        // settings.
        Handler().postDelayed({
            if (!isActivityVisible() || isDestroyed) return@postDelayed
            if (mShowCloudNoSameTipDialog == null) {
                mShowCloudNoSameTipDialog = IosTipDialog.Builder(this)
                    .setMessage(DeviceApp.getInstance().getString(R.string.sensor_cloud_service_no_same_tip))
                    .setCanCancelOutside(false)
                    .setCancelText(DeviceApp.getInstance().getString(R.string.sensor_turn_off))
                    .setEnsureText(DeviceApp.getInstance().getString(R.string.sensor_turn_on))
                    .setCancelCickListener { tipDialog -> tipDialog.dismiss(); setSensorCloudServiceLocal(false) }
                    .setEnsureClickListener { tipDialog -> tipDialog.dismiss(); setSensorCloudServiceLocal(true) }
                    .build()
            }
            mShowCloudNoSameTipDialog!!.show()
        }, 600)
    }

    /**
     * Dims both card labels to 40% alpha and makes both cards unclickable.
     */
    private fun updateBleDisconnectView() {
        binding.tvActionTrigger.alpha=0.4F
        binding.tvLogRecords.alpha=0.4F
        binding.cvLogRecords.isClickable=false
        binding.cvActionTrigger.isClickable=false
        isDeviceOnline=false
    }

    private fun getMotionSensorStatus() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            val dialog = TipUtil.showLoading(this@MotionSensorShowActivity)
            //对时，并且判断是否回连ble
            val sendTimeSyncBytes = CmdGenerator.setTimeSync(DateUtils.getCurrentUtcTimestamp())
            val sendTimeSync = sendDeviceData(sendTimeSyncBytes,false)
            if (!sendTimeSync) {
                dialog.dismiss()
                TipUtil.showToast(
                    this@MotionSensorShowActivity,
                    getString(R.string.bot_advance_setting_disconnect)
                )
                updateBleDisconnectView()
            } else {
                // localCloudServiceAble is read from the run values right after this parse.
                val res = readDeviceData(CmdGenerator.versionCmd(),false)
                val mMotionSensorBasicInfo = BleMsgParser.parseGetMotionSensorBasicInfo(device!!, res)
                // Polling starts only when the sensor is BLE-scanned, cloud service is off and the
                // basic info is non-empty.
                if (mIsBleScanned && !cloudServiceAble && mMotionSensorBasicInfo.isNotEmpty()) {
                    localCloudServiceAble = device!!.getRunBoolValue(RunDataType.WO_SENSOR_LOCAL_CLOUD)
                    // The mismatch dialog appears only for users with manager permission.
                    if (cloudServiceAble != localCloudServiceAble && needManagerPermission) {
                        cloudServiceNotSameTip()
                    }
                    getMotionSensorStatusInfo()
                    cycleUpdateDurationTime()
                }
                // The upgrade check and hub check run even when the basic info came back empty;
                // the loading dialog closes after both.
                checkUpgrade("/device/deviceSensorFirmware")
                checkDisconnectHub(this@MotionSensorShowActivity, device)
                dialog.dismiss()
            }
        }
    }

    override fun onCheckUpgradeFinish() {
        super.onCheckUpgradeFinish()
        // Runs after the base class finishes its upgrade check, so the cloud alert does not show
        // before it.
        DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
    }

    /**
     * 获取状态信息
     */
    private fun getMotionSensorStatusInfo() {
        // A self-rescheduling loop: each coroutine reads status once, applies it if the page is
        // still live, waits 2 s, then calls this method to launch the next one. The loop ends once
        // stopGetStatusInfo is set or the page is hidden; cancelling job in onStop also interrupts
        // a pending delay.
        if (stopGetStatusInfo) return
        if (isActivityVisible() && !isDestroyed) {
            job = lifecycleScope.launchWhenCreated {
                val res = readDeviceData(CmdGenerator.getMotionStatus(), false, false)
                Log.d("MotionSensorStatusInfo", "----------------------------")
                if (res.isNotEmpty()) {
                    if (isActivityVisible() && !isDestroyed && !stopGetStatusInfo) {
                        updateBleStatusInfo(res)
                    }
                } else {
                    // An empty response shows a toast, but the loop keeps polling.
                    TipUtil.showToast(
                        this@MotionSensorShowActivity,
                        getString(R.string.bot_advance_setting_disconnect)
                    )
                }
                delay(2000)
                getMotionSensorStatusInfo()
            }
        }
    }

    /**
     * 设备关闭云服务
     */
    fun setSensorCloudServiceLocal(goToCloudService: Boolean) {
        val progressBar = TipUtil.showLoading(this@MotionSensorShowActivity)
        // Runs the close-cloud action over BLE. On success the server record is updated; on
        // failure only a toast is shown. The `!!` requires that the action is registered on
        // sensorDevice.
        sensorDevice.getAction(SensorCloseCloudAction::class.java)!!.invoke(CmdConnectType.CMD_BLE) { isSuccess, result ->
            progressBar.dismiss()
            if (isSuccess) {
                setSensorCloudService(goToCloudService)
            } else {
                TipUtil.showToast(this@MotionSensorShowActivity, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * 服务器更新云关闭状态
     */
    fun setSensorCloudService(goToCloudService: Boolean) {
        // Sends a one-item update built from physicalDevice, with its MAC simplified and its
        // parent MAC restored.
        val deviceList = ArrayList<DeviceInfo>()
        val unionDeviceInfo = DeviceInfo(
            false,
            DeviceController.simplifyMac(physicalDevice.deviceMac),
            physicalDevice.deviceName,
            physicalDevice.wifiVersion,
            physicalDevice.uName,
            physicalDevice.bleVersion,
            DeviceDetail(
                emptyList(),
                physicalDevice.updateTime,
                DeviceController.revivificationMac(physicalDevice.parentMac),
                "",
                false,
                physicalDevice.wifiMac,
                physicalDevice.deviceType,
                "",
                physicalDevice.pubTopic,
                physicalDevice.remote,
                physicalDevice.version,
                physicalDevice.subTopic
            ),
            physicalDevice.hardwareVersion,
            physicalDevice.uId
        )
        deviceList.add(unionDeviceInfo)

        val progressBar = TipUtil.showLoading(this@MotionSensorShowActivity, R.string.net_requesting)
        deviceViewModel.updateDeviceV3(deviceList).observe(this@MotionSensorShowActivity) { success ->
            progressBar.dismiss()
            // On success, records "cloudEnable" = "false" in the server log, then opens cloud
            // settings if requested.
            if (success) {
                setMotionLogToService("cloudEnable", "false")
                if (goToCloudService) {
                    ARouterUtil.navigation(
                        this@MotionSensorShowActivity,
                        "/device/deviceCloudSetting",
                        "deviceMac",
                        device!!.uniqueId()
                    )
                }
            } else {
                TipUtil.showToast(this@MotionSensorShowActivity, R.string.failed_load_try_later)
            }
        }
    }

    /**
     * 云服务状态记录到后台
     */
    fun setMotionLogToService(logType: String, logValue: String) {
        // Posts one log entry stamped with the current time in milliseconds. The result counts as
        // failure when it is null or differs from BizStatus.success.code, and is only logged
        // either way.
        val logList = ArrayList<LogListInfo>()
        val now = System.currentTimeMillis()
        val logInfo = LogListInfo(now, logType, logValue)
        logList.add(logInfo)
        val deviceLog = DeviceLog(physicalDevice.deviceMac, physicalDevice.deviceType, logList)
        deviceViewModel.setDeviceStatusLog(deviceLog).observe(this) {
            if (it == null || it != BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-fail")
            } else {
                Logger.d(TAG, "setMotionLogToService-success")
            }
        }
    }

    /**
     * Expects at least 8 bytes: bytes 2 to 5 are a value with the high byte first, byte 6 is light
     * and byte 7 is motion. Example: 00 00 01 2C gives 300.
     */
    private fun updateBleStatusInfo(motionStatusInfo: ByteArray) {
        val moveUtcTimer: Long = ((motionStatusInfo[2].toInt() and 0xff) shl 24).toLong() +
                ((motionStatusInfo[3].toInt() and 0xff) shl 16) +
                ((motionStatusInfo[4].toInt() and 0xff) shl 8) +
                ((motionStatusInfo[5].toInt() and 0xff))
        val light = motionStatusInfo[6]
        val move = motionStatusInfo[7]

        if (move.toInt() == 1) {
            //1,有人触发
            binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_move)
            binding.tvMotionMoveStatus.setText(R.string.motion_detected)

            // The packed value is subtracted from the current epoch seconds, and the result is
            // stored as the motion start. Example: now 10000 with value 300 stores 9700.
            val movetime = System.currentTimeMillis() / 1000 - moveUtcTimer
            val timeStr = DateUtils.timeStampToHM(movetime.toString(), null)
            val actuveStr = String.format(getString(R.string.active_since_time), timeStr)
            binding.tvMotionActiveTime.text = actuveStr
            device!!.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, movetime)
            updateDurationTime()
            curMoveStatus = true
        } else {//0,没有人触发
            binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_no_move)
            binding.tvMotionMoveStatus.setText(R.string.no_motion_detected)
            binding.tvMotionActiveTime.setText(R.string.last_time_motion_detected_since)

            // With no motion, the same subtraction gives the last-motion time, shown as a full
            // date-time in the duration field. Because curMoveStatus becomes false, the timer will
            // not overwrite it.
            var lastMoveTimeShow = System.currentTimeMillis() / 1000 - moveUtcTimer
            Logger.d(TAG, "无人触发：moveUtcTimer=" + moveUtcTimer)
            Logger.d(TAG, "无人触发：lastMoveTimeShow=" + lastMoveTimeShow)
            binding.tvMotionDurationTime.setText(DateUtils.getCommonDateTime(lastMoveTimeShow * 1000L))
            device!!.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, lastMoveTimeShow)
            curMoveStatus = false
        }

        // A light value of 2 is stored as 2 (bright); any other value is stored as 1 (dark).
        if (light.toInt() == 2) {
            device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY, 2)
            binding.tvLightStatus.setText(getString(R.string.motion_light_bright))
        } else {
            device!!.setRunIntValue(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY, 1)
            binding.tvLightStatus.setText(getString(R.string.motion_light_dark))
        }
    }

    /**
     * Creates the timer if needed and schedules a task that first runs after 2 s, then every 2 s.
     * purge() only drops cancelled tasks, so each call adds one more task to the same timer.
     */
    private fun cycleUpdateDurationTime() {
        if (durationTimer == null) {
            durationTimer = Timer()
        }
        durationTimer!!.purge()
        durationTimer!!.schedule(object : TimerTask() {
            override fun run() {
                //当前实时更新的状态 有人触发
                if (curMoveStatus) {
                    // Timer tasks run on the timer's own thread, so the view update is posted to
                    // the UI thread.
                    runOnUiThread {
                        updateDurationTime()
                    }
                }
            }
        }, 2000, 2000)
    }

    /**
     * Called by MqttDeviceStatusManager while registered (onStart to onStop). Any list entry equal
     * to this device refreshes the view from run values.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        for (device in deviceList) {
            if (device == this.device) {
                updateMotionIotStatus()
            }
        }
    }

    /**
     * Redraws the same views as updateBleStatusInfo, but from run values instead of a BLE frame,
     * using the stored motion flag, last-motion time and light level.
     */
    fun updateMotionIotStatus() {
        if (device!!.getRunBoolValue(RunDataType.WO_MOTION_SENSOR_MOVE, false)) {
            //1,有人触发
            binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_move)
            binding.tvMotionMoveStatus.setText(R.string.motion_detected)

            // The stored time is formatted as hour and minute, then written back unchanged. If the
            // formatted text is empty, the motion-state views are already switched, but the time
            // fields and curMoveStatus stay unchanged.
            val movetime = device!!.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME)
            val timeStr = DateUtils.timeStampToHM(movetime.toString(), null)
            if (!TextUtils.isEmpty(timeStr)) {
                val actuveStr = String.format(getString(R.string.active_since_time), timeStr)
                binding.tvMotionActiveTime.text = actuveStr
                device!!.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, movetime)
                updateDurationTime()
                curMoveStatus = true
            }
        } else {//0,没有人触发
            binding.ivMotionSensorMove.setImageResource(R.mipmap.motion_sensor_no_move)
            binding.tvMotionMoveStatus.setText(R.string.no_motion_detected)
            binding.tvMotionActiveTime.setText(R.string.last_time_motion_detected_since)
            val moveUtcTimer = device!!.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME)
            // With no motion, the stored seconds are shown as a full date-time.
            binding.tvMotionDurationTime.setText(DateUtils.getCommonDateTime(moveUtcTimer * 1000L))
            device!!.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, moveUtcTimer)
            curMoveStatus = false
        }
        // As in initView, only 2 is shown as bright.
        if (device!!.getRunIntValue(RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY) == 2) {
            binding.tvLightStatus.text = getText(R.string.motion_light_bright)
        } else {
            binding.tvLightStatus.text = getText(R.string.motion_light_dark)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers for MQTT updates and sets WO_IF_IOT_INFO to true; onStop reverses both.
        MqttDeviceStatusManager.addListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
    }

    override fun onStop() {
        super.onStop()
        // Stops the polling loop and cancels the pending coroutine. The timer is cancelled and set
        // to null so cycleUpdateDurationTime builds a new one on the next resume.
        stopGetStatusInfo = true
        job?.cancel()
        if (durationTimer != null) {
            durationTimer!!.cancel()
            durationTimer = null
        }
        MqttDeviceStatusManager.removeListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the stop so no timer or poll survives destruction.
        stopGetStatusInfo = true
        if (durationTimer != null) {
            durationTimer!!.cancel()
            durationTimer = null
        }
    }
}
