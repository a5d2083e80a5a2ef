/*
 * Returns the host activity's default ViewModel factory; requireActivity throws unless the
 * fragment is attached.
 */
package com.valvodor.milebex.index.ui.homepro

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class SceneViewModelFactoryProvider(private val caller: Fragment) : () ->
ViewModelProvider.Factory {
    override fun invoke() = caller.requireActivity().defaultViewModelProviderFactory
}
