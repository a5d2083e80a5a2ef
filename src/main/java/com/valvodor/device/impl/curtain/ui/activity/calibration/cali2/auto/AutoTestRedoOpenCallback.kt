/*
 * Handles a redo request for the opening side of the automatic calibration test by recording a
 * tracking event and then opening manual calibration.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import kotlin.collections.arrayListOf

internal class AutoTestRedoOpenCallback(val activity: CurtainAutoCalibrationActivity) : (String, Int) -> Unit {
    override fun invoke(s: String, count: Int) {
        CurtainEventTracker.trackCalibrate("curtain_redo_calibrate", "open")
        // A count of 0 passes the list [1] and any other count passes [3].
        activity.toPageManualCalibrate(arrayListOf(if (count == 0) 1 else 3), true)
    }
}
