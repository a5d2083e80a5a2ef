/*
 * Hands back the activity's default ViewModel factory each time it is invoked. requireActivity
 * throws IllegalStateException unless the fragment is attached.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// activityViewModels factoryProducer: 取 Activity 的 defaultViewModelProviderFactory
internal class SceneViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
