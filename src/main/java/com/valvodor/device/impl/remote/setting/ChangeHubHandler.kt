/*
 * Confirm callback for the hub picker that compares the chosen hub with the hub given at
 * construction, and asks the activity to move the remote only when they differ.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.setting.dialog.ChangeHubBottomSheet

class ChangeHubHandler(private val device: PhysicalDevice, private val activity: MainRemoteSettingsActivity) :
    (PhysicalDevice, ChangeHubBottomSheet) -> Unit {
    override fun invoke(newSelected: PhysicalDevice, bottomSheet: ChangeHubBottomSheet) {
        if (newSelected != device) {
            activity.changeParentHub(newSelected, bottomSheet)
        } else {
            // Picking the same hub only closes the sheet and sends no request.
            bottomSheet.dismiss()
        }
    }
}
