/*
 * Bottom dialog that offers to bind a keypad, with optional callbacks for its buttons, plus
 * per-device stored flags deciding whether the reminder should appear. Both action buttons dismiss
 * the dialog before calling their callbacks.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogKeypadBindLockAlarmBinding
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice

class BindLockAlarmDialog(activity: Activity, woKeypadDevice: WoKeypadDevice) : BottomDialog<DialogKeypadBindLockAlarmBinding>(activity) {

    init {
        binding.btnClose.onClick { dismiss() }
        binding.btnNotRemind.onClick { dismiss();onRemindClick?.invoke() }
        binding.btnToBind.onClick { dismiss(); onBindClick?.invoke() }
        // The message is chosen once at construction, from whether the device has a fingerprint at
        // that moment.
        binding.tvMsg.text = if(woKeypadDevice.hasFingerprint()) context.getString(R.string.kpad_touch_detail_007) else context.getString(R.string.kpad_detail_007)
    }

    /**
     * The click lambdas read this at click time, so setting it after construction still works; if
     * it is never set, the button only dismisses.
     */
    private var onRemindClick: (()->Unit)? = null
    fun setRemindClick(click: ()->Unit) {
        onRemindClick = click
    }

    private var onBindClick: (()->Unit)? = null
    fun setBindClick(click: ()->Unit) {
        onBindClick = click
    }

    companion object {
        private const val prefix = "bindLockRemind-"

        /**
         * The key is the prefix plus the simplified MAC, and an absent key reads as true;
         * notRemind stores false, and resetRemind deletes the key to restore the default.
         */
        fun needRemind(deviceMac: String): Boolean {
            val simpleMac = DeviceController.simplifyMac(deviceMac)
            return SpAccessor.getBool("$prefix$simpleMac", true)
        }
        fun notRemind(deviceMac: String) {
            val simpleMac = DeviceController.simplifyMac(deviceMac)
            SpAccessor.put("$prefix$simpleMac", false)
        }

        fun resetRemind(deviceMac: String) {
            val simpleMac = DeviceController.simplifyMac(deviceMac)
            SpAccessor.delete("$prefix$simpleMac")
        }
    }
}
