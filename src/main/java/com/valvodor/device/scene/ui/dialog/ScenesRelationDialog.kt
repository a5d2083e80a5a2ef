/*
 * Shows a bottom sheet offering two relations and reports "and" or "or" to the callback given to
 * show(listener); each choice dismisses the sheet before calling it, while cancel dismisses
 * without any call.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogScenesRelationBinding

class ScenesRelationDialog(
    activity: Activity,
) : BottomDialog<DialogScenesRelationBinding>(activity) {
    private var onSelectedListener: ((String) -> Unit)? = null

    init {
        with(binding) {
            btnCancel.setOnClickListener { dismiss() }
            btnRelationAnd.setOnClickListener {
                dismiss()

                onSelectedListener?.invoke("and")
            }
            btnRelationOr.setOnClickListener {
                dismiss()

                onSelectedListener?.invoke("or")
            }
        }
    }

    fun show(
        listener: (String) -> Unit,
        ) {
        show()

        // Each call replaces the stored callback, so only the latest one is invoked.
        onSelectedListener = listener
    }
}
