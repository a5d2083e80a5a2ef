/*
 * Shows a bottom sheet for entering a scene name. show fills the field with the given name or a
 * default, focuses it and opens the keyboard. Confirm trims the text and, when it is empty, shows
 * a toast and keeps the dialog open. Otherwise it dismisses and hands the name to the listener
 * given to the latest show call.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogScenesNameBinding

class ScenesNameDialog(activity: Activity) : BottomDialog<DialogScenesNameBinding>(activity) {
    private var onConfirmListener: ((String) -> Unit)? = null

    init {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Trims every character up to and including space. For example, "  Home \n" becomes
            // "Home", and text that is only whitespace becomes empty.
            val editString = binding.editName.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(editString)) {
                TipUtil.showToast(context, R.string.no_scene_name)
            } else {
                // Dismissing first hides the keyboard before the listener runs.
                dismiss()
                onConfirmListener?.invoke(editString)
            }
        }
    }

    fun show(name: String, showDefaultName: Boolean = true, listener: (String) -> Unit) {
        show()
        onConfirmListener = listener
        // An empty name with showDefaultName false leaves the field empty.
        if (TextUtils.isEmpty(name) && showDefaultName) {
            binding.editName.setText(R.string.scene_new_default_name)
        } else {
            binding.editName.setText(name)
        }
        binding.editName.requestFocus()
        QMUIKeyboardHelper.showKeyboard(binding.editName, 150)
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is hidden on every dismiss, including through cancel.
        QMUIKeyboardHelper.hideKeyboard(binding.editName)
    }
}
