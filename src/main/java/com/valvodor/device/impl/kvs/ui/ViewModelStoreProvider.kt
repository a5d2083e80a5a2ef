/*
 * Hands this activity's ViewModelStore to ViewModelLazy, so that its ViewModels belong to the
 * activity.
 */
package com.valvodor.device.impl.kvs.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
