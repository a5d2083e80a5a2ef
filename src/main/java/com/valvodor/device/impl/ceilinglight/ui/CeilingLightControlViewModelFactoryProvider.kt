/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, reading it at call time
 * rather than at construction.
 */
package com.valvodor.device.impl.ceilinglight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class CeilingLightControlViewModelFactoryProvider(private val activity: ComponentActivity)
    : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
