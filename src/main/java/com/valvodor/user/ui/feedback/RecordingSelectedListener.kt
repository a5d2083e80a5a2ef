/*
 * Acts on a recording dialog's result code: 0 stores the activity's payload flag and goes to the
 * home page, and any other code besides -3 and -1 shows an error toast.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.util.TipUtil

internal class RecordingSelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        when (resultCode) {
            // Codes -3 and -1 need no action.
            -3, -1 -> Unit
            0 -> {
                FeedbackSubmitDataStore.isWithPayload = activity.isWithPayload
                activity.toHomePage()
            }
            else -> {
                // Code 2, for example, shows Error(2).
                TipUtil.showToast(activity, "Error(${resultCode})")
            }
        }
    }
}
