/*
 * Returns the host activity's ViewModelStore on each call, letting fragments share activity-scoped
 * ViewModels; calling it while detached throws.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment:Fragment):()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
