/*
 * Shows a contact sensor's battery level and firmware version, and lets a permitted user open the
 * over-the-air upgrade screen. setup builds the top bar and wraps the device in a WoSensorDevice.
 * It then calls updateView(false) and subscribes to OTA success events. updateView reads the
 * sensor over MQTT or BLE, parses the reply into the device, fills the rows and decides whether
 * the upgrade button shows. After an OTA it reports the new version to the server through
 * updateVersionFromNet. The shared dialog field holds the loading indicator that these paths show
 * and dismiss.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityDeviceFirmwareInfoBinding
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.contactsensor.device.SensorGetInfoAction
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

@Route(path = RoutePath.deviceSensorFirmware)
class SensorFirmwareActivity : DeviceOperateActivity<ActivityDeviceFirmwareInfoBinding>() {
    private lateinit var lockConnector: LockConnector
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Assigned in setup before updateView runs; any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sensorDevice: WoSensorDevice

    override fun setup() {
        super.setup()
        // Title bar: centred title, back button and a hidden right action
        val topBar = binding.topbarFirmwareInfo
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.text_firmware_battery)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, and
        // ellipsizes longer text at the end.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        // Created empty and GONE, and passed to QMUITopBarWrapper together with the back button
        // and title.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If the colour lookup or status bar translucency throws, the stack trace is printed and
        // setup continues.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)

        // Throws ClassCastException if the routed device is not a PhysicalDevice.
        sensorDevice = WoSensorDevice(device as PhysicalDevice)

        updateView(false)

        binding.firmwareInfo.btnStartUpgrade.clickWithTrigger {
            // A non-empty tip from getSettingTip blocks navigation and is shown as a toast
            // instead.
            val settingTip = getSettingTip(0, device!!)
            if (!TextUtils.isEmpty(settingTip)) {
                TipUtil.showToast(this@SensorFirmwareActivity, settingTip!!)
                return@clickWithTrigger
            }

            // The upgrade screen receives the device's uniqueId under the "deviceMac" key.
            ARouterUtil.navigation(
                this@SensorFirmwareActivity,
                "/device/ota/deviceCommonFirmwareOta",
                "deviceMac", device!!.uniqueId()
            )
        }
        initLiveData()


    }

    /**
     * Subscribes, for this activity's lifecycle, to OTA results posted on the "otaSucceedNotice"
     * bus key and ignores false values. On true it shows the cached version at once, then calls
     * updateView(true) to re-read the sensor and report the version to the server.
     */
    private fun initLiveData() {
        //observer event for update firmware info
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java)
            .observe(this) { isSucceed: Boolean ->
                if (!isSucceed) {
                    return@observe
                }

                // The version is shown as tens and units, so a bleVersion of 23 becomes "V2.3" by
                // integer division and remainder.
                val bleVersion = (device as PhysicalDevice).bleVersion
                binding.firmwareInfo.sivFirmware.getRightTextView().text =
                    "V" + (bleVersion) / 10 + "." + (bleVersion) % 10
                updateView(true)

            }
    }

    /**
     * Shows the loading dialog and sends SensorGetInfoAction over the chosen transport. A
     * successful reply carrying firmware bytes updates the device, the screen and the cache. Any
     * other result dismisses the dialog and shows a retry toast.
     */
    fun updateView(isOTASuccess: Boolean) {
        dialog = TipUtil.showLoading(this)

        // MQTT is used only when the device is IoT-connected and bleScanned is explicitly false; a
        // null device or any other combination falls back to BLE.
        val cmdConnectType = if (device?.iotConnected == true && device?.bleScanned == false) {
            CmdConnectType.CMD_MQTT
        } else CmdConnectType.CMD_BLE

        val action = sensorDevice.getAction(SensorGetInfoAction::class.java)
        // Throws NullPointerException if the wrapper has no SensorGetInfoAction. Only the
        // success-with-data branch returns early, so every other outcome reaches the error
        // handling below.
        action!!.invoke(cmdConnectType) { success, msg ->
            if (success) {
                val basicInfo = sensorDevice.sensorFirmwareInfo
                if (basicInfo != null) {
                    Log.e("获取版本号", toHex(basicInfo))

                    // battery and bleVersion are read from the device right after this call, so
                    // parsing must happen before the rows are filled.
                    BleMsgParser.parseBaseInfo(device!!, basicInfo)
                    binding.firmwareInfo.sivBatteryLevel.getRightTextView().text =
                        device!!.battery.toString() + "%"
                    val bleVersion = (device as PhysicalDevice).bleVersion
                    binding.firmwareInfo.sivFirmware.getRightTextView().text =
                        "V" + (bleVersion) / 10 + "." + (bleVersion) % 10
                    // Stores the freshly parsed device in DeviceUtil's cache.
                    DeviceUtil.addCacheDevice(device as PhysicalDevice)


                    val info = OTAManager.checkOTA(device as PhysicalDevice)

                    // The button shows only with manager permission and a newer target, for
                    // example target 24 over current 23; an equal version or no permission hides
                    // it.
                    if (needManagerPermission) {
                        if (info.targetBleVersion > info.bleVersion) {
                            binding.firmwareInfo.btnStartUpgrade.visibility = View.VISIBLE
                        } else {
                            binding.firmwareInfo.btnStartUpgrade.visibility = View.GONE
                        }
                    } else {
                        binding.firmwareInfo.btnStartUpgrade.visibility = View.GONE
                    }
                    // Runs after the visibility choice and receives the button and the battery tip
                    // view, so any change it makes to them wins.
                    FirmwareUpgradeMessageUtil.batteryLowHandle(
                        device!!.devType,
                        device!!.battery, binding.firmwareInfo.btnStartUpgrade,binding.firmwareInfo.batteryTip
                    )

                    // After an OTA the dialog stays open, because updateVersionFromNet dismisses
                    // it once the server replies.
                    if (isOTASuccess) {
                        LiveDataBus.get().with("sensorVersionUpdate")
                            .setValue(device)
                        updateVersionFromNet()
                    } else {
                        dialog?.dismiss()
                    }

                    return@invoke
                }
            }

            // Reached when the action fails or returns no firmware bytes.
            dialog?.dismiss()
            TipUtil.showToast(
                this,
                cn.valvodor.milebex.R.string.error_try_again
            )
        }
    }

    /**
     * Reports the device's uniqueId and current bleVersion to the server as a DeviceBleVersion and
     * re-shows the loading dialog. The dialog is dismissed on the first value the returned
     * LiveData emits, whatever that value is.
     */
    fun updateVersionFromNet() {
        val version =
            DeviceBleVersion(
                device!!.uniqueId(),
                (device as PhysicalDevice).bleVersion)
        dialog?.show()
        deviceViewModel.updateBleVersion(version).observe(this) {
            dialog?.dismiss()
        }
    }
}
