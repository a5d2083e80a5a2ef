/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels obtained through it live in
 * the activity's store.
 */
package com.valvodor.device.impl.ceilinglight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class CeilingLightControlViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
