/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading it from the
 * activity again on every call.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
