package com.valvodor.device.impl.meter.inOutSensor

import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.databinding.ActivityIoSensorKitSelectBinding

class IOSensorKitSelectActivity : ToolbarActivity<ActivityIoSensorKitSelectBinding>() {

    override fun pageTitle(): Int = R.string.outdoor_meter_select_kit

    /**
     * Each option starts its hub add flow and finishes this screen, so returning from that flow
     * skips the picker.
     */
    override fun onInit() {
        binding.llHub2.clickWithTrigger {
            ARouterUtil.navigation("/device/hub2Add")
            finish()
        }
        binding.llHubMini.clickWithTrigger {
            ARouterUtil.navigation("/device/deviceAddHubMini")
            finish()
        }
    }
}
