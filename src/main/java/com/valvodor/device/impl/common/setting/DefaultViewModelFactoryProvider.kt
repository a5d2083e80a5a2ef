/*
 * Supplies the owning activity's default ViewModel factory, read from the activity on each call
 * rather than stored.
 */
package com.valvodor.device.impl.common.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }

}
