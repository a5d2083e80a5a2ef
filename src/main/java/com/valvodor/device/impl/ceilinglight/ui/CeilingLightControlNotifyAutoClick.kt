/*
 * On a view click, stores the CeilingAutoBean in ARouterUtil memory data under
 * "CEILING_AUTO_MODE_KEY". It then navigates to the ceiling auto-setting route with the device
 * uniqueId as "deviceMac". The store happens first, so the bean is already placed when navigation
 * starts.
 */
package com.valvodor.device.impl.ceilinglight.ui

import android.view.View
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoBean

internal class CeilingLightControlNotifyAutoClick(private val bean:CeilingAutoBean, private val activity: CeilingLightControlActivity) : Function1<View, kotlin.Unit> {
    override fun invoke(view: View) {
        ARouterUtil.putMemData(
            "CEILING_AUTO_MODE_KEY",
            bean
        )
        ARouterUtil.navigation(
            activity, "/device/deviceCeilingAutoSetting",
            "deviceMac",
            activity.device!!.uniqueId()
        )
    }
}
