/*
 * Handles a failed operation: hides the activity's loading indicator, then toasts the failure tip.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

internal class ShortCutFailure(private val context: Context) : (ShortCutCallback) -> Unit {
    /**
     * The context must be a CamCommonShowActivity; any other type makes the cast throw.
     */
    override fun invoke(receiver: ShortCutCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        DeviceApp.instance.getString(R.string.cam_shout_fail_tip).showToast()
    }
}
