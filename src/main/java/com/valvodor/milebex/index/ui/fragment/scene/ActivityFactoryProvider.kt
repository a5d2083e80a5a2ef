/*
 * Returns the host activity's default ViewModel factory on each call, so fragments can build
 * activity-shared ViewModels; it throws if the fragment is detached.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment:Fragment): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
