/*
 * Starts a coroutine in the activity's lifecycle scope that resets the first found curtain. On
 * success it opens the open-mode page for that curtain; otherwise it hides loading and shows an
 * add-error toast.
 */
package com.valvodor.device.impl.curtain.ui.activity

import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.control.DeviceController
import kotlinx.coroutines.withTimeoutOrNull

internal class AddCurtainConfigPagePreCurtainLaunch(
    private val activity: AddCurtainActivity
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launchWhenCreated {
            // A timeout gives null, so the check below handles a timeout the same as a false
            // reset. mFoundCurtain1 must be set here and again on the success path.
            val result = withTimeoutOrNull(30000L) {
                val curtain = activity.mFoundCurtain1!!
                activity.resetCurtain(curtain, true, false)
            };

            if (result == true) {
                // 重置成功，则进入窗帘开合模式页面
                val curtain = activity.mFoundCurtain1!!
                ARouterUtil.navigation(
                    activity,
                    "/device/deviceCurtainOpenMode",
                    "deviceMac",
                    DeviceController.revivificationMac(curtain.uniqueId())
                )
            } else {
                activity.hideLoading()
                // 不成功就toast
                TipUtil.showToast(activity, R.string.text_add_error)
            }
        }
    }
}
