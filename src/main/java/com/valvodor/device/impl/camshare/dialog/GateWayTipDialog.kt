/*
 * Bottom dialog that suggests binding a hub for a device. Both the cancel button and the bind
 * button save a per-device true flag through SpAccessor.
 */
package com.valvodor.device.impl.camshare.dialog

import android.app.Activity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogGateWayTipBinding

class GateWayTipDialog(activity: Activity, val device: PhysicalDevice) :
    BottomDialog<DialogGateWayTipBinding>(activity) {

    /**
     * The key is "GateWayTip:" plus the simplified MAC, so every dialog for the same device shares
     * one flag.
     */
    private fun getStoreKey(): String {
        return "GateWayTip:${DeviceController.simplifyMac(device.deviceMac)}"
    }

    init {
        binding.btnCancel.onClick {
            SpAccessor.put(getStoreKey(), true)
            dismiss()
        }
    }

    fun show(onClick: () -> Unit) {
        super.show()
        // Order on tap: dismiss, run the caller's callback, open the 2K base function page with
        // the device's unique ID as "deviceMac", then save the flag.
        binding.tvBindHub.onClick {
            dismiss()
            onClick()
            ARouterUtil.navigation(activity, "/device/osc2kBaseFunction","deviceMac",device.uniqueId())
            SpAccessor.put(getStoreKey(), true)
        }
    }
}
