/*
 * Result callback for a night-mode command: success does nothing, and an error dismisses the
 * loader and shows a failure toast 500 ms later.
 */
package com.valvodor.device.impl.camshare.fragment

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.tuya.smart.sdk.api.IResultCallback

class NightStatusResultCallback(private val fragment: ControlFragment) : IResultCallback {
    override fun onSuccess() {}
    override fun onError(code: String, error: String) {
        fragment.binding.ivMoveTrackBtn.postDelayed({
            fragment.curActivity?.loading?.dismiss()
            fragment.showToast(fragment.getString(R.string.scence_log_failed))
        }, 500)
    }
}
