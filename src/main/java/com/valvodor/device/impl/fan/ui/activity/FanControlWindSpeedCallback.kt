/*
 * Handles a wind-speed change result: success advances the level, logs the device state and
 * refreshes; failure restores mWindSpeed from mFanWindSpeed. The dialog is dismissed either way.
 */
package com.valvodor.device.impl.fan.ui.activity

internal class FanControlWindSpeedCallback(private val activity: FanControlActivity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            // Cycles from 1 to the max: with a max of 3, level 3 gives 3 % 3 + 1 = 1 and level 1
            // gives 2.
            activity.changeFanWindSpeedLevel((activity.fanWindSpeedLevel % activity.FAN_WIND_SPEED_MAX_LEVEL) + 1)
            activity.uploadLogDatatoSevers(100, "setAllStatus",
                    "${activity.woFanDevice.isPowerOffReturn},${activity.woFanDevice.mWindMode},${activity.woFanDevice.mWindSpeed},${activity.woFanDevice.mShakeRange}")
            activity.initViewDatas()
        } else {
            //UI数据回滚
            activity.woFanDevice.mWindSpeed = activity.mFanWindSpeed
            activity.initViewDatas()
        }
        activity.dialog?.dismiss()
    }
}
