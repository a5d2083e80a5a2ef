/*
 * Shows a cloud-service help sheet listing devices, with CloudServiceUpgradeAdapter built around
 * the target device. The list height is capped at five rows of 74 dp. If any listed device needs a
 * firmware upgrade for cloud service, a second subtitle and an alternate first subtitle are shown.
 * Row actions come back through the adapter listener as numeric codes. Code 0 starts an upgrade
 * unless a battery-type device is low on battery, while codes 1 and 2 only show toasts.
 */
package com.valvodor.device.impl.common.setting.dialog

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.BottomSheetCloudServiceHelpBinding
import com.valvodor.device.impl.common.setting.adapter.CloudServiceUpgradeAdapter
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.LowBatteryManager

/**
 * 云服务帮助底部弹窗
 */
class CloudServiceHelpBottomDialog(
    activity: Activity,
    target: PhysicalDevice,
    list: List<PhysicalDevice>,
    toUpgrade: (toUpgradeDevice: PhysicalDevice) -> Unit,
) : BottomDialog<BottomSheetCloudServiceHelpBinding>(activity) {
    init {
        val layoutParams: ViewGroup.LayoutParams = binding.rvItems.layoutParams
        // Converts 74 dp to pixels, so the row height follows screen density.
        val itemHeight: Int = dp2Px(74f)
        // With 2 devices the list is 148 dp tall; with 9 it stops at 370 dp and scrolls.
        if (list.size >= 5) {
            layoutParams.height = itemHeight * 5
        } else {
            layoutParams.height = itemHeight * list.size
        }
        binding.rvItems.layoutParams = layoutParams
        binding.tvTitle.text = resIdToString(R.string.text_get_help)
        // A single device needing an upgrade is enough; an empty list gives false, which hides the
        // second subtitle.
        val needUpgrade = list.any { DeviceUtil.isNeedUpgradeForCloudService(it) }
        binding.tvSubTitle2.isVisible = needUpgrade
        binding.tvSubTitle.text = if (needUpgrade) {
            resIdToString(R.string.cloud_service_help_tip1)
        } else {
            resIdToString(R.string.cloud_service_help_tip)
        }
        binding.tvSubTitle2.text = resIdToString(R.string.cloud_service_help_tip2)
        binding.ivClose.onClick { dismiss() }
        binding.rvItems.run {
            val adapter = CloudServiceUpgradeAdapter(target)
            binding.rvItems.adapter = adapter
            adapter.submitList(list)
            adapter.setListener { what, data ->
                when (what) {
                    // 点击升级固件
                    0 -> {
                        // Both tests must hold to block the upgrade; a low-battery device whose
                        // type is not in haveBatteryTypes still goes on to upgrade.
                        if (LowBatteryManager.isOTALowBattery(data) && DeviceType.haveBatteryTypes.contains(data.deviceType)) {
                            TipUtil.toast(R.string.curtain_low_battery_warning)
                        } else {
                            // The sheet closes only on this path; the toast branches leave it open
                            // so the user can try another row.
                            toUpgrade(data)
                            dismiss()
                        }
                    }

                    // Codes other than 0, 1 and 2 fall through the when and do nothing.
                    1 -> {
                        TipUtil.toast(R.string.message_cloud_disconnected)
                    }

                    2 -> {
                        TipUtil.toast(R.string.ble_cloud_fail_range)
                    }
                }
            }
            // Inside run, layoutManager and context belong to rvItems itself.
            layoutManager = LinearLayoutManager(context)
        }
    }

}
