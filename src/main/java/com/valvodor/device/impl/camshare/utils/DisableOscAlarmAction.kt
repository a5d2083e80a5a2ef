/*
 * Shows a loading window with its timeout and dismiss handlers, then sends a hex-encoded JSON
 * command through TyCamManager, with one callback for the send result and one for the returned
 * data point.
 */
package com.valvodor.device.impl.camshare.utils

import cn.valvodor.milebex.R
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.manager.TyCamManager

private class DisableOscAlarmAction(
    private val activity: CamCommonShowActivity,
    private val binding: ActivityCommonCamShowBinding
) : () -> Unit {
    override fun invoke() {
        activity.loading.setLoadingText(R.string.osc_disabling)
        activity.loading.setOnTimeOutListener(CamViewUtilsDisableOscAlarmTimeOutListener(activity))
        activity.loading.setOnDismissListener(CamViewUtilsDisableOscAlarmDismissListener(activity))
        // The listeners are set before show() so they are in place for the whole request.
        activity.loading.show()
        val params = HashMap<String, Any>()
        params["setBurAlarm"] = 3.0
        // The map serialises to {"setBurAlarm":3.0}, and its UTF-8 bytes become the hex string
        // that is sent.
        val command = HexUtil.bytesToHex(gson.toJson(params).toByteArray())
        TyCamManager.publishCommand(
            "236",
            command, CamViewUtilsDisableOscAlarmResultCallback(activity), CamViewUtilsDisableOscAlarmDpCallback(
                binding, activity
            )
        )
    }
}
