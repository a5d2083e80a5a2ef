/*
 * When invoked, it returns the activity's ViewModelStore, so the ViewModels it serves live as long
 * as that activity.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CopyRemoteVMStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore

}
