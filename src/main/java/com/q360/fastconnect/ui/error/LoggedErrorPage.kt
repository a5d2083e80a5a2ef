/*
 * Error page that, after the base display, shows the log-upload link only when LogUploadChecker
 * accepts the current device config.
 */
package com.q360.fastconnect.ui.error

import android.view.View
import com.q360.fastconnect.api.logic.upload.LogUploadChecker

class LoggedErrorPage : ErrorPageBase() {

    override fun showError(code: Int, errmsg: String) {
        super.showError(code, errmsg)
        val isSupport = LogUploadChecker(deviceConfInfo).isSupported()
        tvUploadLog.visibility = if (isSupport) View.VISIBLE else View.GONE
    }
}
