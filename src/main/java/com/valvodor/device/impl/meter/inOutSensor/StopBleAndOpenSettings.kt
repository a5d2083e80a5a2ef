package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.common.util.ARouterUtil

/**
 * Stops the view model's BLE data loading, then opens meter settings with the MAC passed under the
 * deviceMac key.
 */
internal suspend fun IOSensorDataChartActivity.stopBleAndOpenSettings(deviceMac: String) {
    viewModel.stopBleDataLoad()
    ARouterUtil.navigation(
        this,
        "/device/deviceMeterSettings",
        "deviceMac",
        deviceMac
    )
}
