/*
 * Returns the activity's default ViewModel factory on each call, as a function object usable
 * wherever a () -> ViewModelProvider.Factory is expected.
 */
package com.valvodor.device.impl.kvs.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class KvsSdPlayBackFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
