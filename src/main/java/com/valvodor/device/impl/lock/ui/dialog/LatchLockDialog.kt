/*
 * Asks the user, in a bottom sheet that can't be cancelled, to pick one of two latch options and
 * reports the pick as an action code. Tapping either option row highlights it, clears the other
 * row and enables confirm. Confirm then maps the shared withLatch flag to ACT_NEED_KEY or
 * ACT_NOT_NEED_KEY.
 */
package com.valvodor.device.impl.lock.ui.dialog

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogBottomLatchBinding

class LatchLockDialog(
    activity: Activity,
    actionListener: (action: Int) -> Unit
) : BottomDialog<DialogBottomLatchBinding>(activity) {
    companion object {
        const val ACT_NEED_KEY = 2
        const val ACT_NOT_NEED_KEY = 3
    }

    /**
     * Holds the last option picked and is read only when confirm is tapped.
     */
    private var withLatch: Boolean = false

    init {
        setCancelable(false)
        binding.clWithLatch.clickWithTrigger {
            binding.btnConfirm.isEnabled = true
            binding.clWithLatch.setBackgroundResource(R.drawable.device_item_select_mode_bg)
            // Background 0 removes the highlight, so only the picked row looks selected.
            binding.clWithOutLatch.setBackgroundResource(0)

            withLatch = true
        }

        binding.clWithOutLatch.clickWithTrigger {
            binding.btnConfirm.isEnabled = true
            binding.clWithLatch.setBackgroundResource(0)
            binding.clWithOutLatch.setBackgroundResource(R.drawable.device_item_select_mode_bg)
            withLatch = false
        }

        binding.btnConfirm.clickWithTrigger {
            dismiss()
            if (withLatch) {
                actionListener(ACT_NEED_KEY)
            } else {
                actionListener(ACT_NOT_NEED_KEY)
            }
        }
    }
}
