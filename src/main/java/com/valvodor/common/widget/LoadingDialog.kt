/*
 * Blocking progress dialog: its content comes from a binding inflated once at construction, back
 * presses and outside taps are ignored, and setMessage changes the text shown under the spinner.
 */
package com.valvodor.common.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.q360.fastconnect.R
import com.valvodor.common.databinding.DialogCustomLoadingBinding

/**
 * Modal loading dialog with a spinner and a message.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {

    private val binding = DialogCustomLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: String?) {
        binding.tipTextView.text = message
    }
}
