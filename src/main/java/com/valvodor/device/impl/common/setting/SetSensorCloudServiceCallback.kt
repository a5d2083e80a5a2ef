/*
 * Handles the result of switching a sensor's cloud service. On success it saves the device, logs
 * the new state as the string "true" or "false", and closes the activity. It shows a warning
 * dialog first when the device has stored sensor actions and cloud service is now on, and closes
 * straight away otherwise. On failure it reverts the switch and shows a retry toast.
 */
package com.valvodor.device.impl.common.setting

import android.os.Handler
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.repo.DeviceRepo

internal class SetSensorCloudServiceCallback(
        private val loadingDialog: LoadingWindow,
        private val activity: DeviceCloudSettingsActivity
) : (Boolean) -> Unit by {
    loadingDialog.dismiss()
    if (it) {
        activity.device!!.also { d ->
            val runNum = d.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, 0)
            // The dialog only waits for acknowledgement, so the saving and logging below run
            // without waiting for it.
            if (runNum > 0 && activity.physicalDevice.cloudServiceAble) {
                IosTipDialog.Builder(activity)
                        .setTitle(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.Warning))
                        .setMessage(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.local_scene_tip))
                        .setShowOKButton(true).setCanCancelOutside(false)
                        .setEnsureClickListener {
                            it.dismiss()
                            ActivityListManager.destoryActivity("", true)
                            // The activity finishes 1000 ms after destoryActivity runs.
                            Handler().postDelayed({
                                activity.finish()
                            }, 1000)
                        }
                        .build().show()
            } else {
                ActivityListManager.destoryActivity("", true)
                // Same delayed finish as the dialog path, taken here with no prompt.
                Handler().postDelayed({
                    activity.finish()
                }, 1000)
            }
        }
        DeviceRepo.saveDeviceToDb(activity.physicalDevice)
        val en = if (activity.physicalDevice.cloudServiceAble) "true" else "false"
        SensorUtils.setMotionLogToService("cloudEnable", en, activity.physicalDevice, activity.deviceViewMode, activity)

    } else {
        activity.cloudServiceSwitch(!activity.binding.cloudServiceSwitch.isChecked)
        TipUtil.showToast(activity, cn.valvodor.milebex.R.string.error_please_try_again)
    }
}
