/*
 * Supplies the activity's ViewModel store, read from the activity on each call.
 */
package com.valvodor.device.impl.common.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }

}
