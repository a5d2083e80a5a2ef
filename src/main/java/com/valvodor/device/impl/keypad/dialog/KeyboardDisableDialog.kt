/*
 * Shows a bottom warning with an image and a message, both given as resource ids. Cancel only
 * closes it, while confirm runs the caller's action.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogKeypadDisableWarningBinding

class KeyboardDisableDialog(activity: Activity) : BottomDialog<DialogKeypadDisableWarningBinding>(activity) {
    init {
        binding.btnCancel.onClick {
            dismiss()
        }
    }

    fun show(img: Int, msg: Int, onConfirm: () -> Unit) {
        binding.tvMessage.setText(msg)
        // Confirm closes the dialog before the action runs, and this listener is bound again on
        // each call to show.
        binding.btnConfirm.onClick {
            dismiss()
            onConfirm.invoke()
        }
        binding.ivImage.setImageResource(img)
        show()
    }
}
