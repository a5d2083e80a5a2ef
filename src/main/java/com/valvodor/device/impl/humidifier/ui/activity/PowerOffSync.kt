/*
 * Waits on one switch-status command; on success the string held in the shared cmd reference
 * becomes the logged action name.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import kotlin.jvm.internal.Ref

//初始化监听器，同步线程，cmd参数
suspend fun HumidifierControlActivity.powerOffSync(cmd: Ref.ObjectRef<String>) {
    //发送开关状态指令 -1，成功后上报日志，无论结果都刷新界面
    val sync1 = woHumidifierDevice.getAction(
        HumiSwitchStatusAction::class.java
    )!!.invokeSync(intValue = -1) as Pair<Boolean, Int>
    if (sync1.first) {
        // cmd.element is read here, so any update made before this point is what gets logged.
        uploadLogDataToSevers(100, cmd.element, null)
        initView(woHumidifierDevice)
        dialog?.dismiss()
    } else {
        initView(woHumidifierDevice)
        dialog?.dismiss()
    }
}
