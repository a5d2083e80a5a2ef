/*
 * Maps a picked index to its orderTrackType entry and hands that entry to the activity.
 */
package com.valvodor.user.ui.feedback

internal class EnquiryCategorySelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.setEnquiryCategory(activity.viewModel.orderTrackType[index])
    }
}
