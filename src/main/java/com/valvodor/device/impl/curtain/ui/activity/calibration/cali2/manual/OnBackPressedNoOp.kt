/*
 * Stateless function object whose invocation does nothing, for ignoring back presses.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

internal object OnBackPressedNoOp : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
