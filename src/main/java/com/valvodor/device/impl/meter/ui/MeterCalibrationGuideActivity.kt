/*
 * Shows the calibration guide for the type set in the title bar and puts the guide text into
 * tvDesc whenever the base class supplies it. On Next, it passes that type to toActionPage, using
 * the action route path given below.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import com.valvodor.device.databinding.ActivityMeterCalibrationGuidBinding
import com.valvodor.device.impl.meter.MeterBasicCalibrationGuideActivity

@Route(path = RoutePath.deviceMeterCalibrationGuide)
class MeterCalibrationGuideActivity : MeterBasicCalibrationGuideActivity<ActivityMeterCalibrationGuidBinding>() {

    override fun binding(): ActivityMeterCalibrationGuidBinding {
        return ActivityMeterCalibrationGuidBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val calibrationType = setTitleBarByType(binding.topbar)
        binding.btnNext.setOnClickListener {
            toActionPage(calibrationType)
        }
    }

    override fun updateDescText(text: String) {
        binding.tvDesc.text = text
    }

    /**
     * Route string for the calibration action step, handed to the base class.
     */
    override fun getCalibrationActionPath(): String = "/device/deviceMeterCalibrationAction"
}
