/*
 * Handles data-recover completion results for the chart screen. A result counts only if its
 * timestamp is later than startObTime and its MAC matches the view model's device; then it hides
 * the spinner, shows a completion text for one second before hiding the whole bar, and reloads
 * database data.
 */
package com.valvodor.device.impl.meter.inOutSensor

import android.view.View
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.device.impl.meter.MeterDataRecoverManager

import kotlinx.coroutines.delay

class RecoverCompletedObserver(
    private val startObTime: Long,
    private val activity: IOSensorDataChartActivity
) : (Pair<Long, String>) -> Unit {
    override fun invoke(result: Pair<Long, String>) {
        if (result.first > startObTime && result.second == activity.viewModel.deviceMac) {
            activity.lifecycleScope.launchWhenCreated {
                activity.binding.recoverProgressView.visibility = View.GONE
                activity.binding.recoverProgressText.setText(R.string.meter_data_load_complete)
                delay(1000)
                activity.binding.recoverProgressLL.visibility = View.GONE
            }
            // Marking and reloading run right away, not after the one-second delay, because they
            // sit outside the launched coroutine.
            MeterDataRecoverManager.markRecoverCompletedValueHandled(result.second)
            activity.viewModel.loadDbDataAfterRecover()
        }
    }
}
