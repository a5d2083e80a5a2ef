/*
 * Function object that returns the given activity's default ViewModelProvider.Factory on each
 * call, for use wherever a factory-producing lambda is expected.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CurtainManualCaliDefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
