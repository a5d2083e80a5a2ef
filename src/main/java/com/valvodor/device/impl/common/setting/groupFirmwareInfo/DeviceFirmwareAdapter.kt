/*
 * Binds one firmware card per device, showing its name, installed and target firmware versions, an
 * optional battery level, a charge status for blind-tilt devices and an upgrade control. Only
 * positions 0 and 1 get a header, main device then sub device, so the list must put the main
 * device first. Upgrade visibility depends on the device's upgrade state and the user's family
 * role, and taps are forwarded through postAction with the row position.
 */
package com.valvodor.device.impl.common.setting.groupFirmwareInfo

import android.view.View
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.canUpgrade
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemFirmwareInfoCardBinding
import com.valvodor.device.impl.common.ext.ChargeStatusUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

class DeviceFirmwareAdapter(val showBattery: Boolean) :
    BindingAdapter<ItemFirmwareInfoCardBinding, PhysicalDevice>() {

    override fun onRender(holder: BindingViewHolder<ItemFirmwareInfoCardBinding>, item: PhysicalDevice, position: Int) {
        val binding = holder.binding

        when(position){
            0 -> {
                binding.title.setText(R.string.device_group_main_device)
            }
            1 -> {
                binding.title.setText(R.string.device_group_sub_device)
            }
        }
        // 标题UI
        binding.title.visibility = if(position == 0 || position == 1) View.VISIBLE else View.GONE

        binding.deviceName.text = item.deviceName

        // 固件版本
        val firmwareVer = binding.firmwareVer
        showFirmware(item, firmwareVer)

        // 电池电量
        val batteryLy = binding.batteryLy
        batteryLy.visibility = if (showBattery) View.VISIBLE else View.GONE
        if (showBattery) {
            binding.batteryLvl.text = "${getBattery(item)}%"
        }
        // 充电状态
        if (item.deviceType == DeviceType.WoBlindTilt.code) {
            binding.clChargeStatus.visibility = View.VISIBLE
            // The shown charge text is derived from both this run-data status and the battery
            // level.
            val status = item.getRunIntValue(RunDataType.WO_BLIND_TILT_CHARGE_STATUS)
            val battery = getBattery(item)
            val chargeStatus = ChargeStatusUtil.getStatusDesc(status, battery, DeviceApp.instance)
            binding.tvChargeStatusValue.text = chargeStatus
        } else {
            binding.clChargeStatus.visibility = View.GONE
        }
        // 是否支持升级
        binding.upgradeLy.visibility = if (showUpgrade(item)) View.VISIBLE else View.GONE

        // 目标固件版本
        val targetVer = binding.targetVer
        showTargetFirmware(item, targetVer)
        // 判断是否电量低
        FirmwareUpgradeMessageUtil.batteryLowHandle(
            item.devType,
            getBattery(item),
            binding.upgrade,
            binding.batteryTip
        )
        // Forwards the bound position and device through postAction.
        binding.upgrade.setOnClickListener{
            postAction(position,item)
        }
    }

    private fun showFirmware(device: PhysicalDevice, textView: TextView) {
        val bleVersion = device.bleVersion
        val wifiVersion = device.wifiVersion
        // Versions are in tenths: bleVersion 23 with wifiVersion 15 renders as V2.3-1.5, while a
        // wifiVersion of 0 or less drops the suffix, giving V2.3.
        val wifiVerStr = if (wifiVersion > 0) "-${wifiVersion / 10f}" else ""
        textView.text = "V" + bleVersion / 10f + wifiVerStr
    }

    private fun showTargetFirmware(device: PhysicalDevice, textView: TextView) {
        // Uses the same tenths format as showFirmware, but reads the versions from the OTA check
        // result instead of the device.
        val otaInfo = OTAManager.checkOTA(device)
        val bleVersion = otaInfo.targetBleVersion
        val wifiVersion = otaInfo.targetWifiVersion
        val wifiVerStr = if (wifiVersion > 0) "-${wifiVersion / 10f}" else ""
        textView.text = "V" + bleVersion / 10f + wifiVerStr
    }

    private fun showUpgrade(device: PhysicalDevice): Boolean {
        return device.canUpgrade() && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
    }
}
