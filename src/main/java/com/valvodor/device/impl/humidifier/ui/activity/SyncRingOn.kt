/*
 * Sends the ring on/off command to the humidifier, suspends until the reply arrives, and then
 * makes the device model and the switch agree with that reply.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.impl.humidifier.ui.action.HumidifierLightAndRingStatusAction

internal suspend fun HumidifierControlActivity.syncRingOn(actionCode: Int, isChecked: Boolean) {
    //设置提示音的状态
    woHumidifierDevice.getAction(HumidifierLightAndRingStatusAction::class.java)!!
        .invokeSync(
            intValue = actionCode
        ).apply {
            // first is read as the success flag of the reply.
            if (first) {
                woHumidifierDevice.mRingOn = isChecked
            } else {
                // On failure, the model and the switch both go back to the state before the
                // toggle, and a toast reports the error.
                woHumidifierDevice.mRingOn = !isChecked
                binding.ringSwitch.isChecked = !isChecked
                TipUtil.showToast(this@syncRingOn, R.string.operation_failed)
            }
        }
    // The dialog closes whether the command succeeded or failed.
    dialog?.dismiss()
}
