/*
 * Lets the user pick which hub to add for this sensor kit; tapping either row routes to that hub's
 * add flow.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.databinding.ActivityIoSensorKitSelectBinding

@Route(path = RoutePath.IOSensor.kitSelect)
class IOSensorKitSelectActivity : ToolbarActivity<ActivityIoSensorKitSelectBinding>() {

    override fun pageTitle(): Int = R.string.outdoor_meter_select_kit

    override fun onInit() {
        binding.llHub2.clickWithTrigger {
            ARouterUtil.navigation("/device/hub2Add")
            // Finishing here removes this chooser from the back stack, so backing out of the add
            // flow does not return to it.
            finish()
        }
        binding.llHubMini.clickWithTrigger {
            ARouterUtil.navigation("/device/deviceAddHubMini")
            finish()
        }
    }
}
