/*
 * Waits on one switch-status command to the device, then redraws the view from device state and
 * closes any open dialog.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction

/**
 * 初始化监听器
 * 发送自动档指令 -40，成功后上报当前湿度上限
 */
suspend fun HumidifierControlActivity.initListenAutoSync() {
    // The !! throws if no such action is registered; first holds the success flag.
    val sync3 = woHumidifierDevice.getAction(HumiSwitchStatusAction::class.java)!!
        .invokeSync(intValue = -40) as Pair<Boolean, Int>
    if (sync3.first) {
        uploadLogDataToSevers(100, "setAuto", woHumidifierDevice.highHumidity.toString())
        initView(woHumidifierDevice)
        dialog?.dismiss()
    } else {
        initView(woHumidifierDevice)
        dialog?.dismiss()
    }
}
