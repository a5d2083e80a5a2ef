/*
 * Handles a successful operation: hides the activity's loading indicator, then toasts the album
 * tip string.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

internal class ShortCutSuccess(private val context: Context) : (ShortCutCallback) -> Unit {
    /**
     * Same precondition as ShortCutFailure: context must be a CamCommonShowActivity or the cast
     * throws.
     */
    override fun invoke(receiver: ShortCutCallback) {
        ((context) as CamCommonShowActivity).loading.dismiss()
        DeviceApp.instance.getString(R.string.cam_shout_album_tip).showToast()
    }
}
