/*
 * Counts seconds in a coroutine and, when the count reaches one of the alert times, opens a
 * battery-save tip dialog. The count lives in a shared Ref.IntRef and keeps its value across calls
 * that use the same ref. The alert list is shared with TimerAlertCallback, which can clear it.
 */
package com.valvodor.device.impl.camshare.activity

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.camshare.dialog.OscBatterySaveTipDialog
import com.valvodor.device.impl.camshare.manager.TyCamManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

internal class TimerJobAction(
    private val timeCount: Ref.IntRef,
    private val alertTimeList: MutableList<Int>,
    private val activity: CamCommonShowActivity,
    private val device: IDevice
) {
    suspend operator fun invoke() {
        // The loop has no practical end; it stops through coroutine cancellation, which both yield
        // and delay check.
        repeat(Int.MAX_VALUE) {
            yield()
            delay(1000)
            timeCount.element++
            if (alertTimeList.contains(timeCount.element)) {
                // With alert times [300], the check matches after the 300th one-second tick. A
                // dialog opens only if curCamStatus is 0 at that moment; otherwise that alert is
                // passed by.
                if (TyCamManager.curCamStatus == 0) {
                    activity.setAutoCloseJob()
                    activity.timeTipDialog = OscBatterySaveTipDialog(
                        activity,
                        (device as PhysicalDevice).uniqueId(),
                        TimerAlertCallback(activity, alertTimeList)
                    )
                    activity.timeTipDialog?.show()
                }
            }
        }
    }
}
