/*
 * Shows a bottom dialog about signing in with another platform, filled through setters that return
 * the dialog itself for chaining. Cancel only dismisses.
 */
package com.valvodor.user.ui.dialog

import android.app.Activity

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.user.databinding.DialogOtherPlatformLoginBinding

class OtherLoginAlertDialog(activity: Activity) :
    BottomDialog<DialogOtherPlatformLoginBinding>(activity) {

    init {
        binding.btnCancel.onClick {
          dismiss()
        }
    }

    fun setMessage(msg: String): OtherLoginAlertDialog {
        binding.tvTitle.text = msg
        return this
    }

    fun setIcon(icon: Int): OtherLoginAlertDialog {
        binding.ivPlatformIcon.setImageResource(icon)
        return this
    }

    fun setName(name: String): OtherLoginAlertDialog {
        binding.tvPlatformName.text = name
        return this
    }

    /**
     * Dismisses first and then runs the caller's action. Calling this again replaces the earlier
     * handler.
     */
    fun onIconClick(click: () -> Unit): OtherLoginAlertDialog {
        binding.ivPlatformIcon.onClick {
          dismiss()
          click.invoke()
        }
        return this
    }

}
