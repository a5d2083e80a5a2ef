package com.valvodor.user.ui.feedback

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.enableChange
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.vm.SubmitResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs when the submit flow completes: hides the loading window and re-enables the submit button.
 */
internal class SubmitCompletion(
    private val loading: LoadingWindow,
    private val activity: SubmitFeedbackActivity,
) {
    /**
     * Runs on success and on failure alike; e is not read, so the cleanup below is the same either
     * way.
     */
    suspend operator fun invoke(collector: FlowCollector<SubmitResult>, e: Throwable?) {
        Logger.d("SubmitFeedbackActivity::submit::onCompletion")
        loading.dismiss()
        // Clearing this flag allows the next submit to start.
        activity.requesting = false
        activity.binding.btnSubmit.enableChange(true)
    }

}
