/*
 * Shows a bottom sheet with one text field, set up by chained setters that each return the dialog.
 * Calling show focuses the field and raises the soft keyboard, and dismiss lowers it again. The
 * confirm callback gets the trimmed text and decides whether the dialog closes.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import android.text.InputFilter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogEditNameBinding
import java.util.regex.Pattern

class EditTextDialog(activity: Activity) : BottomDialog<DialogEditNameBinding>(activity) {
    init {
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    fun setInputFilters(filters: Array<InputFilter>): EditTextDialog {
        binding.editName.filters = filters
        return this
    }

    fun setInputType(type: Int): EditTextDialog {
        binding.editName.inputType = type
        return this
    }

    fun setTitle(title: String): EditTextDialog {
        binding.tvTitle.text = title
        return this
    }

    fun setText(text: String): EditTextDialog {
        binding.editName.setText(text)
        return this
    }

    /**
     * The callback receives the text with leading and trailing spaces and control characters
     * removed. Returning false keeps the dialog open, for example to reject an empty name.
     */
    fun onConfirm(confirm: (String) -> Boolean): EditTextDialog {
        binding.btnConfirm.onClick {
            val name = binding.editName.text.toString().trim { it <= ' ' }
            if (confirm(name)) dismiss()
        }
        return this
    }

    override fun show() {
        super.show()
        // Focus moves to the field first so that the keyboard opens for it.
        binding.editName.requestFocus()
        QMUIKeyboardHelper.showKeyboard(binding.editName, 150)
    }

    override fun dismiss() {
        super.dismiss()
        QMUIKeyboardHelper.hideKeyboard(binding.editName)
    }

    companion object {
        fun getLengthFilter(max: Int): InputFilter.LengthFilter {
            return InputFilter.LengthFilter(max)
        }

        // Rejects any input containing ASCII or full-width punctuation or line breaks
        val nameFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val pattern =
                Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“。、？\\n\\r]")
            // Returning null keeps the typed text unchanged. Returning an empty string discards
            // the whole inserted chunk, so pasting "ab!" inserts nothing.
            val matcher = pattern.matcher(source.toString())
            if (!matcher.find()) {
                null
            } else {
                ""
            }
        }
    }
}
