/*
 * Error page that keeps the base behavior but hides the replace-mode button, the temp view and the
 * log-upload link.
 */
package com.q360.fastconnect.ui.error

import android.view.View

class BasicErrorPage : ErrorPageBase() {

    override fun showError(code: Int, errmsg: String) {
        super.showError(code, errmsg)
        btnReplaceMode.visibility = View.GONE
        tempView.visibility = View.GONE
        tvUploadLog.visibility = View.GONE
    }
}
