/*
 * Shows a contact sensor's door state, last change time and light level, and keeps them current
 * while the screen is started. Every shown value is read from the device's run data. MQTT status
 * callbacks re-render from that data, while a BLE loop reads a status frame every two seconds,
 * writes it into run data and re-renders. setup reads the connection and cloud flags, the first
 * onResume picks the BLE query, the hub check or an offline state, and onStart/onStop pair
 * listener registration with the WO_IF_IOT_INFO flag. When the sensor's own cloud flag differs
 * from the account's, a dialog offers to turn it off or open cloud settings.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Context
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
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
import com.valvodor.device.databinding.ActivityContactSensorShowBinding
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

/**
 * ARouter maps this path to the activity. Operation helpers come from a DeviceOperateDelegate
 * instance, and MQTT status changes arrive through DeviceStatusChangedListener.
 */
@Route(path = RoutePath.deviceShowContactSensor)
class ContactSensorShowActivity :
    DeviceOperateActivity<ActivityContactSensorShowBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate(), DeviceStatusChangedListener {

    /**
     * Used as the log tag and as the key for ActivityListManager; setup dereferences it with !!.
     */
    private var TAG = ContactSensorShowActivity::class.simpleName
    /**
     * Snapshot of the run flag taken once in setup; only the first onResume reads it.
     */
    private var isIotConnect: Boolean = false
    /**
     * Starts true and is set false only by updateBleDisconnectView; it is passed to the settings
     * page.
     */
    var isDeviceOnline = true
    /**
     * Lets onResume tell the first resume, which chooses the data path, from later ones, which
     * only restart polling.
     */
    private var isFirstResume = true
    private lateinit var curDevice: PhysicalDevice
    private lateinit var sensorDevice: WoSensorDevice
    private var mIsBleScanned: Boolean = false
    /**
     * Account-side cloud flag copied in setup. The first onResume reads curDevice.cloudServiceAble
     * directly, but later resumes and the click handlers use this copy.
     */
    private var cloudServiceAble = false
    /**
     * The cloud flag the sensor reports, read from run data after the BLE version reply has been
     * parsed.
     */
    private var localCloudServiceAble = false
    /**
     * Checked before each poll starts and again before a reply updates the views, so setting it
     * ends the loop at the next check.
     */
    private var stopGetStatusInfo = false
    /**
     * Holds only the latest poll coroutine, because each poll launches the next one; onStop
     * cancels it.
     */
    private var statusInfoJob: Job? = null
    /**
     * Built on first use and then reused, so repeated mismatches show the same dialog rather than
     * stacking new ones.
     */
    private var mShowCloudNoSameTipDialog: IosTipDialog? = null
    private var mShowOpenCloudTipDialog: IosTipDialog? = null
    override fun binding(): ActivityContactSensorShowBinding =
        ActivityContactSensorShowBinding.inflate(layoutInflater)

    /**
     * Activity-scoped view model that carries the device update and log requests.
     */
    private val deviceViewModel by viewModels<DeviceViewModel>()
    private lateinit var titleBar: QMUITopBarWrapper

    /**
     * Precondition: device must be a non-null PhysicalDevice. The title handles a null device, but
     * the cast below throws. The title bar is built first because initView and the rename observer
     * write into it.
     */
    override fun setup() {
        super.setup()
        val deviceName = if (device == null) "" else device!!.devName

        titleBar = initTitleBar(binding.topbar, deviceName)
        titleBar.replaceRightText2Image(this, R.mipmap.menu_setting) { view ->
            // 102 is the request code of the settings page
            ARouterUtil.navigation(
                this,
                "/device/deviceContactSensorSetting",
                102
            ) {
                // The id is passed through DeviceController.revivificationMac before it goes to
                // the settings page, together with the current online flag.
                it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
                it.extras.putBoolean("isDeviceOnline", isDeviceOnline)
            }
        }
        curDevice = device as PhysicalDevice
        sensorDevice = WoSensorDevice(curDevice)
        // Both flags default to false when run data has no entry, which leads onResume into the
        // offline branch.
        mIsBleScanned = device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
        isIotConnect = device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
        cloudServiceAble = curDevice.cloudServiceAble
        // Set true here and in onStart and cleared in onStop, so it stays true only while this
        // screen is started.
        device!!.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
        initView()
        // Registers this activity under TAG so ActivityListManager can finish it later.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    /**
     * Builds the title bar: centered title, back button and a hidden right text view.
     */
    private fun initTitleBar(topbar: QMUITopBarLayout, title: String?): QMUITopBarWrapper {
        val context: Context = this
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title hides the centre view; an empty string still shows it.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, then ends long
        // names with an ellipsis.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        // The back button is added under R.id.left_back_icon and the right text under
        // R.id.top_bar_right_text.
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // Gives the hidden right text a click listener that does nothing.
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Errors from setting the colour and translucent status bar are only printed, so the bar
        // is still built. Light status-bar mode is applied outside the try.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper keeps references to the built views, which later lets the rename observer
        // change the title text directly.
        return QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume because onStop sets it; otherwise the poll guard would refuse to
        // restart.
        stopGetStatusInfo = false
        // First resume: neither BLE nor IoT means offline and dimmed cards; BLE with cloud service
        // off runs a direct BLE query; everything else goes to the hub check.
        if (isFirstResume) {
            isFirstResume = false
            if (!mIsBleScanned && !isIotConnect) {
                TipUtil.showToast(this, getString(R.string.widget_device_offline))
                updateBleDisconnectView()
                return
            }
            if (mIsBleScanned) {
                if (!curDevice.cloudServiceAble) {
                    getContactSensorStatus()
                    return
                }
            }
            checkDisconnectHub(this, curDevice)
        } else {
            if (mIsBleScanned && !cloudServiceAble) {
                getContactSensorStatusInfo()
            }
        }
    }

    /**
     * Dims both cards to 40% and makes them unclickable; nothing in this class restores them.
     */
    private fun updateBleDisconnectView() {
        binding.cvActionTrigger.alpha = 0.4f
        binding.cvLogRecords.alpha = 0.4f
        binding.cvLogRecords.isClickable = false
        binding.cvActionTrigger.isClickable = false
        isDeviceOnline = false
    }

    /**
     * Renders the cached run data first, so the page has content before any BLE or MQTT update.
     */
    private fun initView() {
        updateDoorLastTime()
        updateDoorStatus()
        updateContactLight()
        binding.cvActionTrigger.setOnClickListener {
            // With cloud service on, the route goes to a scene list, picked by
            // SceneProTools.isScenePro; otherwise it goes to the local trigger page with the
            // stored action count, which defaults to 0.
            if (cloudServiceAble) {
                val route = if (SceneProTools.isScenePro()) {
                    "/device/deviceSensorSceneProList"
                } else {
                    "/device/deviceContactSensorSceneList"
                }
                ARouterUtil.navigation(
                    this@ContactSensorShowActivity,
                    route,
                    "deviceMac", device!!.uniqueId()
                )
            } else {
                ARouterUtil.navigation(this@ContactSensorShowActivity, "/device/deviceContactSensorTrigger") {
                    it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
                    val runIntValue = device!!.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, 0)
                    it.extras.putInt("motionActionNum", runIntValue)
                }
            }
        }
        // 查询日志
        binding.cvLogRecords.setOnClickListener {
            ARouterUtil.navigation(this, "/device/deviceContactSensorLog") {
                it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            }
        }
        // 修改名字
        val updateDeviceBasicInfo = LiveDataBus.get().with(
            "updateDeviceBasicInfo",
            Boolean::class.java
        )
        // The LiveDataBus key fires after a rename. The device is reloaded from DeviceRepo and
        // must exist there because of !!, and only the title text changes.
        updateDeviceBasicInfo.observe(this) {
            if (it) {
                val newDevice =
                    DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())!!
                // The title shows the new name without reopening the page.
                titleBar.centerTextView.text = newDevice.devName
            }
        }
    }

    /**
     * The stored value is epoch seconds; 0, the default, leaves the time text untouched.
     */
    private fun updateDoorLastTime() {
        val runLongValue =
            device!!.getRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, 0)
        if (runLongValue.toInt() != 0) {
            binding.tvDoorStatusTime.text = DateUtils.getCommonDateTimeBySecond(runLongValue)
        }
    }

    private fun updateDoorStatus() {
        // 0 shows the door_close text and the no-change image, 1 shows door_open and 2 shows
        // door_time_out, both with the changes image; any other value leaves the views as they
        // were.
        val runIntValue = device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, 0)
        Logger.d(TAG,"updateDoorStatus=" + runIntValue)
        when(runIntValue){
            0 ->{
                binding.tvDoorStatus.text = DeviceApp.getInstance().getText(R.string.door_close)
                binding.tvDoorStatus.setTextColor(DeviceApp.getInstance().resources.getColor(R.color.cc2))
                binding.ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_nochange)
            }
            1 ->{
                binding.tvDoorStatus.text = DeviceApp.getInstance().getText(R.string.door_open)
                binding.tvDoorStatus.setTextColor(DeviceApp.getInstance().resources.getColor(R.color.c1))
                binding.ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_changes)
            }
            2 ->{
                binding.tvDoorStatus.text = DeviceApp.getInstance().getText(R.string.door_time_out)
                binding.tvDoorStatus.setTextColor(DeviceApp.getInstance().resources.getColor(R.color.c1))
                binding.ivAcitonImg.setImageResource(R.mipmap.img_686722_control_display_door_sensor_changes)
            }
        }
    }

    /**
     * 更新灯光显示的状态 0:dark  1: bright
     */
    private fun updateContactLight() {
        // 1 亮
        if (device!!.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL, 0) == 1) {
            binding.ivMotionLight.setImageResource(R.mipmap.icon_3636_bright)
            binding.tvLightStatusShow.text = getText(R.string.motion_light_bright)
        } else {
            // Every value other than 1, including the default 0 and negative bytes, shows the dark
            // state.
            binding.ivMotionLight.setImageResource(R.mipmap.icon_3636_dark)
            binding.tvLightStatusShow.text = getText(R.string.motion_light_dark)
        }
    }

    /**
     * Runs while the lifecycle is at least CREATED. A time-sync write is sent first, and if it
     * fails the function stops after a toast and dimmed cards. Otherwise it reads and parses the
     * version reply, compares the cloud flags, starts polling, then runs the upgrade and hub
     * checks before the loading dialog closes.
     */
    private fun getContactSensorStatus() {
        lifecycleScope.launchWhenCreated {
            val loading = TipUtil.showLoading(this@ContactSensorShowActivity)
            val connect = sendDeviceData(
                CmdGenerator.setTimeSync(DateUtils.getCurrentUtcTimestamp()),
                false
            )
            if (!connect) {
                loading.dismiss()
                TipUtil.showToast(this@ContactSensorShowActivity, getString(R.string.bot_advance_setting_disconnect))
                updateBleDisconnectView()
                return@launchWhenCreated
            }
            val sensorDeviceBasicInfo = BleMsgParser.parseGetContactSensorBasicInfo(
                device!!,
                readDeviceData(CmdGenerator.versionCmd())
            )
            // An empty parse result skips both the cloud comparison and polling, but the upgrade
            // and hub checks still run.
            if (mIsBleScanned && !cloudServiceAble && sensorDeviceBasicInfo.isNotEmpty()) {
                localCloudServiceAble = device!!.getRunBoolValue(RunDataType.WO_SENSOR_LOCAL_CLOUD)
                // The mismatch dialog appears only to users with manager permission; others see
                // nothing.
                if (cloudServiceAble != localCloudServiceAble && needManagerPermission) {
                    cloudServiceNotSameTip()
                }
                getContactSensorStatusInfo()
            }
            // onCheckUpgradeFinish runs when this check is done and may show the cloud alert.
            checkUpgrade("/device/deviceSensorFirmware")
            checkDisconnectHub(this@ContactSensorShowActivity, device)
            loading.dismiss()
        }
    }

    override fun onCheckUpgradeFinish() {
        super.onCheckUpgradeFinish()
        // Runs after the base class's upgrade handling; the cast needs the device to still be a
        // PhysicalDevice.
        DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
    }

    private fun cloudServiceNotSameTip() {
        // Waits 600 ms, then re-checks visibility and destruction, because the page may have
        // closed during the delay.
        Handler().postDelayed({
            if (isActivityVisible() && !isDestroyed) {
                if (mShowCloudNoSameTipDialog == null) {
                    mShowCloudNoSameTipDialog = IosTipDialog.Builder(this)
                        .setMessage(
                            DeviceApp.getInstance().getString(R.string.sensor_cloud_service_no_same_tip)
                        )
                        .setCanCancelOutside(false)
                        .setCancelText(
                            DeviceApp.getInstance().getString(R.string.sensor_turn_off)
                        )
                        .setEnsureText(DeviceApp.getInstance().getString(R.string.sensor_turn_on))
                        .setCancelCickListener {
                            // Both buttons first send the close-cloud action over BLE and differ
                            // only in whether cloud settings open afterwards.
                            it?.dismiss()
                            setSensorCloudServiceLocal(false)
                        }
                        .setEnsureClickListener {
                            it?.dismiss()
                            setSensorCloudServiceLocal(true)
                        }.build()
                }
                mShowCloudNoSameTipDialog!!.show()
            }
        }, 600)
    }

    fun setSensorCloudServiceLocal(goToCloudService: Boolean) {
        val loadingDialog = TipUtil.showLoading(this)
        // The action must be registered on the WoSensorDevice, because of !!. The loading dialog
        // closes on either outcome, and only success goes on to the server update.
        sensorDevice.getAction(SensorCloseCloudAction::class.java)!!
            .invoke(CmdConnectType.CMD_BLE) { success, _ ->
                loadingDialog.dismiss()
                if (success) {
                    setSensorCloudService(goToCloudService)
                } else {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
    }

    fun setSensorCloudService(goToCloudService: Boolean) {
        // Builds a single-entry update from curDevice's fields, with the device MAC simplified and
        // the parent MAC passed through revivificationMac.
        val info = DeviceInfo(
            false, DeviceController.simplifyMac(curDevice.deviceMac),
            curDevice.deviceName, curDevice.wifiVersion, curDevice.uName,
            curDevice.bleVersion,
            DeviceDetail(
                emptyList(), curDevice.updateTime,
                DeviceController.revivificationMac(curDevice.parentMac), "",
                false, curDevice.wifiMac, curDevice.deviceType, "",
                curDevice.pubTopic, curDevice.remote, curDevice.version,
                curDevice.subTopic
            ),
            curDevice.hardwareVersion, curDevice.uId
        )
        val loadingDialog = TipUtil.showLoading(this, R.string.net_requesting)
        // Each call observes a new LiveData. On success a cloudEnable=false log is sent, and only
        // goToCloudService=true opens cloud settings afterwards.
        deviceViewModel.updateDeviceV3(listOf(info)).observe(this) {
            loadingDialog.dismiss()
            if (it) {
                setMotionLogToService("cloudEnable", "false")
                if (goToCloudService) {
                    ARouterUtil.navigation(
                        this, "/device/deviceCloudSetting",
                        "deviceMac", device!!.uniqueId()
                    )
                }
            } else {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            }
        }
    }

    fun setMotionLogToService(logType: String, logValue: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // Sends one entry stamped with the current epoch milliseconds. The result code is only
        // logged and is never shown to the user.
        val logListInfo = LogListInfo(currentTimeMillis, logType, logValue)
        val logList = ArrayList<LogListInfo>().apply { add(logListInfo) }
        val deviceLog = DeviceLog(curDevice.deviceMac, curDevice.deviceType, logList)
        deviceViewModel.setDeviceStatusLog(deviceLog).observe(this) {
            if (it == BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-success")
            } else {
                Logger.d(TAG, "setMotionLogToService-fail")
            }
        }
    }

    private fun openCloudServiceTip() {
        if (!needOwnerPermission) {
            return
        }
        Handler().postDelayed({
            if (isActivityVisible() && !isDestroyed) {
                if (SensorUtils.getCurHubScanDevice(curDevice)) {
                    if (mShowOpenCloudTipDialog == null) {
                        mShowOpenCloudTipDialog = IosTipDialog.Builder(this)
                            .setMessage(
                                DeviceApp.getInstance().getString(R.string.contact_open_cloud_tip)
                            )
                            .setCanCancelOutside(false)
                            .setEnsureClickListener {
                                it?.dismiss()
                                ARouterUtil.navigation(
                                    this, "/device/deviceCloudSetting",
                                    "deviceMac", device!!.uniqueId()
                                )
                            }.build()
                    }
                    mShowOpenCloudTipDialog!!.show()
                }
            }
        }, 600)
    }

    private fun getContactSensorStatusInfo() {
        // The same guard ends the recursion: onStop or onDestroy sets the flag, or the page
        // becomes hidden or destroyed.
        if (stopGetStatusInfo || !isActivityVisible() || isDestroyed) return
        statusInfoJob = lifecycleScope.launchWhenCreated {
            val motionStatusInfo = readDeviceData(CmdGenerator.getMotionStatus(), false, false)
            Log.d("ContactSensorStatusInfo", "----------------------------")
            if (motionStatusInfo.isNotEmpty()) {
                // The reply may arrive after onStop, so the state is checked again before the
                // views are touched.
                if (isActivityVisible() && !isDestroyed && !stopGetStatusInfo) {
                    updateBleStatusInfo(motionStatusInfo)
                }
            } else {
                TipUtil.showToast(this@ContactSensorShowActivity, getString(R.string.bot_advance_setting_disconnect))
            }
            delay(2000)
            // Polling repeats every 2000 ms by launching a new coroutine each time. It ends when
            // onStop cancels the current coroutine, or when the guard above fails: onStop or
            // onDestroy sets stopGetStatusInfo, or the page is hidden or destroyed. An empty reply
            // shows a toast but does not stop polling.
            getContactSensorStatusInfo()
        }
    }

    private fun updateBleStatusInfo(motionStatusInfo: ByteArray) {
        // Bytes 2–5 are read big-endian, each masked to 0..255. For example 00 00 01 2C gives 300.
        // The frame must be at least 9 bytes long.
        var sec = (((motionStatusInfo[2].toInt() and 0xff) shl 24) +
                ((motionStatusInfo[3].toInt() and 0xff) shl 16) +
                ((motionStatusInfo[4].toInt() and 0xff) shl 8) +
                (motionStatusInfo[5].toInt() and 0xff)).toLong()
        // The value is treated as seconds elapsed. With now = 1,700,000,300 s and 300 the result
        // is 1,700,000,000, the epoch second of the last change.
        sec = System.currentTimeMillis() / 1000 - sec
        device!!.setRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, sec)
        updateDoorLastTime()
        // toInt without masking keeps the sign, so bytes 0x80 and up become negative values.
        val move = motionStatusInfo[6].toInt()
        device!!.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_MOVE, move)
        val light = motionStatusInfo[7].toInt()
        device!!.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL, light)
        updateContactLight()
        val action = motionStatusInfo[8].toInt()
        // Each value is written to run data before its view refresh, because the update methods
        // read run data and never read the frame.
        device!!.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, action)
        updateDoorStatus()
    }

    /**
     * Compares each changed device with this page's device using ==. A match re-renders from this
     * page's run data, not from the list entry.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        for (device in deviceList) {
            if (device == this.device) {
                updateContactIotStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so MQTT updates reach the page only while it is
        // started.
        MqttDeviceStatusManager.addListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, true)
    }

    fun updateContactIotStatus() {
        updateDoorStatus()
        updateDoorLastTime()
        updateContactLight()
    }

    override fun onStop() {
        super.onStop()
        // Setting this flag and cancelling the current poll coroutine stops the BLE poll loop.
        stopGetStatusInfo = true
        statusInfoJob?.cancel()
        MqttDeviceStatusManager.removeListener(this)
        device?.setRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also set here for the case where a poll has not yet reached its guard.
        stopGetStatusInfo = true
    }
}
