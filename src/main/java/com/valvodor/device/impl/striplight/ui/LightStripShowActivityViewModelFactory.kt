/*
 * Hands out the activity's default ViewModelProvider.Factory on each call, so ViewModel creation
 * goes through that activity's factory.
 */
package com.valvodor.device.impl.striplight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LightStripShowActivityViewModelFactory(private val activity: ComponentActivity):()->ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
