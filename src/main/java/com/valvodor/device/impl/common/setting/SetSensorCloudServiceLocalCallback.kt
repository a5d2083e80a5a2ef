/*
 * Handles the local step of a sensor cloud-service change and ignores the Int result. It dismisses
 * the loading window held in the shared reference. On success it moves on to
 * setSensorCloudService; otherwise it shows a toast and reverts the switch.
 */
package com.valvodor.device.impl.common.setting

import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import kotlin.jvm.internal.Ref

internal class SetSensorCloudServiceLocalCallback(
        private val showLoading: Ref.ObjectRef<LoadingWindow>,
        private val activity: DeviceCloudSettingsActivity
) : (Boolean, Int) -> Unit by { success, _ ->
    showLoading.element.dismiss()
    if (success) {
        activity.setSensorCloudService()
    } else {
        TipUtil.showToast(activity, cn.valvodor.milebex.R.string.failed_connect_try_later)
        activity.cloudServiceSwitch(!activity.binding.cloudServiceSwitch.isChecked)
    }
}
