/*
 * Wraps the activity as a () -> Factory function that returns its defaultViewModelProviderFactory
 * on each call.
 */
package com.valvodor.device.impl.curtain.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
