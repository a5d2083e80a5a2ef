/*
 * Shows a bottom dialog offering two third-party login choices; the two slots stay empty until
 * setLoginTypes fills them from the pair. Tapping either the icon or the label of a slot dismisses
 * the dialog and reports that slot's type to clickListener, while cancel only dismisses.
 */
package com.valvodor.user.ui.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.databinding.DialogThirdLoginBinding

class ThirdLoginDialog(activity: Activity, val clickListener: (type: ThirdLoginType) -> Unit) : BottomDialog<DialogThirdLoginBinding>(activity) {
    init {
        binding.cancel.setOnClickListener { dismiss() }
    }

    fun setLoginTypes(loginTypes: Pair<ThirdLoginType, ThirdLoginType>) {
        updateView(binding.first, binding.firstTV, loginTypes.first)
        updateView(binding.second, binding.secondTV, loginTypes.second)
    }

    private fun updateView(
        imageView: ImageView,
        textView: TextView,
        loginType: ThirdLoginType
    ) {
        // The icon comes from ThirdLoginType.getDrawable and the label is loginType.name as it
        // stands, and both views get the same dismiss-then-report action so either one can be
        // tapped.
        imageView.setImageDrawable(ThirdLoginType.getDrawable(loginType))
        textView.text = loginType.name
        imageView.onClick {
            dismiss()
            clickListener.invoke(loginType)
        }
        textView.onClick {
            dismiss()
            clickListener.invoke(loginType)
        }
    }
}
