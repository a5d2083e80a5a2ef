/*
 * Stores the picker's confirmed time, in seconds, as the activity's endTimes and refreshes the
 * time rows; cancel changes nothing.
 */
package com.valvodor.device.impl.motionsensor.ui

class EndTimerSelectCallBack(val mainActivity: MotionSensorTimerSettingActivity) : MotionSensorTimerSettingActivity.OnTimerSelectCallBack {

    override fun onConfirm(time: Int) {
        mainActivity.endTimes = time
        mainActivity.updateTimeView()
    }

    override fun onCancel() {
    }
}
