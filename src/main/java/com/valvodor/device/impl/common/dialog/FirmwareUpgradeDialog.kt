/*
 * Bottom dialog asking whether to upgrade firmware: close only dismisses, do-not-remind records
 * the ignored version for every listed device, and upgrade dismisses and then calls
 * toUpgradeListener.
 */
package com.valvodor.device.impl.common.dialog

import android.app.Activity
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.DialogUpgradeBinding
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

/**
 * 是否仍然升级意见对话框
 *
 * @param toUpgradeListener 立即升级，点击后，回调
 */
class FirmwareUpgradeDialog(
    activity: Activity,
    physicalDevice: List<IDevice>,
    toUpgradeListener: () -> Unit
) : BottomDialog<DialogUpgradeBinding>(activity) {
    init {
        binding.dialogUpgradeClose.setOnClickListener {
            dismiss()
        }
        // The dialog closes first, then each device is cast to PhysicalDevice so its version can
        // be saved as ignored.
        binding.dialogUpgradeDoNotRemind.setOnClickListener {
            dismiss()
            for (devi in physicalDevice) {
                FirmwareUpgradeMessageUtil.saveIgnoreVersion(devi as PhysicalDevice)
            }
        }
        binding.dialogUpgradeToUpgrade.setOnClickListener {
            dismiss()
            toUpgradeListener.invoke()
        }
    }
}
