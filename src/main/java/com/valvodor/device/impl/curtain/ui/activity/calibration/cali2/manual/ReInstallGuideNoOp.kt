/*
 * Stateless no-argument function object; invoking it has no effect at all.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

internal object ReInstallGuideNoOp : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
