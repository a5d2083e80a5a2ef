/*
 * Shows a centered prompt with the given text. Cancel closes it, while the positive button closes
 * it and then runs the action passed to show, which is bound again on each call.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.device.databinding.DialogKeypadDisableAlertBinding

class KeypadDisableAlertDialog(activity: Activity) : CenterDialog<DialogKeypadDisableAlertBinding>(activity) {
    init {
        binding.btnNegative.onClick {
            dismiss()
        }
    }

    fun show(msg: String, onConfirm: () -> Unit) {
        binding.tvTitle.text = msg
        binding.btnPositive.onClick {
            dismiss()
            onConfirm.invoke()
        }
        show()
    }
}
