/*
 * Handles the result of saving a device's cloud-service setting, dismissing the loading window
 * whatever the outcome. On success it refreshes the settings screen and, when cloud service is on,
 * uploads data for meter and IO-sensor types. It then saves the device and broadcasts an update.
 * On failure it flips the switch back and shows an error toast.
 */
package com.valvodor.device.impl.common.setting

import android.view.View
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.meter.device.toWoIOSensorDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo

internal class SaveCloudAbleCallback(
        private val dialog: LoadingWindow,
        private val activity: DeviceCloudSettingsActivity,
        private val pd: PhysicalDevice) : (Boolean) -> Unit by { success: Boolean ->
    dialog.dismiss()
    if (success) {
        activity.setHubName()
        // Adapter items are enabled only while cloud service is on, and the full refresh redraws
        // them with that state.
        activity.adapter.enableItem = pd.cloudServiceAble
        activity.adapter.notifyDataSetChanged()
        if (pd.cloudServiceAble) {
            activity.binding.rlHubIdPart.rightTextView.text = pd.parentDevice?.deviceName
            when (pd.deviceType) {
                DeviceType.WoMeter.code,
                DeviceType.WoMeterPlus.code,
                -> {
                    ExtraDataRepo.uploadMeterData(activity.device)
                }
                DeviceType.WoIOSensor.code -> {
                    (pd as IDevice).toWoIOSensorDevice().uploadLocalData()
                }
            }
        }
        DeviceRepo.saveDeviceToDb(activity.device!!)
        LiveDataBus.get().with("updateDeviceBasicInfo").value = true
        activity.binding.clErrorInfo.visibility = View.GONE
        if (pd.cloudServiceAble) TipUtil.showToast(activity, cn.valvodor.milebex.R.string.device_cloud_service_enable_success)
        activity.reactEvent(pd)
    } else {
        // Puts the switch back to its prior state, because the change did not take effect.
        activity.cloudServiceSwitch(!activity.binding.cloudServiceSwitch.isChecked)
        TipUtil.showToast(activity, cn.valvodor.milebex.R.string.failed_load_try_later)
    }
}
