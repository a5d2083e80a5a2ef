/*
 * Shows the loading window and sets the activity's requesting flag to true; finishRetrySubmit
 * reverses both steps.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.vm.SubmitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun startRetrySubmit(
    collector: FlowCollector<SubmitResult>,
    loading: LoadingWindow,
    activity: SubmitFeedbackActivity,
) {
    loading.show()
    activity.requesting = true
}
