/*
 * Opens the screenshot dialog for the activity, first setting the shared manager's bottom margin,
 * and routes its selection to ScreenshotSelectedListener.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.manager.ScreenshotManager

internal class ScreenshotDialogAction(
    private val bottomMargin: Int,
    private val activity: SubmitFeedbackActivity,
) : () -> Unit {
    override fun invoke() {
        showScreenshotDialog()
    }

    private fun showScreenshotDialog() {
        ScreenshotManager.bottomMargin = bottomMargin
        ScreenshotManager.show(activity, ScreenshotSelectedListener(activity))
    }
}
