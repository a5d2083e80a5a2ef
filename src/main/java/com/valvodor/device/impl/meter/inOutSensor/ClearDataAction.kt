/*
 * Wraps the view model's clearData call as a no-argument function so it can be passed where a
 * plain action is expected.
 */
package com.valvodor.device.impl.meter.inOutSensor

private class ClearDataAction(private val activity: IOSensorDataChartActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.clearData()
    }
}
