/*
 * Stateless click callback that ignores the clicked view and routes to the /device/alexaLink page.
 */
package com.valvodor.device.impl.remote.setting

import android.view.View
import com.valvodor.common.util.ARouterUtil

object AlexaLinkClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        ARouterUtil.navigation("/device/alexaLink")
    }

}
