/*
 * Shows a centered success dialog that closes itself after one second and runs the caller's
 * callback on any dismissal.
 */
package com.valvodor.user.accountthrough.shopifybind

import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.user.databinding.ShopifyBindDialogBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

class ShopifyBindSuccessDialog(activity: BaseActivity<*>) : CenterDialog<ShopifyBindDialogBinding>(activity) {

    private var dismissJob: Job? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops a pending auto-dismiss once the window is gone.
        dismissJob?.cancel()
    }

    fun show(onConfirm: () -> Unit) {
        // MainScope runs on the main thread, so dismiss is called on the UI thread after a 1000 ms
        // delay.
        dismissJob = MainScope().launch {
            delay(1000)

            dismiss()
        }

        setOnDismissListener {
            onConfirm()
        }

        show()
    }
}
