/*
 * Reports the result of a scene test run: it hides the loading window whatever the outcome, then
 * shows a success or fail toast based on the Boolean.
 */
package com.valvodor.device.scene.ui.activity

import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

internal class SceneTestCallback(
    private val loading:LoadingWindow,
    private val activity:SceneEditActivity
) : Function1<Boolean, Unit> {

    override fun invoke(b:Boolean) {
        loading.dismiss()

        if (b) {
            TipUtil.showToast(activity, com.tuya.ota.R.string.success)
        } else {
            TipUtil.showToast(activity, com.tuya.ota.R.string.fail)
        }
    }
}
