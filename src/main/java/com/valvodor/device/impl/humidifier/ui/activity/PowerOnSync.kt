/*
 * Follows the same flow as powerOffSync but with value -2: one awaited command, a log under cmd's
 * string on success, then a redraw.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import kotlin.jvm.internal.Ref

//初始化监听器，同步线程，cmd参数
suspend fun HumidifierControlActivity.powerOnSync(cmd: Ref.ObjectRef<String>) {
    //发送开关状态指令 -2，成功后上报日志，无论结果都刷新界面
    val sync2 = woHumidifierDevice.getAction(
        HumiSwitchStatusAction::class.java
    )!!.invokeSync(intValue = -2) as Pair<Boolean, Int>
    if (sync2.first) {
        uploadLogDataToSevers(100, cmd.element, null)
        initView(woHumidifierDevice)
        dialog?.dismiss()
    } else {
        initView(woHumidifierDevice)
        dialog?.dismiss()
    }
}
