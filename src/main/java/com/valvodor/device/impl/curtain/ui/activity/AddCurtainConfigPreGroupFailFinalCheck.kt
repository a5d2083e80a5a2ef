/*
 * Suspends while the first found curtain is reset, with a 30-second limit. It then shows the
 * second group page, or hides loading and shows an error toast on failure or timeout.
 */
package com.valvodor.device.impl.curtain.ui.activity

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import kotlinx.coroutines.withTimeoutOrNull

internal class AddCurtainConfigPreGroupFailFinalCheck(
    private val activity: AddCurtainActivity
) {
    suspend fun invoke() {
        val result = withTimeoutOrNull(30000L) {
            val curtain = activity.mFoundCurtain1!!
            activity.resetCurtain(curtain, true, false)
        };

        if (result == true) {
            // 重置成功，显示分组的第二个页面
            activity.showPage(activity.PAGE_ADD_CURTAIN_PRE_GROUP_2)
        } else {
            activity.hideLoading()
            // 不成功就toast
            TipUtil.showToast(activity, R.string.text_add_error)
        }
    }
}
