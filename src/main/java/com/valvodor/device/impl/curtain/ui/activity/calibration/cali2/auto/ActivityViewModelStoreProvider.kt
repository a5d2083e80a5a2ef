/*
 * Supplies the activity's ViewModelStore on demand as a no-argument function, so ViewModels kept
 * in it are scoped to that activity.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
