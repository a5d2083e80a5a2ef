/*
 * Shows a full-width bottom tip about unlocking remotely and calls listener when the user taps
 * unlock. If "don't show again" is ticked at that moment, it writes a flag that turns the tip off
 * in shared preferences. Given a non-blank device MAC, it also stores a device property through
 * the device cache. Closing with the cross dismisses the tip without calling listener.
 */
package com.valvodor.device.impl.lock.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.SpAccessor
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

class LockRemoteControlTipDialog(context: Context, deviceMac: String? = null, val listener: () -> Unit) :
    Dialog(context, R.style.HowToRestTipDialog) {
    init {
        setContentView(R.layout.dialog_lock_remote_control_tip)
        val cbNotShowAgain = findViewById<AppCompatCheckBox>(R.id.cbNotShowAgain)
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        window!!.run {
            attributes = attributes.apply {
                width = QMUIDisplayHelper.getScreenWidth(context)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }

        // Any non-null MAC, even a blank one, switches the step text to the remote-unlock wording.
        deviceMac?.let {
            findViewById<TextView>(R.id.tvStepTip).setText(R.string.lockpro_unlock_remotely_tips_content)
        }

        findViewById<View>(R.id.btnUnlock).setOnClickListener {
            if (cbNotShowAgain.isChecked) {
                // disable unlock remote tip
                SpAccessor.put("unlockRemoteTipEnable", false)
                val device =
                    deviceMac?.takeIf { it.isNotBlank() }?.let { DeviceProperty(it, "1646", false) }
                device?.let { DeviceCacheManager.setProperty(it, false) }
            }
            dismiss()
            listener()
        }
    }
}
