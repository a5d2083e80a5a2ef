/*
 * Maps a picked index to its applicationAttribute entry and hands that entry to the activity.
 */
package com.valvodor.user.ui.feedback

internal class FeatureSelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.setFeature(activity.viewModel.applicationAttribute[index])
    }
}
