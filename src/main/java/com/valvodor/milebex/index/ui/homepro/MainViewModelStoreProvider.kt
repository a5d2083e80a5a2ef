/*
 * Returns the host activity's ViewModelStore, so view models using it live at activity scope.
 */
package com.valvodor.milebex.index.ui.homepro

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class MainViewModelStoreProvider(private val caller: Fragment) : () -> ViewModelStore {
    override fun invoke() = caller.requireActivity().viewModelStore
}
