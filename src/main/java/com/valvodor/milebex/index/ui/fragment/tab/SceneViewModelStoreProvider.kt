/*
 * Gives the activity's ViewModelStore, so this view model is shared at activity scope. It throws
 * IllegalStateException when the fragment is detached.
 */
package com.valvodor.milebex.index.ui.fragment.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// activityViewModels storeProducer: 取 Activity 的 ViewModelStore
internal class SceneViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
