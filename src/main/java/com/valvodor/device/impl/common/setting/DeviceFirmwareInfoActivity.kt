/*
 * Reads a device's firmware versions, and for battery-powered types its battery and charge state,
 * then shows them and offers a firmware upgrade when a newer version exists. setup builds the top
 * bar and calls loadInfo, which queries the device through a per-type command path. loadInfo then
 * raises the stored versions to any higher values passed in, renders the battery and firmware rows
 * and, for managers, runs checkOTA. checkOTA reports the versions to OTAManager, decides whether
 * an upgrade is needed, shows or hides the upgrade button and sends the result to the React Native
 * side. An OTA-success notice on LiveDataBus reloads everything, and the upgrade button leads
 * through startOTA's checks to the OTA screen.
 */
package com.valvodor.device.impl.common.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.facebook.react.bridge.Arguments
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.measure
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityDeviceFirmwareInfoBinding
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltChargeInfoCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.common.ext.ChargeStatusUtil
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAIotJudge
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.BotDataStore
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

import kotlinx.coroutines.launch

import java.util.Locale

@Route(path = RoutePath.deviceFirmwareInfo)
class DeviceFirmwareInfoActivity : DeviceOperateActivity<ActivityDeviceFirmwareInfoBinding>() {

    /**
     * Set once in setup from DeviceType.haveBatteryTypes; it controls whether showBatteryIfNeed
     * renders battery rows and whether startOTA runs the low-battery check.
     */
    private var showBattery = false
    private var otaInfo: OTAInfo? = null //OTA升级信息
    private var wifiOta = false

    override fun binding(): ActivityDeviceFirmwareInfoBinding = ActivityDeviceFirmwareInfoBinding.inflate(layoutInflater)

    /**
     * Builds the top bar by hand, hides the battery row and the upgrade button, starts the first
     * load, then subscribes to OTA-success notices.
     */
    override fun setup() {
        super.setup()
        // Returns before any view is built when there is no device; every later method
        // dereferences device with !!.
        if (device == null) return

        showBattery = DeviceType.haveBatteryTypes.contains(device!!.devType)

        // Battery types get the battery title unless they are in DeviceType.oscCameras; all other
        // types get the firmware-version title.
        val titleText = if (showBattery) {
            if (!DeviceType.oscCameras.contains(device!!.devType)) {
                R.string.text_firmware_battery
            } else {
                //带电池的摄像机仍以固件版本为标题
                R.string.text_firmware_version
            }
        } else {
            R.string.text_firmware_version
        }

        val topBar = binding.topbarFirmwareInfo
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(titleText)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080px-wide screen it ellipsizes
        // after 648px on a single line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        //右侧文字默认隐藏
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // A failed color lookup or translucent call only prints the stack trace, and the light
        // status bar mode below is still applied.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)

        // Stays hidden until showBatteryIfNeed runs after a successful load.
        binding.firmwareInfo.sivBatteryLevel.visibility = View.GONE
        // Lets the charge-status description wrap over as many lines as it needs instead of being
        // cut off.
        binding.firmwareInfo.sivChargeStatus.rightTextView.maxLines =Int.MAX_VALUE

        loadInfo()

        binding.firmwareInfo.btnStartUpgrade.clickWithTrigger {
            startOTA()
        }
        // Hidden by default; checkOTA is the only place that can reveal it.
        binding.firmwareInfo.btnStartUpgrade.visibility = View.GONE

        initLiveData()
    }


    /**
     * The observer is bound to this activity's lifecycle. On a true notice it redraws the versions
     * currently on the device, hides the button and reloads, passing those versions as a floor so
     * the reload cannot lower them.
     */
    private fun initLiveData(){
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java).observe(this) {
            if (it) {
                val bleVer = (device as PhysicalDevice).bleVersion
                val wifiVer = (device as PhysicalDevice).wifiVersion
                showFirmware(bleVer, wifiVer)
                binding.firmwareInfo.btnStartUpgrade.visibility = View.GONE
                loadInfo(bleVer, wifiVer)
            }
        }
    }

    /**
     * Picks the query path by device type. On failure it only shows a toast and leaves the rows
     * unchanged; on success it updates the versions, renders and may check for OTA.
     */
    private fun loadInfo(bleVer: Int? = null, wifiVer: Int? = null) {
        lifecycleScope.launch {
            val window = TipUtil.showLoading(this@DeviceFirmwareInfoActivity, R.string.connecting_device)
            val result = when {
                device!!.devType == DeviceType.WoHumi.code -> loadHumidifierInfo()
                device!!.devType == DeviceType.WoHand.code -> loadBotInfo()

                // 获取窗帘电量和充电方式信息
                device!!.devType == DeviceType.WoBlindTilt.code ->{
                    BlindTiltChargeInfoCase().execute(DeviceParams(device!!))
                }
                else -> loadDeviceInfo()
            }
            // Dismissed before the result check, so the loading window closes on both the failure
            // and the success path.
            window.dismiss()
            if (!result) {
                TipUtil.showToast(this@DeviceFirmwareInfoActivity, R.string.failed_connect_try_later)
                return@launch
            }

            // Only raises a stored version. Passing bleVer 70 over a stored 65 stores 70, while
            // passing 60 keeps 65.
            bleVer?.takeIf { it >  (device as PhysicalDevice).bleVersion }?.let {
                (device as PhysicalDevice).bleVersion = it
            }
            wifiVer?.takeIf { it > (device as PhysicalDevice).wifiVersion }?.let {
                (device as PhysicalDevice).wifiVersion = it
            }

            val bleVersion = (device as PhysicalDevice).bleVersion
            val wifiVersion = (device as PhysicalDevice).wifiVersion
            showBatteryIfNeed()
            showFirmware(bleVersion, wifiVersion)

            // The upgrade button is only made visible inside checkOTA, so for lower roles it stays
            // hidden.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) checkOTA(bleVersion, wifiVersion) //分享者及以下权限只能查看不能升级
        }
    }

    /**
     * Reads base info and then hardware version over the MQTT-capable path. updateCmdConnectType
     * runs first because both sends below read cmdConnectType.
     */
    private suspend fun loadDeviceInfo(): Boolean {
        val password = BotDataStore.getPassword(device!!.uniqueId())
        updateCmdConnectType(device as PhysicalDevice)

        // Hub device types use one key string and every other type uses the other.
        val secretKey = if(DeviceType.hubDeviceTypes.contains(device!!.devType)){
            "BCD"
        }else{
            "ACTH"
        }

        val result = sendDeviceDataByMqttType(CmdGenerator.versionCmd(password), cmdConnectType, secretKey)
        // Success depends only on the base-info parse returning a non-empty result; the
        // hardware-version step below cannot change the return value.
        val baseInfo = BleMsgParser.parseBaseInfo(device!!, result.reply)

        // 继续获取硬件版本信息
        try {
            // Any exception from the hardware query or its parse is printed and swallowed.
            val result = sendDeviceDataByMqttType(CmdGenerator.getHardwareVersion(), cmdConnectType, secretKey)
            BleMsgParser.parseHardwareVersion(device!!, result.reply)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return baseInfo.isNotEmpty()
    }

    /**
     * Parses base info before testing bleVersion, because the check below reads the version that
     * parseBaseInfo may have just updated.
     */
    private suspend fun loadBotInfo(): Boolean {
        val password = BotDataStore.getPassword(device!!.uniqueId())
        val deviceInfo = device as PhysicalDevice
        val result = sendDeviceData(CmdGenerator.versionCmd(password), cmdConnectType, false)
        BleMsgParser.parseBaseInfo(device!!, result.reply)
        // At bleVersion 45 or lower only the version command is sent. At 46 or higher a second
        // command fetches the hardware version, and both replies must succeed.
        if (deviceInfo.bleVersion <= 45) return result.isSuccess()

        val result2 = sendDeviceData(CmdGenerator.getHardwareVersion(password), cmdConnectType, false)
        BleMsgParser.parseHardwareVersion(device!!, result2.reply)
        return result.isSuccess() && result2.isSuccess()
    }

    /**
     * Only the wifi version is refreshed here, taken from byte index 2 of the reply; bleVersion is
     * left unchanged.
     */
    private suspend fun loadHumidifierInfo(): Boolean {
        val deviceInfo = device as PhysicalDevice
        //获取版本号
        val result = sendDeviceDataByMqttType(CmdGenerator.getWifiDeviceInfo(), device!!.getCmdType(),"BCD")
        if (!result.isSuccess()) return false
        deviceInfo.wifiVersion = result.reply[2].toInt()
        return true
    }

    /**
     * Makes the battery row visible and measures it, then each type branch picks an icon, a
     * percentage text, extra rows, or hides the row again.
     */
    private fun showBatteryIfNeed() {
        if (showBattery) {
            binding.firmwareInfo.sivBatteryLevel.visibility = View.VISIBLE
            measure(binding.firmwareInfo.sivBatteryLevel)
            val battery = device!!.getBattery()
            when (DeviceType.typeEnum(device!!.devType)) {
                // These camera types hide the row again even though they count as battery types.
                DeviceType.WoBatteryCam, DeviceType.WoOSC2 -> {
                    binding.firmwareInfo.sivBatteryLevel.visibility = View.GONE
                }
                DeviceType.WoHand -> {
                    //机器人用图标展示
                    binding.firmwareInfo.sivBatteryLevel.endIcon.visibility = View.VISIBLE
                    when {
                        // Thresholds are checked top-down: 85 gives the high icon, 70 the middle
                        // icon and 59 the low icon.
                        battery >= 80 -> binding.firmwareInfo.sivBatteryLevel.endIcon.setImageResource(R.mipmap.battery_high)
                        battery >= 60 -> binding.firmwareInfo.sivBatteryLevel.endIcon.setImageResource(R.mipmap.battery_middle)
                        else -> binding.firmwareInfo.sivBatteryLevel.endIcon.setImageResource(R.mipmap.battery_low)
                    }
                }
                DeviceType.WoPresence, DeviceType.WoContact, DeviceType.WoMeter, DeviceType.WoMeterPlus -> {
                    //传感器类显示电量百分比
                    binding.firmwareInfo.sivBatteryLevel.rightTextView.text = "$battery%"
                }

                /**
                 * 窗帘显示电量、充电状态及充电状态描述
                 */
                DeviceType.WoBlindTilt ->{
                    // The charge status comes from the device's run data, and ChargeStatusUtil
                    // turns it together with the battery level into the text shown.
                    val chargeStatus = device!!.getRunIntValue(RunDataType.WO_BLIND_TILT_CHARGE_STATUS)
                    binding.firmwareInfo.sivBatteryLevel.rightTextView.text = "$battery%"
                    binding.firmwareInfo.sivChargeStatus.visibility = View.VISIBLE
                    binding.firmwareInfo.sivChargeStatus.rightTextView.text = ChargeStatusUtil.getStatusDesc(chargeStatus, battery,this@DeviceFirmwareInfoActivity)

                    // The solar panel tip is shown only in this branch.
                    binding.tvSolarPanelTip.visibility = View.VISIBLE
                }
                else -> binding.firmwareInfo.sivBatteryLevel.rightTextView.text = "$battery%"
            }
        } else {
            binding.firmwareInfo.sivBatteryLevel.visibility = View.GONE
        }
    }

    /**
     * Versions are stored as tenths. The humidifier shows wifi only and these cameras show BLE
     * only; for example 63 is shown as "V6.3".
     */
    private fun showFirmware(bleVersion: Int, wifiVersion: Int) {
        when (device!!.devType) {
            DeviceType.WoHumi.code ->{
                binding.firmwareInfo.sivFirmware.rightTextView.text = "V${wifiVersion / 10f}"
            }

            DeviceType.WoBatteryCam.code,DeviceType.WoOSC2.code ->{
                binding.firmwareInfo.sivFirmware.rightTextView.text = "V${bleVersion / 10f}"
            }
            else ->{
                when {
                    DeviceType.ceilingTypes.contains(device!!.devType) -> {

                        // Ceiling types need both versions above zero, for example 63 and 12 give
                        // "V6.3-1.2". Otherwise the text is left as it was and the values are
                        // logged.
                        if (bleVersion > 0 && wifiVersion > 0 ) binding.firmwareInfo.sivFirmware.rightTextView.text = "V${bleVersion / 10f}${if (wifiVersion > 0) "-${wifiVersion / 10f}" else ""}"
                        else Logger.e("ceiling 版本异常bleVersion=$bleVersion,wifiVersion=$wifiVersion")
                    }
                    else -> binding.firmwareInfo.sivFirmware.rightTextView.text = "V${bleVersion / 10f}${if (wifiVersion > 0) "-${wifiVersion / 10f}" else ""}"
                }
            }
        }
    }

    /**
     * Reports versions to OTAManager only for a logged-in user, then compares the current and
     * target versions from checkOTA to set the upgrade button and notify React Native.
     */
    private fun checkOTA(bleVersion: Int, wifiVersion: Int) {
        if (UserUtil.isLogin()) {
            if (wifiVersion > 0) {
                OTAManager.updateVersion(device!!.uniqueId(), bleVersion, wifiVersion)
            } else {
                OTAManager.updateVersion(device!!.uniqueId(), bleVersion)
            }
        }
        // The comparison below uses otaInfo with !!, so it relies on checkOTA returning an
        // OTAInfo.
        otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
        // The humidifier compares only wifi versions and the meters compare only BLE versions;
        // every other type needs an upgrade if either target is higher.
        val isNeedUpgrade = when (device!!.devType) {
            DeviceType.WoHumi.code -> otaInfo!!.targetWifiVersion > otaInfo!!.wifiVersion
            DeviceType.WoMeter.code, DeviceType.WoMeterPlus.code -> otaInfo!!.targetBleVersion > otaInfo!!.bleVersion
            else -> {
               otaInfo!!.targetBleVersion > otaInfo!!.bleVersion || otaInfo!!.targetWifiVersion > otaInfo!!.wifiVersion
            }
        }
        // A needed upgrade still goes through withRole, with GONE given as the alternative value.
        binding.firmwareInfo.btnStartUpgrade.visibility = if (isNeedUpgrade) View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE) else View.GONE

        //通知RN是否需要升级
        try {
            // The event name is the upper-cased type code plus a suffix, so a code "abc" gives
            // "ABC_CHANGE_UPGRADE".
            val eventName = device!!.devType.uppercase(Locale.ROOT) + "_CHANGE_UPGRADE"
            val params = Arguments.createMap()
            // Reads the button's visibility at this point, before batteryLowHandle below runs.
            params.putBoolean("isNeedUpgrade", binding.firmwareInfo.btnStartUpgrade.visibility == View.VISIBLE)
            // WoBlindTilt uses emitRnEvent and every other type uses emitEvent.
            if (device?.devType == DeviceType.WoBlindTilt.code){
                ReactNativeEvent.emitRnEvent(eventName, params)
            }else{
                ReactNativeEvent.emitEvent(eventName, params)
            }
        } catch (throwable: Throwable) {
            Logger.d("DeviceFirmwareInfoActivity upgrade event--" + throwable.message)
        }
        //低电量不允许提示升级
        FirmwareUpgradeMessageUtil.batteryLowHandle(device!!.devType, device!!.getBattery(), binding.firmwareInfo.btnStartUpgrade, binding.firmwareInfo.batteryTip, (device as PhysicalDevice).bleVersion )
    }

    /**
     * Checks run in order and stop at the first that fails: the low-battery check (battery types
     * only), then a setting tip from getSettingTip, then the IoT connection check for the
     * humidifier only. After that it opens the OTA screen with the device's uniqueId as deviceMac.
     */
    private fun startOTA() {
        if (showBattery && LowBatteryManager.isOTALowBattery(device!!)){
            TipUtil.showToast(this, R.string.curtain_low_battery_warning)
            return
        }
        val settingTip = getSettingTip(0, device!!)
        if (!TextUtils.isEmpty(settingTip)) {
            TipUtil.showToast(this, settingTip!!)
            return
        }
        if (device!!.devType == DeviceType.WoHumi.code) {
            if (!OTAIotJudge.judgeIotConnect(this, device!!)){
                return
            }
        }
        ARouterUtil.navigation(this, "/device/ota/deviceCommonFirmwareOta", "deviceMac", device!!.uniqueId())
    }
}
