/*
 * Sends a light command and keeps the cached brightness and the switch in step with its result,
 * then closes the dialog.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.impl.humidifier.ui.action.HumidifierLightAndRingStatusAction

//切换灯光，失败时恢复开关状态并提示
suspend fun HumidifierControlActivity.initListenLightSync(action: Int, isChecked: Boolean) {
    val humiLight = woHumidifierDevice.getAction(
        HumidifierLightAndRingStatusAction::class.java
    )!!.invokeSync(intValue = action) as Pair<Boolean, Int>
    if (humiLight.first) {
        woHumidifierDevice.mLightBrightness = if (isChecked) 100 else 0
    } else {
        // Brightness and switch are set to the opposite of isChecked, so a failed attempt to turn
        // on gives 0 and an unchecked switch.
        woHumidifierDevice.mLightBrightness = if (isChecked) 0 else 100
        binding.lighterSwitch.isChecked = !isChecked
        TipUtil.showToast(this, R.string.operation_failed)
    }
    dialog?.dismiss()
}
