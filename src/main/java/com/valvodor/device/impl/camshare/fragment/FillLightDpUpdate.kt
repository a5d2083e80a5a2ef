/*
 * Dismisses the loader, then copies the fill-light boolean from a JSON data-point update onto the
 * fill-light button's selected state.
 */
package com.valvodor.device.impl.camshare.fragment

import org.json.JSONObject

fun fillLightDpUpdate(fragment: ControlFragment, dpStr: String) {
    fragment.run {
        curActivity?.loading?.dismiss()
        val json = JSONObject(dpStr)
        // DP 138: fill light
        if (json.has("138")) {
            binding.ivFillLightBtn.isSelected = json["138"] as Boolean
        }
    }
}
