/*
 * Shows a bottom tip prompting the user to open a device's cloud settings, unless the user has
 * chosen not to be reminded for that device. That choice is stored in SpAccessor under a
 * per-device key, and the settings button routes to a keypad or a generic cloud settings screen
 * depending on device type.
 */
package com.valvodor.device.impl.common.dialog

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogCloudTipBinding

class CloudTipDialog(
        activity: Activity,
        val device: PhysicalDevice
) : BottomDialog<DialogCloudTipBinding>(activity) {
    /**
     * The key is built from the simplified MAC, so the opt-out applies to one device only.
     */
    private fun getStoreKey(): String {
        return "cloudTip:" + DeviceController.simplifyMac(device.deviceMac)
    }

    init {
        binding.btnCancel.onClick {
            Logger.e("CloudTipDialog cancel")
            dismiss()
        }
        binding.btnNotRemind.onClick {
            val newStatus = !binding.btnNotRemind.isSelected
            binding.btnNotRemind.isSelected = newStatus
            val storeKey = getStoreKey()
            // Deselecting deletes the key rather than storing false; it reads back the same
            // because getBool defaults to false.
            if (newStatus) {
                SpAccessor.put(storeKey, true)
            } else {
                SpAccessor.delete(storeKey)
            }
        }
    }

    fun show(onClick: () -> Unit) {
        val storeKey = getStoreKey()
        val ignored = SpAccessor.getBool(storeKey, false)
        if (ignored) {
            return
        }
        this.show()
        // The handler is reassigned on every call, replacing the previous one, so only the latest
        // onClick runs.
        binding.btnSet.onClick {
            this.dismiss()
            onClick()
            if (DeviceType.keypadTypes.contains(device.deviceType)) {
                ARouter.getInstance().build("/device/keypad/setting")
                        .withString("PARAM_KEYPAD_MAC", device.uniqueId())
                        .navigation()
            } else {
                ARouterUtil.navigation(activity, "/device/deviceCloudSetting", "deviceMac", device.uniqueId())
            }
        }
    }
}
