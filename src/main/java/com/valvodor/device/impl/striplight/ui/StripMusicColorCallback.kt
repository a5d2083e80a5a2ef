/*
 * Reacts to the device reporting its music color list: on the UI thread, when curDevice has a
 * stripColorList, redraws the color circle and music selection; failures are ignored.
 */
package com.valvodor.device.impl.striplight.ui

import com.valvodor.device.impl.striplight.data.StripCallBack

class StripMusicColorCallback(private val activity:LightStripShowActivity):StripCallBack{
    override fun success(data: String) {
        activity.runOnUiThread {
            if (activity.curDevice!!.stripColorList != null) {
                activity.refreshColorRound(activity.curDevice!!.stripColorList)
                activity.stripMusicFragment!!.setCurSelectMusic(
                    activity.curDevice!!.stripColorList
                )
            }
        }
    }

    override fun fail(sequenceNumber: Int, code: Int) {}
}
