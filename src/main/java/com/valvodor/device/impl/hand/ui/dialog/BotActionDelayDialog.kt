/*
 * Bottom sheet for choosing a delay as minutes and seconds, returned as a total number of seconds.
 * The init block sets up both pickers once, and show() loads a starting value, binds the confirm
 * button, then opens the sheet.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.view.ViewGroup
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogBotActionDelayBinding

class BotActionDelayDialog(activity: Activity) : BottomDialog<DialogBotActionDelayBinding>(activity) {
    init {
        binding.btnCancel.onClick { dismiss() }

        binding.pickerMin.apply {
            minValue = 0
            // With minutes capped at 9 and seconds at 59, the largest selectable delay is 599
            // seconds.
            maxValue = 9
            // Keeps the picker's inner text field from taking focus, so the soft keyboard doesn't
            // open.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter { this@BotActionDelayDialog.context.getString(R.string.bot_mins, it.toString()) }
        }

        binding.pickerSec.apply {
            minValue = 0
            maxValue = 59
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter { this@BotActionDelayDialog.context.getString(R.string.bot_second, it.toString()) }
        }
    }

    fun show(defaultValue: Int, onConfirm: (value: Int) -> Unit) {
        // Splits a seconds value into the two pickers, so 125 becomes 2 minutes and 5 seconds.
        val mins = defaultValue / 60
        val secs = defaultValue % 60
        binding.pickerMin.value = mins
        binding.pickerSec.value = secs
        binding.btnConfirm.onClick {
            dismiss()
            // Reads the pickers at click time, so 2 and 5 give back 125.
            val delay = binding.pickerMin.value * 60 + binding.pickerSec.value
            onConfirm.invoke(delay)
        }
        show()
    }
}
