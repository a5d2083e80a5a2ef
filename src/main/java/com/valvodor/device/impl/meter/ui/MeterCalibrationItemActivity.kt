/*
 * Offers the calibration choices for a meter: each option row opens the guide step with its
 * calibration type code through toGuidePage, whose target route comes from
 * getCalibrationGuidePagePath.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.text.method.ScrollingMovementMethod
import com.valvodor.device.databinding.ActivityMeterCalibrationItemBinding
import com.valvodor.device.impl.meter.MeterBasicCalibrationStartActivity

@Route(path = RoutePath.deviceMeterCalibrationItem)
class MeterCalibrationItemActivity : MeterBasicCalibrationStartActivity<ActivityMeterCalibrationItemBinding>() {

    override fun setup() {
        super.setup()
        initTitleBar(binding.topbar)
        // Lets the description text scroll inside its own view when it is longer than the space it
        // has.
        binding.calibrationDescTv.movementMethod = ScrollingMovementMethod()
        // calibration type: 1 = temperature, 2 = humidity
        binding.sivTemp.setOnClickListener {
            toGuidePage(1)
        }
        binding.sivHumi.setOnClickListener {
            toGuidePage(2)
        }
    }

    override fun getCalibrationGuidePagePath(): String = "/device/deviceMeterCalibrationGuide"
}
