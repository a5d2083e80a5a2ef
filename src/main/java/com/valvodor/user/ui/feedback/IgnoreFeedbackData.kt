package com.valvodor.user.ui.feedback

import com.valvodor.user.ui.feedback.data.FeedbackData

// Collects the fetched data without acting on it.
suspend fun ignoreFeedbackData(data: FeedbackData) {

}
