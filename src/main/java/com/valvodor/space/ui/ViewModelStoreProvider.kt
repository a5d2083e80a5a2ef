/*
 * Gives out an activity's ViewModelStore through a no-argument function, read on each call.
 */
package com.valvodor.space.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
