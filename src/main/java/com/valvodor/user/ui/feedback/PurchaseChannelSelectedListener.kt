/*
 * Maps a picked index to its purchaseChannel entry and hands that entry to the activity.
 */
package com.valvodor.user.ui.feedback

internal class PurchaseChannelSelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.setPurchaseChannel(activity.viewModel.purchaseChannel[index])
    }
}
