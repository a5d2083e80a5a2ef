/*
 * Stores the picker's confirmed time, in seconds, as the activity's startTimes and refreshes the
 * time rows; cancel changes nothing.
 */
package com.valvodor.device.impl.motionsensor.ui

class StartTimerSelectCallBack(val mainActivity: MotionSensorTimerSettingActivity) :
    MotionSensorTimerSettingActivity.OnTimerSelectCallBack {

    override fun onConfirm(time: Int) {
        mainActivity.startTimes = time
        mainActivity.updateTimeView()
    }

    override fun onCancel() {
    }
}
