/*
 * Forwards each confirmed picker index unchanged to the onConfirm callback.
 */
package com.valvodor.user.ui.feedback

internal class PickerResultListener(private val onConfirm: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onConfirm(index)
    }
}
