/*
 * Each time it is invoked, it hands back the activity's default ViewModel factory, for use when
 * obtaining copyRemoteVM-style ViewModels.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CopyRemoteVMFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
