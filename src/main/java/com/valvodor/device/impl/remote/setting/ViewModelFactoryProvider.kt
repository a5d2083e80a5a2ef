/*
 * Supplier that returns the given activity's default ViewModel factory on every call, in the shape
 * viewModels accepts as a factory producer.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
