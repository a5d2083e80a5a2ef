package com.valvodor.device.impl.meter.inOutSensor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Wraps a ComponentActivity as a no-argument function returning that activity's ViewModelStore on
 * each call.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
