/*
 * Supplies the activity's default ViewModel factory as a function object that ViewModelLazy can
 * call when it builds a ViewModel.
 */
package com.valvodor.device.impl.kvs.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
