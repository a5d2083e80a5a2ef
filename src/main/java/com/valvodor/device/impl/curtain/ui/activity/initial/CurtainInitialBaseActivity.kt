/*
 * Base screen for the curtain calibration steps, which turns the back press into a confirmation
 * dialog. One of the dialog's callbacks picks where to return by checking which curtain screens
 * are still open. Only when none of them is open does it send a stop command to the device over
 * BLE before closing.
 */
package com.valvodor.device.impl.curtain.ui.activity.initial

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity
import com.valvodor.device.protocol.CmdGenerator

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class CurtainInitialBaseActivity<T: ViewBinding>: DeviceOperateActivity<T>() {

    /**
     * The dialog's first callback checks destinations in a fixed order: the track-selection
     * screen, then the settings screen, then the control screen, and finally a plain finish. The
     * second callback is empty.
     */
    fun goBack(){
        TipUtil.showConfirmDialog(
            this,
            getString(R.string.curtain_alert_device_is_in_calibration_mode),
            R.string.curtain_calibration_cancel,
            R.string.curtain_calibration_continue,
            {
                if (CurtainSelectTrackActivity.alive) {
                    // While the track-selection screen is alive, the app goes to the main index
                    // route instead of unwinding the stack, and then this screen finishes.
                    ARouterUtil.navigation("/app/mainIndex")
                    this@CurtainInitialBaseActivity.finish()
                }
                else if (ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
                    ActivityUtils.finishToActivity(CurtainSettingsActivity::class.java, false)
                } else if (ActivityUtils.isActivityExistsInStack(CurtainControlActivity::class.java)) {
                    ActivityUtils.finishToActivity(CurtainControlActivity::class.java, false)
                } else {
                    // Only this fallback branch stops the curtain. The other branches leave
                    // without sending a command.
                    stopAction()
                    this@CurtainInitialBaseActivity.finish()
                }
            }){}
    }

    /**
     * Each call launches on a fresh MainScope. `device!!` throws if no device has been set, and
     * the empty callback ignores the command's result.
     */
    fun stopAction() {
        MainScope().launch {
            DeviceController.sendBleCmd(
                device!!,
                CmdGenerator.curtainStop(3)
            ) {
            }
        }
    }

    /**
     * `super` is not called, so the screen is only left through the dialog's callback.
     */
    override fun onBackPressed() {
        goBack()
    }
}
