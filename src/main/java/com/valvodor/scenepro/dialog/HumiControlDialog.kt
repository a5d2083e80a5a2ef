/*
 * Shows a bottom-sheet dialog in which the user picks a humidity target with a slider, in either
 * auto mode (range starting at 40%) or manual mode (starting at 1%). The init block picks the
 * title and purpose texts and the slider maximum for the mode. It turns the incoming percent into
 * a slider offset from the mode's base, and each slider change adds that base back for the label.
 * On confirm, the raw slider offset goes into the clicked view's tag and is handed to the listener
 * set through setOnConfirmClick; showUpdateDialog wires both listeners and shows the dialog.
 */
package com.valvodor.scenepro.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.SceneProHumiDialogBinding

class HumiControlDialog(private val mActivity: Activity, private val isAuto: Boolean, percent: Int) : BottomDialog<SceneProHumiDialogBinding>(mActivity) {
    private var onConfirmClick: View.OnClickListener? = null

    init {
        binding.title.text = if (isAuto) resIdToString(R.string.humi_act_open_auto) else resIdToString(R.string.humi_act_open_manual)
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // The tag holds the slider offset, not the shown percent, so the listener must add 40
            // (auto) or 1 (manual) back.
            it.tag = binding.slider.getProgress()
            onConfirmClick?.onClick(it)
        }
        binding.purpose.text = if (isAuto) resIdToString(R.string.scene_pro_humi_dialog_auto_purpose) else resIdToString(R.string.scene_pro_humi_dialog_manul_purpose)
        binding.purposeValue.text = "${if (percent == 0) 1 else percent}%"
        // With base 40 a progress of 60 reads 100%, and with base 1 a progress of 99 reads 100%.
        binding.slider.setMaxSliderNum(if (isAuto) 60 else 99)
        binding.startValue.text = if (isAuto) "40%" else "1%"
        binding.slider.setProgress(percent)
        binding.slider.setOnProgressListener(object : RCTSlider.OnProgressChangeListener {
            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
                // Auto progress 15 shows 55%, and manual progress 49 shows 50%.
                binding.purposeValue.text = "${if (isAuto) progress + 40 else progress + 1}%"
            }

            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
            }

        })
        // Replaces the raw progress set above with the offset position.
        setSliderProgress(percent)
    }

    companion object {
        fun showUpdateDialog(activity: Activity, isAuto: Boolean, percent: Int, dismissListener: DialogInterface.OnDismissListener?, listener: View.OnClickListener?): HumiControlDialog {
            val updateDialog = HumiControlDialog(activity, isAuto, percent)
            updateDialog.setOnConfirmClick(listener)
            updateDialog.setOnDismissListener(dismissListener)
            updateDialog.show()
            return updateDialog
        }
    }

    fun setTitle(str: String) {
        binding.title.text = str
    }

    /**
     * Auto 55 becomes 15 and auto 30 is clamped to 0; manual 50 becomes 49 and manual 0 stays 0.
     */
    private fun setSliderProgress(per: Int) {
        var percent = per
        if (isAuto) {
            percent = if (percent < 40) 0 else percent - 40
        } else percent = if (percent < 1) 0 else percent - 1
        binding.slider.setProgress(percent)
        "humiii".logd("set slider percent: $percent")
    }

    fun setOnConfirmClick(onConfirmClick: View.OnClickListener?) {
        this.onConfirmClick = onConfirmClick
    }

    override fun fitsSystemWindows() = false
}
