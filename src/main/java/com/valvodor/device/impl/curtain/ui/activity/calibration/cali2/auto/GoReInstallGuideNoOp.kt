/*
 * An empty action: invoking it has no effect.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

internal object GoReInstallGuideNoOp : () -> Unit {
    override fun invoke() {
    }
}
