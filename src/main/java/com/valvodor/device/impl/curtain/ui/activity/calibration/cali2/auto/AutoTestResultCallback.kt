/*
 * Reacts to the result of a device command during automatic calibration and reports only failures
 * to the activity, through onActionError.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status
import com.valvodor.device.control.CmdResult

internal class AutoTestResultCallback(val activity: CurtainAutoCalibrationActivity) : (Resource<CmdResult>) -> Unit {
    override fun invoke(booleanResource: Resource<CmdResult>) {
        // Only ERROR triggers onActionError, and every other status returns without touching the
        // activity.
        if (booleanResource.status == Status.ERROR) {
            val message = booleanResource.message
            val code = booleanResource.code
            val data = booleanResource.data
            activity.onActionError()
        }
    }
}
