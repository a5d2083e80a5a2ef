/*
 * Shows a bottom sheet, which can't be cancelled, telling the user that a locking or unlocking
 * action was blocked, with a matching picture and texts. Callers use show(isLocking), which wires
 * both buttons, fills the views and then displays the dialog.
 */
package com.valvodor.device.impl.lock.ui.dialog

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogLockBlockBinding

class ControlBlockDialog constructor(
    context: Activity,
    private val onRetryListener: (command: Byte) -> Unit,
    private val onCancelListener: () -> Unit
) : BottomDialog<DialogLockBlockBinding>(context) {

    init {
        setCancelable(false)
    }

    fun show(isLocking: Boolean) {
        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancelListener()
        }
        binding.btnRetry.setOnClickListener {
            dismiss()
            // Retry after a blocked lock sends command 0 and after a blocked unlock sends command
            // 1. Both buttons dismiss the sheet before calling back.
            onRetryListener(if (isLocking) 0.toByte() else 1.toByte())
        }
        initView(isLocking)
        show()
    }

    private fun initView(isLocking: Boolean) {
        if (isLocking) {
            binding.ivPic.setImageResource(R.mipmap.lock_pic_lock_blocked)
            binding.tvDesc1.setText(R.string.lock_locking_blocked_1)
            binding.tvDesc2.setText(R.string.lock_locking_blocked_2)
        } else {
            binding.ivPic.setImageResource(R.mipmap.lock_pic_unlock_blocked)
            binding.tvDesc1.setText(R.string.lock_unlocking_blocked_1)
            binding.tvDesc2.setText(R.string.lock_unlocking_blocked_2)
        }
    }

}
