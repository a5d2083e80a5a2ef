/*
 * For any index, stores the activity's payload flag and moves to the home page.
 */
package com.valvodor.user.ui.feedback

internal class ScreenshotSelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        FeedbackSubmitDataStore.isWithPayload = activity.isWithPayload
        activity.toHomePage()
    }
}
