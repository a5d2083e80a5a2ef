/*
 * Handles the reply to a scene color command. Both the activity's loading window and TipUtil's
 * dialog close up front; success refreshes the switch, mode name and color circle from the sent
 * SceneColorLump and, if isShowSelect, marks that scene selected. Failure steps the sequence
 * number back twice, logs, and shows a retry message.
 */
package com.valvodor.device.impl.striplight.ui

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.viewmodel.StripShareData

class SetStripLightColorCallback(
    private val activity: LightStripShowActivity,
    private val sceneColorLump: SceneColorLump,
    private val isShowSelect: Boolean
) : (Boolean, Int) -> Unit {
    override fun invoke(isSuccess: Boolean, status: Int) {
        activity.dismissLoadingWindow()
        TipUtil.dismissLoadingDialog()
        if (isSuccess) {
            activity.setStripSwitch()
            activity.setLightModeName()
            activity.refreshColorRound(sceneColorLump)
            if (isShowSelect) {
                // stripSceneFragment must be non-null whenever isShowSelect is true, or the !!
                // throws.
                activity.stripSceneFragment!!.setCurSelectScene(
                    sceneColorLump, false
                )
            }

            activity.dismissLoadingWindow()
        } else {
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            StripShareData.getInstance(activity).sequenceNumReduceOne()
            Logger.d(activity.TAG, "setStripColor-fail")

            activity.showMessage(activity.getString(R.string.failed_connect_try_later))
            activity.dismissLoadingWindow()
        }
    }
}
