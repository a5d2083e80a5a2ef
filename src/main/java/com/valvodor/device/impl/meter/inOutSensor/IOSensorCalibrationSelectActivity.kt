/*
 * Screen for choosing what to calibrate, built on the inherited calibration start setup. Each of
 * two items passes its own number to the inherited toGuidePage, and the overridden path supplies
 * the guide route to the base class.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ActivityLinkProCalibrationSelectBinding
import com.valvodor.device.impl.meter.MeterBasicCalibrationStartActivity

@Route(path = RoutePath.IOSensor.calibrationSelect)
class IOSensorCalibrationSelectActivity :
    MeterBasicCalibrationStartActivity<ActivityLinkProCalibrationSelectBinding>() {

    override fun setup() {
        // The base setup runs first, and the title bar and listeners are added after it.
        super.setup()
        initTitleBar(binding.topbar)
        binding.tvCalibrationDesc.setText(R.string.text_meter_calibrate_guide)
        // The sivTemp item passes 1 and the sivHumi item passes 2.
        binding.sivTemp.setOnClickListener {
            toGuidePage(1)
        }

        binding.sivHumi.setOnClickListener {
            toGuidePage(2)
        }
    }

    override fun getCalibrationGuidePagePath(): String {
        return "/device/deviceMeterCalibrationGuide"
    }
}
