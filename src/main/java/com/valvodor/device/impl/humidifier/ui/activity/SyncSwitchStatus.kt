/*
 * Sends the humidity switch setting to the device while a loading window is shown, using the seek
 * bar value in manual mode or -40 in auto mode. The view is rebuilt after every reply, and a log
 * entry is uploaded only when the command succeeds.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.valvodor.common.util.TipUtil
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction

internal suspend fun HumidifierControlActivity.syncSwitchStatus(cmdString: String) {
    val loading = TipUtil.showLoading(this)
    (if (!isAutoMode) {
        woHumidifierDevice.getAction(HumiSwitchStatusAction::class.java)!!
            .invokeSync(intValue = seekBarValue)
    } else {
        woHumidifierDevice.getAction(HumiSwitchStatusAction::class.java)!!
            .invokeSync(intValue = -40)
    }).apply {
        val errorCode = second
        // Runs on success and failure alike.
        initView(woHumidifierDevice)
        if (first){
            /**
             * 该函数实际拼接的是高点值。
             */
            uploadLogDataToSevers(
                100, cmdString, woHumidifierDevice.highHumidity.toString()
            )
        }
    }
    // The window stays open until the suspended call and the logging have both finished.
    loading.dismiss()
}
