/*
 * Opens the screen recording dialog for the activity, first setting the shared manager's bottom
 * margin, and routes the dialog's result code to RecordingSelectedListener.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.manager.ScreenRecordingManager

internal class RecordingDialogAction(
    private val bottomMargin: Int,
    private val activity: SubmitFeedbackActivity,
) : () -> Unit {
    override fun invoke() {
        showRecordingDialog()
    }

    private fun showRecordingDialog() {
        ScreenRecordingManager.bottomMargin = bottomMargin
        ScreenRecordingManager.show(activity, RecordingSelectedListener(activity))
    }
}
