/*
 * Returns the given activity's viewModelStore on every call, read from the activity each time.
 */
package com.valvodor.user.ui.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
