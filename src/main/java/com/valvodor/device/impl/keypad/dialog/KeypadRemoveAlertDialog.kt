/*
 * Shows a centered alert with a cancel button and two positive choices, each wired through a
 * chained setter to its own action. Calling show sets the title text and opens the dialog.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.device.databinding.DialogKeypadRemoveAlertBinding

class KeypadRemoveAlertDialog(activity: Activity) : CenterDialog<DialogKeypadRemoveAlertBinding>(activity) {
    init {
        binding.btnNegative.onClick {
            dismiss()
        }
    }

    fun toKeypadPage(action: () -> Unit): KeypadRemoveAlertDialog {
        // Closes the dialog first and then runs the action. toUnPairPage wires the second positive
        // button the same way.
        binding.btnPositive1.onClick {
            dismiss()
            action()
        }
        return this
    }

    fun toUnPairPage(action: () -> Unit): KeypadRemoveAlertDialog {
        binding.btnPositive2.onClick {
            dismiss()
            action()
        }
        return this
    }

    fun show(msg: String) {
        binding.tvTitle.text = msg
        show()
    }
}
