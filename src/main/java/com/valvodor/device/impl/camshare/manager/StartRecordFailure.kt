/*
 * Handles a failed recording start: shows the retry toast and clears the record button's
 * selection; no status or event changes.
 */
package com.valvodor.device.impl.camshare.manager

import android.view.View

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.tuya.smart.activator.ui.kit.utils.getString

internal class StartRecordFailure(private val ivVideoBtn: View) :
    (StartRecordCallback) -> Unit {
    override fun invoke(receiver: StartRecordCallback) {
        getString(R.string.operation_failed_please_retry).showToast()
        ivVideoBtn.isSelected = false
    }
}
