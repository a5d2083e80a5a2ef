/*
 * Exposes the activity's viewModelStore as a () -> ViewModelStore function, read again on each
 * call.
 */
package com.valvodor.device.impl.curtain.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
