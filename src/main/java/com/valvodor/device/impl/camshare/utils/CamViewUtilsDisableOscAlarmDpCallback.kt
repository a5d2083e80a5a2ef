/*
 * Listens for device data-point updates and finishes the flow that disables the on-screen alarm
 * once the device confirms it. The confirmation closes the loading window, shows a success toast,
 * hides the alarm tip panel and records setBurAlarm as 3.0 through ShareCamUtil.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.View

import cn.valvodor.milebex.R

import com.google.gson.JsonObject
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.callback.DpCallback

import org.json.JSONObject

class CamViewUtilsDisableOscAlarmDpCallback(private val binding: ActivityCommonCamShowBinding,private val activity:CamCommonShowActivity) :
    DpCallback {

    /**
     * Updates without key 236 are ignored. Its value is hex whose bytes decode as UTF-8 JSON; bad
     * hex or JSON throws here, and JSON without setBurAlarm is ignored.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        val jsonObject = JSONObject(dpStr)
        if (jsonObject.has("236")) {
            // A value under 236 that is not a string makes this cast throw.
            val dp = jsonObject["236"] as String
            val fromJson = gson.fromJson(HexUtil.hexToBytes(dp).toString(Charsets.UTF_8), JsonObject::class.java)
            Logger.d(CamViewUtils.TAG,"osc--disable--自定义dp点236=${fromJson}")
            val setBurAlarm = fromJson.get("setBurAlarm")?.asInt
            // Requiring a visible panel means value-3 updates that arrive after it is hidden do
            // nothing, so the toast and the command update happen once per visible panel.
            if (setBurAlarm == 3 && binding.clTipPart.llAlarmPart.visibility == View.VISIBLE) {
                // The loading text is reset before dismissal, as in the timeout and error
                // callbacks.
                activity.loading.setLoadingText(R.string.camera_action_performing)
                activity.loading.dismiss()
                DeviceApp.instance.getString(R.string.osc_disable_success).showToast()
                binding.clTipPart.llAlarmPart.visibility = View.GONE
                ShareCamUtil.updateCamCusCommand(devId,"setBurAlarm",3.0)
            }
        }
    }

}
