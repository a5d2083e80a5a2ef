/*
 * Shows a non-cancelable bottom dialog warning that the distance is too short, and reports the
 * user's choice once through a callback set by show.
 */
package com.valvodor.device.impl.curtain.ui.dialog

import android.app.Activity
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogCurtainCaliDistanceShortBinding

/**
 * 距离过近的提醒弹窗
 */
class CurtainCaliDistanceShortDialog(activity: Activity)
    : BottomDialog<DialogCurtainCaliDistanceShortBinding>(activity) {

    private var onConfirmListener: ((yeOrNo: Boolean) -> Unit)? = null

    init {
        setCancelable(false)

        binding.cancelBto.setOnClickListener {
            dismiss()
            onConfirmListener?.invoke(false)
        }
        binding.sureBto.setOnClickListener {
            dismiss()
            onConfirmListener?.invoke(true)
        }
    }

    /**
     * Stores the listener before showing; each button dismisses the dialog first, then passes
     * false for cancel or true for confirm.
     */
    fun show(listener: (yeOrNo: Boolean) -> Unit) {
        onConfirmListener = listener
        show()
    }
}
