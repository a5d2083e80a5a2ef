/*
 * Handles the answer from the battery-save tip dialog that TimerJobAction opens. Status 1 cancels
 * the pending auto-close and resumes playback if it was auto-paused. Any other status stops the
 * timer and disconnects.
 */
package com.valvodor.device.impl.camshare.activity

internal class TimerAlertCallback(
    private val activity: CamCommonShowActivity,
    private val alertTimeList: MutableList<Int>
) : Function2<Int, Boolean, Unit> {
    override fun invoke(status: Int, noMoreAlert: Boolean) {
        if (status == 1) {
            activity.autoCloseJob?.cancel()
            if (activity.hasAutoPaused) {
                activity.binding?.layoutDisconnect?.ivPlay?.performClick()
            }
        } else {
            activity.timerJob?.cancel()
            activity.autoCloseJob?.cancel()
            activity.disconnectOsc(false)
        }
        if (noMoreAlert) {
            activity.timerJob?.cancel()
            // This list is the same one TimerJobAction checks, so clearing it stops every later
            // alert.
            alertTimeList.clear()
        }
        // Reset on every answer, so playback is resumed again only if the flag is set anew.
        activity.hasAutoPaused = false
    }
}
