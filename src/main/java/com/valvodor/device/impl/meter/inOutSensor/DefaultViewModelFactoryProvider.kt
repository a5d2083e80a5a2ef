/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModel factory on each call.
 */
package com.valvodor.device.impl.meter.inOutSensor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
