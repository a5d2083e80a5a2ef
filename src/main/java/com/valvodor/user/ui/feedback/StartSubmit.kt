/*
 * Puts the submit screen into its busy state: it shows the loading window, disables the submit
 * button and sets the activity's requesting flag.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.util.enableChange
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.vm.SubmitResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun startSubmit(
    collector: FlowCollector<SubmitResult>,
    loading: LoadingWindow,
    activity: SubmitFeedbackActivity,
) {
    loading.show()
    with(activity.binding) {
        btnSubmit.enableChange(false)
    }
    activity.requesting = true
}
