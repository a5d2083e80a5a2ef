/*
 * Each time it is invoked, it returns the activity's default ViewModel factory, for code that
 * expects a factory-producing function.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
