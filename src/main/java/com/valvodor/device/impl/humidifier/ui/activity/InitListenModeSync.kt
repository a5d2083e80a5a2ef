/*
 * Sends the chosen position as a switch-status command and logs the mode on success.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction

//初始化监听器，同步线程，切换模式
suspend fun HumidifierControlActivity.initListenModeSync(position: Int, cmd: Int) {
    //先刷新界面，成功后再上报模式
    val sync = woHumidifierDevice.getAction(
        HumiSwitchStatusAction::class.java
    )!!.invokeSync(intValue = position) as Pair<Boolean, Int>
    initView(woHumidifierDevice)
    dialog?.dismiss()
    if (sync.first) {
        // The position goes to the device, while cmd is only what gets logged.
        uploadLogDataToSevers(100, "setMode", cmd.toString())
    }
}
