/*
 * Returns the given activity's defaultViewModelProviderFactory on every call, read fresh rather
 * than stored.
 */
package com.valvodor.user.ui.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
