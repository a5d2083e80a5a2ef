/*
 * Stops the view model's BLE data loading and then routes to the firmware info screen, passing the
 * device's unique id and the battery flag as extras.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.common.util.ARouterUtil

/**
 * Must run in a coroutine scope, and `device` must be set by this point or the `!!` throws before
 * navigation.
 */
internal suspend fun IOSensorDataChartActivity.navigateToFirmwareInfo(showBattery: Boolean) {
    // Loading is stopped before the route is opened.
    viewModel.stopBleDataLoad()
    ARouterUtil.navigation(
        this, "/device/deviceFirmwareInfo",
        "deviceMac", device!!.uniqueId(),
        "showBattery", showBattery
    )
}
