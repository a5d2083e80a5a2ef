/*
 * Returns the host activity's ViewModelStore, so the view model is scoped to the activity. It
 * throws IllegalStateException if the fragment is detached.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// activityViewModels storeProducer: 取 Activity 的 ViewModelStore
internal class RoomViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
