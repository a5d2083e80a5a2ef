/*
 * Returns the activity's ViewModelStore on each call, as a function object that hands out the
 * store.
 */
package com.valvodor.device.impl.kvs.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class KvsSdPlayBackViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
