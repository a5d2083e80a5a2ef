/*
 * Bottom dialog that asks whether to keep playing or pause when battery saving is switched on, and
 * offers a never-show checkbox. Both buttons pass a play code and the checkbox state to the
 * listener, then record the choice, then dismiss. It cannot be cancelled, and in landscape it
 * takes half the screen width.
 */
package com.valvodor.device.impl.camshare.dialog

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.event.EventTracker
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogOscBatterySaveTipBinding

/**
 * osc 切换 节电模式弹窗
 */
class OscBatterySaveTipDialog(
    activity: Activity,
    val deviceId: String,
    actionListener: (Int, Boolean) -> Unit
) : BottomDialog<DialogOscBatterySaveTipBinding>(activity) {

    init {
        binding.btnContinue.onClick {
            // The listener runs before checkNeverShow, so it sees the checkbox state before the
            // preference is stored.
            actionListener(continuePlay, binding.cbNeverShow.isChecked)
            checkNeverShow()
            dismiss()
        }
        binding.btnPause.onClick {
            actionListener(stopPlay, binding.cbNeverShow.isChecked)
            checkNeverShow()
            dismiss()

        }
        setCancelable(false)
    }

    override fun show() {
        super.show()
        val wh = window!!
        val layoutParams: WindowManager.LayoutParams = wh.attributes
        val screenOrientation = context.resources.configuration.orientation
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = QMUIDisplayHelper.getScreenWidth(context) / 2
            wh.attributes = layoutParams
        }
    }

    /**
     * The flag is written only when the box is checked, under "OSC_DONT_SHOW_BS-" plus the
     * simplified device ID; unchecking never clears an earlier flag. The tracking event fires on
     * every button press and reports the checkbox state under "checked".
     */
    private fun checkNeverShow() {
        if (binding.cbNeverShow.isChecked) {
            SpAccessor.put("OSC_DONT_SHOW_BS-${DeviceController.simplifyMac(deviceId)}", true)
        }
        EventTracker.getInstance().build(TYPE_EVT_OSC_BS_NEVER_SHOW).with(
            EVT_KEY, binding.cbNeverShow.isChecked
        ).track()
    }

    companion object {
        const val TYPE_EVT_OSC_BS_NEVER_SHOW = "osc_never_show_battery_save"
        const val EVT_KEY = "checked"
        /**
         * These codes are the first listener argument: 1 means keep playing, 2 means pause.
         */
        const val continuePlay: Int = 1
        const val stopPlay: Int = 2
    }
}
