/*
 * When invoked, it returns the activity's ViewModelStore, so ViewModels obtained through it are
 * scoped to that activity.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore

}
