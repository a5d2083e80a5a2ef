/*
 * Ends a retried submit: it dismisses the loading window and sets the activity's requesting flag
 * back to false, undoing what startRetrySubmit set.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.vm.SubmitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun finishRetrySubmit(
    collector: FlowCollector<SubmitResult>,
    e: Throwable,
    loading: LoadingWindow,
    activity: SubmitFeedbackActivity,
) {
    loading.dismiss()
    activity.requesting = false
}
