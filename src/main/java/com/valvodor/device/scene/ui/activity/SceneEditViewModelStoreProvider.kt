/*
 * Returns the given activity's viewModelStore each time it is invoked, as a () -> ViewModelStore
 * function value.
 */
package com.valvodor.device.scene.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SceneEditViewModelStoreProvider(private val viewModels:ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke():ViewModelStore = viewModels.viewModelStore
}
