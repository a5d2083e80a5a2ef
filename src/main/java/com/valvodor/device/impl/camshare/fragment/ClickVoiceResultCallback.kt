/*
 * Handles the result of a warning-voice command. On success it updates the trigger dialog and the
 * fragment's voice button. On error it hides the loader and shows a failure toast after a delay.
 */
package com.valvodor.device.impl.camshare.fragment

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.view.CamWarnVoiceTriggerDialog
import com.tuya.smart.sdk.api.IResultCallback

class ClickVoiceResultCallback(private val fragment: ControlFragment, private val itemType: String, private val curDialog: CamWarnVoiceTriggerDialog) : IResultCallback {
    override fun onSuccess() {
        Logger.d(fragment.TAG, "声音告警--onSuccess--itemType=${itemType}")
        curDialog.setVoice(itemType)
        // "0" means the warning voice is off
        if (itemType != "0") {
            curDialog.resetStopAnim()
        }
        // Success leaves the loader alone.
        fragment.setVoiceWarnBtn(itemType != "0")
    }

    override fun onError(code: String, error: String) {
        // On failure the loader is dismissed and the toast is shown 500 ms later, posted through a
        // view from the fragment's binding.
        fragment.binding.ivCamMove.postDelayed({
            fragment.curActivity?.loading?.dismiss()
            fragment.showToast(fragment.getString(R.string.scence_log_failed))
        }, 500)
    }
}
