/*
 * On a true result, opens the given device's detail screen and then passes true to the optional
 * dismiss callback; false does nothing.
 */
package com.valvodor.milebex.index.ui.homepro

import com.valvodor.device.control.DeviceController

internal class SwitchFamilyDialogCallback(
    private val fragment: HomeProFragment,
    private val deviceId:String,
    private val dismissCallback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            DeviceController.openDeviceDetail(fragment.requireActivity(), deviceId)
            dismissCallback?.invoke(true)
        }
    }
}
