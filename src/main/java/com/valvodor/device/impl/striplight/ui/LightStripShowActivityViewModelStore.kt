/*
 * Returns the given activity's ViewModelStore when invoked, so ViewModels resolved through it live
 * in that activity's store.
 */
package com.valvodor.device.impl.striplight.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LightStripShowActivityViewModelStore(private val activity: ComponentActivity):()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
