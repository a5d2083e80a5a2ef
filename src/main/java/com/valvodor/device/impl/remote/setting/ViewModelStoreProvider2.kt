/*
 * Supplier that, like ViewModelStoreProvider, returns the given activity's ViewModelStore on every
 * call.
 */
package com.valvodor.device.impl.remote.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
