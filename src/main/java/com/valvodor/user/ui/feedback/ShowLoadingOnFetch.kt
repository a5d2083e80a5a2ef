/*
 * Shows the loading window and emits nothing to the feedback data collector.
 */
package com.valvodor.user.ui.feedback

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.ui.feedback.data.FeedbackData

import kotlinx.coroutines.flow.FlowCollector

suspend fun showLoadingOnFetch(collector: FlowCollector<FeedbackData>, loading: LoadingWindow) {
    loading.show()
}
