/*
 * Handles the reply to a strip on/off command. The loading window always closes first; success
 * refreshes the activity's switch view, and when the device is in light mode 0x04 with a music
 * fragment present, that fragment receives the current switch state. Failure steps the sequence
 * number back and shows an error message.
 */
package com.valvodor.device.impl.striplight.ui

import cn.valvodor.milebex.R
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.striplight.viewmodel.StripShareData

class SetLightStripSwitchCallback(private val activity: LightStripShowActivity):(Boolean,Int) -> Unit{
    override fun invoke(isSuccess: Boolean, status: Int) {
        activity.dismissLoadingWindow()
        if (isSuccess) {
            activity.setStripSwitch()
            // The switch status is read after setStripSwitch, and exactly one of these two
            // branches runs when the mode and fragment conditions hold.
            if (activity.curDevice!!.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS) && activity.curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE) == 0x04
                && activity.stripMusicFragment != null) {
                activity.stripMusicFragment!!.setStripSwitchMusic(true)
                return
            }

            if (!activity.curDevice!!.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS) && activity.curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE) == 0x04
                && activity.stripMusicFragment != null) {
                activity.stripMusicFragment!!.setStripSwitchMusic(false)
                return
            }
        } else {
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            activity.showMessage(activity.getString(R.string.failed_connect_try_later))
        }
    }
}
