/*
 * Function object that returns the given activity's ViewModelStore on each call, for passing where
 * a store-producing lambda is expected.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CurtainManualCaliViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
