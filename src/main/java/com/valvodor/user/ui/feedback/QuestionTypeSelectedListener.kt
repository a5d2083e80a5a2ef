/*
 * Maps a picked index to its questionType entry and hands that entry to the activity.
 */
package com.valvodor.user.ui.feedback

internal class QuestionTypeSelectedListener(private val activity: SubmitFeedbackActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.setQuestionType(activity.viewModel.questionType[index])
    }
}
