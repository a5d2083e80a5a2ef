/*
 * Centered dialog showing a caller's message; the positive button closes it and then runs the
 * caller's action, while the negative button only closes it.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.device.databinding.DialogKeypadAddErrorBinding

class AddErrorDialog (activity: Activity) : CenterDialog<DialogKeypadAddErrorBinding>(activity) {

    init {
        binding.btnNegative.onClick { dismiss() }
    }

    fun show(msg: String, onConfirm: ()->Unit) {
        binding.tvMessage.text = msg
        binding.btnPositive.onClick { dismiss();onConfirm() }
        show()
    }
}
