/*
 * Reacts to data-point updates by dismissing the loader. When the night-mode point is present, it
 * stores the parsed value on the fragment and shows the matching icon on both night-mode image
 * views.
 */
package com.valvodor.device.impl.camshare.fragment

import cn.valvodor.milebex.R

import com.valvodor.device.impl.camshare.callback.DpCallback

import org.json.JSONObject

class NightStatusDpCallback (private val fragment: ControlFragment) : DpCallback {
    override fun onDpUpdate(devId: String, dpStr: String) {
        fragment.curActivity?.loading?.dismiss()
        val json = JSONObject(dpStr)
        // DP 108: night mode (0 = auto, 1 = off, 2 = on)
        if (json.has("108")) {
            // The value arrives as a string such as "2" and is parsed to an int; a non-numeric
            // string makes toInt throw.
            fragment.curNightStatus = (json["108"] as String).toInt()
            // Values other than 0, 1 or 2 are still stored, but both icons stay unchanged.
            if (fragment.curNightStatus == 0) {
                fragment.binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_auto)
                fragment.binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_auto)
            } else if (fragment.curNightStatus == 1) {
                fragment.binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_nor)
                fragment.binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_nor)
            } else if (fragment.curNightStatus == 2) {
                fragment.binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_select)
                fragment.binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_select)
            }
        }
    }
}
