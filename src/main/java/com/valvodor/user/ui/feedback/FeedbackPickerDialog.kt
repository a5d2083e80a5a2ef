/*
 * Bottom sheet with a wheel picker. The wheel's selection callback keeps selectedIndex current,
 * and the confirm button reports that index and then closes the sheet. setData sets both the wheel
 * position and selectedIndex, so confirming without scrolling returns the preset item. The left
 * header text always dismisses, while the confirm action is attached only by setOnConfirm.
 */
package com.valvodor.user.ui.feedback

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.user.databinding.DialogWheelPickerBinding

class FeedbackPickerDialog(activity: Activity) : BottomDialog<DialogWheelPickerBinding>(activity) {

    /**
     * Callers can read this but not write it; it starts at 0, so confirming before setData reports
     * the first index.
     */
    var selectedIndex = 0
        private set

    init {
        binding.root.setBackgroundResource(R.drawable.top_corner_dialog)
        binding.picker.setOnItemSelectedListener { _, _, index ->
            selectedIndex = index
        }

        binding.header.rightText.setText(R.string.text_confirm)
        binding.header.leftText.setOnClickListener { dismiss() }
    }

    fun setData(data: List<String>, selected: Int) {
        // Empty data is ignored, which leaves the previous items and selectedIndex unchanged.
        if (data.isEmpty()) return
        binding.picker.setData(data)
        // Only -1 is remapped, so setData(list, -1) shows and reports item 0, and any other value
        // passes through as given.
        val index = if (selected == -1) 0 else selected
        binding.picker.setSelectedItemPosition(index, false)
        selectedIndex = index
    }

    fun setDialogTitle(text: CharSequence) {
        binding.header.title.text = text
    }

    fun setOnConfirm(listener: (index: Int) -> Unit) {
        binding.header.rightText.onClick {
            // The index is read at click time, not when the listener is set.
            listener.invoke(selectedIndex)
            dismiss()
        }
    }

}
