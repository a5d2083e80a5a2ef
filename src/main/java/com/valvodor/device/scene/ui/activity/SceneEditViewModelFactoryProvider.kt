/*
 * Returns the given activity's defaultViewModelProviderFactory each time it is invoked, as a () ->
 * Factory function value.
 */
package com.valvodor.device.scene.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SceneEditViewModelFactoryProvider(private val viewModels:ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke():ViewModelProvider.Factory = viewModels.defaultViewModelProviderFactory
}
