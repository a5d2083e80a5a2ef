/*
 * Shows the strip light's firmware version and offers an upgrade entry that leads to the common
 * OTA page. On open, updateView(false) asks the device for its Wi-Fi module version over MQTT,
 * then stores and caches it and decides from OTAManager.checkOTA whether the upgrade card is
 * shown. When "otaSucceedNotice" posts true, updateView(true) sets the versions from OTAManager
 * instead of querying the device. It then broadcasts the device on "sensorVersionUpdate" and
 * reports both versions to the server through DeviceViewModel. A single loading dialog spans each
 * of these flows.
 */
package com.valvodor.device.impl.striplight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityContactFirmwareBinding
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAIotJudge
import com.valvodor.device.protocol.ota.OTAManager

@Route(path = RoutePath.deviceStripFirmware)
class StripFirmwareActivity : DeviceOperateActivity<ActivityContactFirmwareBinding>() {
    /**
     * Used only to report versions to the server after a successful upgrade.
     */
    private val deviceViewModel by viewModels<DeviceViewModel>()

    override fun setup() {
        super.setup()

        binding.vTopTitlePart.ivMenuBack.onClick { onBackPressed() }
        binding.vTopTitlePart.tvTopTitle.text = getString(R.string.text_firmware_version)
        binding.sivBattery.visibility = View.GONE
        binding.tvBatteryLow.visibility = View.GONE

        // false means the version is read from the device, not assumed from an upgrade.
        updateView(false)
        binding.cvUpgrade.setSettingClick(0, device!!) {
            // Navigation happens only when judgeIotConnect returns true. Plug mini types must
            // first confirm a dialog warning that the device will reboot.
            if (OTAIotJudge.judgeIotConnect(this, device!!)) {
                if (DeviceType.plugMiniTypes.contains(device!!.devType)) {
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.device_upgrade_firmware_will_reboot),
                        R.string.device_start_upgrade_firmware,
                        confirm = {
                            toOperatePage("/device/ota/deviceCommonFirmwareOta")
                        }
                    )
                } else {
                    toOperatePage("/device/ota/deviceCommonFirmwareOta")
                }
            }
        }

        initLiveData()
    }

    private fun initLiveData() {
        // A false value is ignored. Only true starts the post-upgrade refresh.
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java)
            .observe(this) {
                if (it) {
                    val device = device as PhysicalDevice
                    binding.sivFirmVersion.setValue("V" + device.wifiVersion / 10 + "." + device.wifiVersion % 10)
                    binding.cvUpgrade.visibility = View.GONE
                    updateView(true)
                }
            }
    }

    fun updateView(isOTASuccess: Boolean) {
        // On the query path this dialog is dismissed at the end of the coroutine. After an upgrade
        // it stays open until the server responds in updateVersionFromNet.
        dialog = TipUtil.showLoading(this)
        lifecycleScope.launchWhenCreated {
            if (isOTASuccess) {
                //模拟升级完成
                (device as PhysicalDevice).apply {
                    // No device query here. Both versions become whatever OTAManager returns for
                    // this device type and "Wifi".
                    bleVersion = OTAManager.getUpdateVersion(deviceType, "Wifi")
                    wifiVersion = bleVersion
                }
            } else {
                //获取wifi模块版本号
                val result =
                    sendDeviceDataByMqttType(
                        CmdGenerator.getWifiDeviceInfo(),
                        device!!.getCmdType(),
                        "BCD"
                    )

                if (result.success) {
                    // The byte at index 2 of the reply is taken as the version. It becomes both
                    // the BLE and the Wi-Fi version, locally and in OTAManager.
                    val wifiVersion = result.reply[2]
                    (device as PhysicalDevice).bleVersion = wifiVersion.toInt()
                    (device as PhysicalDevice).wifiVersion = wifiVersion.toInt()
                    OTAManager.updateVersion(
                        device!!.uniqueId(),
                        wifiVersion.toInt(),
                        wifiVersion.toInt()
                    )
                } else {
                    // On failure the stored versions are left as they were, and the display and
                    // OTA check below still run with them.
                    TipUtil.showToast(
                        this@StripFirmwareActivity,
                        R.string.failed_connect_try_later
                    )
                }
            }
            val device = (device as PhysicalDevice)
            // Tens digit before the dot, units digit after it: a version of 23 shows as V2.3.
            binding.sivFirmVersion.setValue("V" + device.wifiVersion / 10 + "." + device.wifiVersion % 10)
            DeviceUtil.addCacheDevice(device)
            // checkOTA runs after the cache update, so it sees the version just stored.
            val versionInfo = OTAManager.checkOTA(device)

            // The card shows only with manager permission and a newer target. For example, target
            // 24 against current 23 shows it, while 23 against 23 hides it.
            if (needManagerPermission) {
                if (versionInfo.targetWifiVersion > versionInfo.wifiVersion) {
                    binding.cvUpgrade.visibility = View.VISIBLE
                } else {
                    binding.cvUpgrade.visibility = View.GONE
                }
            } else {
                binding.cvUpgrade.visibility = View.GONE
            }
            if (isOTASuccess) {
                // Lets other screens observing this key pick up the device with its new versions.
                LiveDataBus.get().with("sensorVersionUpdate")
                    .setValue(device)
                updateVersionFromNet()
            } else {
                dialog?.dismiss()
            }
        }
    }

    private fun updateVersionFromNet() {
        val bleInfo = DeviceBleVersion(
            device!!.uniqueId(),
            (device as PhysicalDevice).bleVersion.toInt(),
            (device as PhysicalDevice).wifiVersion.toInt()
        )
        // Reopens the loading dialog until the server call's LiveData emits.
        dialog?.show()
        deviceViewModel.updateBleVersion(bleInfo).observe(this) {
            dialog?.dismiss()
        }
    }
}
