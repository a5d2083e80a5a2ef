/*
 * Returns the host activity's default ViewModel factory on each call. requireActivity throws
 * IllegalStateException when the fragment is detached, so call it only while attached.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// activityViewModels factoryProducer: 取 Activity 的 defaultViewModelProviderFactory
internal class RoomViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
