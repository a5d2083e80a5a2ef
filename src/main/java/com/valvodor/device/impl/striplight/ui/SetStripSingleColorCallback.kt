/*
 * Handles the reply to a single-color command. The loading window closes only when isShowDialog is
 * set. On success the color is read back from the device's run data rather than taken from the
 * request, wrapped in a one-color SceneColorLump to refresh the color circle, and, if
 * isSelectColor, marked at colorIndex in the color fragment. Failure steps the sequence number
 * back twice, logs, and shows an error.
 */
package com.valvodor.device.impl.striplight.ui

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.viewmodel.StripShareData

class SetStripSingleColorCallback(
    private val isShowDialog: Boolean,
    private val activity: LightStripShowActivity,
    private val isSelectColor: Boolean,
    private val colorIndex: Int
) : (Boolean, Int) -> Unit {
    override fun invoke(isSuccess: Boolean, status: Int) {
        if (isShowDialog) {
            activity.dismissLoadingWindow()
        }
        if (isSuccess) {
            activity.setStripSwitch()
            activity.setLightModeName()

            val color =
                activity.curDevice!!.getRunIntValue(RunDataType.WO_STRIP_LIGHT_SINGLE_COLOR)
            val sceneColorLump = SceneColorLump(intArrayOf(color), false, "")
            activity.refreshColorRound(sceneColorLump)
            if (isSelectColor) {
                activity.stripColorFragment!!.setSelectColor(colorIndex, color)
            }
        } else {
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            Logger.d(activity.TAG, "setStripSingleColor-fail")
            activity.showMessage(activity.getString(R.string.failed_connect_try_later))
        }
    }


}
