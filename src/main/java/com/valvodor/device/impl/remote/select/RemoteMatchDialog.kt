/*
 * Shows a bottom dialog that reports a remote match count with a no-brand-match tip; it can only
 * be closed through the OK button, which dismisses it and optionally runs a caller-supplied
 * action.
 */
package com.valvodor.device.impl.remote.select

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogRemoteMatchTestBinding

class RemoteMatchDialog(activity: Activity, count: Int) :
    BottomDialog<DialogRemoteMatchTestBinding>(activity) {
    init {
        binding.tvTitle.text = resIdToString(R.string.remote_match_success_with_count, count)
        binding.tvContent.setText(R.string.remote_brand_no_match_tip)
        binding.tvOk.setOnClickListener {
            dismiss()
        }
        // Outside touches and back presses are both disabled, so tvOk is the user's way to dismiss
        // the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun setOnOkClick(onClick: () -> Unit) {
        // The caller's action runs after dismiss(), so it never runs while the dialog is still
        // showing.
        binding.tvOk.onClick {
            dismiss()
            onClick()
        }
    }
}
