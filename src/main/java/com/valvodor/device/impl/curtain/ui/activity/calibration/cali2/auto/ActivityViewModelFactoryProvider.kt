/*
 * Supplies the activity's default ViewModel factory on demand, as a no-argument function usable
 * wherever a factory producer is expected.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
