/*
 * Runs the meter calibration step: it wraps the routed device in a meter device chosen by device
 * type, then hands it and the calibration type from the title bar to MeterCalibrationViewModel. It
 * binds the view model's LiveData to the screen before it starts reading and calibrating. The add
 * and subtract buttons send a calibration step up or down through setCalibration. The view model's
 * message codes decide whether the screen reads again, asks for confirmation or closes.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityMeterCalibrationActionBinding
import com.valvodor.device.impl.meter.MeterBasicCalibrationActionActivity
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.vm.MeterCalibrationViewModel

@Route(path = RoutePath.deviceMeterCalibrationAction)
class MeterCalibrationActionActivity :
    MeterBasicCalibrationActionActivity<ActivityMeterCalibrationActionBinding>() {

    private val viewModel by viewModels<MeterCalibrationViewModel>()

    override fun setup() {
        super.setup()
        val calibrationType = setTitleBarByType(binding.topbar)
        // Only the WoIOSensor type code gets the IO sensor wrapper; every other type code falls to
        // WoMeterDevice.
        val meterDevice: MeterDevice = if (device?.devType == DeviceType.WoIOSensor.code) {
            WoIOSensorDevice(device as PhysicalDevice)
        } else {
            WoMeterDevice(device as PhysicalDevice)
        }
        viewModel.initState(meterDevice, calibrationType)
        observerData()
        viewModel.startReadValueAndCalibration()

        binding.ivAdd.setOnClickListener {
            viewModel.setCalibration(true)
        }
        binding.ivSub.setOnClickListener {
            viewModel.setCalibration(false)
        }
    }

    private fun observerData() {
        viewModel.currentValueText.observe(this){
            binding.tvCurrentVal.text = it
        }
        viewModel.calibrationValueText.observe(this){
            binding.tvCalibration.text = it
        }
        // While loading, neither step button takes clicks, so no new setCalibration call can start
        // until loading turns false again.
        viewModel.loading.observe(this) {
            if (it) {
                TipUtil.showLoadingDialog(this)
            } else {
                dismissLoadingWindow()
            }
            binding.ivAdd.isClickable = !it
            binding.ivSub.isClickable = !it
        }

        // Messages are string resource ids, and any id other than these three is ignored here.
        viewModel.message.observe(this) {
            when (it) {
                R.string.error_invalid_info -> {
                    TipUtil.showToast(this, it)
                    finish()
                }
                R.string.text_done -> {
                    // A finished calibration step triggers a fresh read, so the shown value
                    // follows the change.
                    viewModel.repeatReadValue()
                }
                R.string.bt_not_enabled -> {
                    TipUtil.showConfirmDialog(this, getString(it)) { finish() }
                }
            }
        }
    }

}
