/*
 * Entry screen for adding an IO sensor, with two buttons that each route onward and then close
 * this screen.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import cn.valvodor.milebex.R
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityAddOutdoorSensorBinding

@Route(path = RoutePath.IOSensor.deviceAddIOSensor)
class AddIOSensorActivity : ToolbarActivity<ActivityAddOutdoorSensorBinding>() {

    override fun pageTitle(): Int {
        return R.string.io_sensor_add
    }

    override fun onInit() {
        binding.btnNext.setOnClickListener {
            // The shared add-meter screen is told which device to add through the ADD_TYPE extra,
            // set here to the WoIOSensor code.
            ARouterUtil.navigation(
                this,
                "/device/deviceAddMeter",
                "ADD_TYPE", DeviceType.WoIOSensor.code
            )
            // Finishing after navigating keeps this screen off the back stack, so Back skips it.
            finish()
        }

        binding.addSuit.setOnClickListener {
            ARouterUtil.navigation("/device/ioSensorKitSelect")
            finish()
        }
    }

}
