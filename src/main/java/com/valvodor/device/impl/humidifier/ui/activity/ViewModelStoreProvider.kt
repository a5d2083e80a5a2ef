/*
 * Exposes the activity's ViewModelStore as a no-argument function, fetched from the activity each
 * time it is called.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
