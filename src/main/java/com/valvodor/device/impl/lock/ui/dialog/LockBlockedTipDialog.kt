/*
 * Tells the user a lock is blocked and offers to send feedback about the device, and back or the
 * close icon can dismiss it. The feedback button closes the dialog, gets the user service through
 * ARouter by its path and submits a form that describes the device.
 */
package com.valvodor.device.impl.lock.ui.dialog

import android.app.Activity
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.IUserService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogLockBlockedTipBinding

class LockBlockedTipDialog(
    device: PhysicalDevice,
    activity: Activity
) : BottomDialog<DialogLockBlockedTipBinding>(activity) {

    init {
        setCancelable(true)
        binding.btnFeedback.clickWithTrigger {
            // 跳转反馈界面
            dismiss()
            (ARouter.getInstance().build("/user/userService").navigation() as IUserService).submitFeedback(
                linkedMapOf<String, String>().apply {
                    // linkedMapOf keeps insertion order, so the fields reach the service in the
                    // order they are put.
                    put("Question Type", context.getString(R.string.feedback_question_type_product))
                    put("Product Type", DeviceType.WoLock.code)
                    put("Product Mac", DeviceController.simplifyMac(device.uniqueId()))
                    put("Product Ble Version", device.bleVersion.toString())
                    // No Wi-Fi version is read from the device; a fixed "0" is sent instead.
                    put("Product Wifi Version", "0")
                }
            )
        }
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
    }
}
