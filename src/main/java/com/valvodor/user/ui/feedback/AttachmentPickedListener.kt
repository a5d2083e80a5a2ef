/*
 * Handles a picked attachment file: it stores the file in FeedbackSubmitDataStore with a type
 * code, refreshes the attachment view from the store's full list, then tells the activity the form
 * changed.
 */
package com.valvodor.user.ui.feedback

import java.io.File

internal class AttachmentPickedListener(private val activity: SubmitFeedbackActivity) :
    (File?, String) -> Unit {
    override fun invoke(file: File?, mimeType: String) {
        // A null file does nothing.
        if (file != null) {
            // Attachment type: 2 for videos, 1 for everything else.
            val type = if (mimeType.startsWith("video")) {
                2
            } else {
                1
            }
            FeedbackSubmitDataStore.addAttachment(type, file)
            with(activity.binding) {
                attachments.setAttachments(FeedbackSubmitDataStore.attachments)
            }
            activity.onFormDataChanged()
        }
    }
}
