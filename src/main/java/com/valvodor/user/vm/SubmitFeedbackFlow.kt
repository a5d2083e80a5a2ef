/*
 * Runs one feedback submission inside a producer. The device log is fetched if there is one, then
 * the message is built and the ticket is submitted. On success, ticketId is stored before the log
 * and user attachments are uploaded. A Completed result carrying the count from
 * submitUserAttachments is sent, and the channel is closed. A failed response throws UserException
 * instead.
 */
package com.valvodor.user.vm

import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.exception.UserException
import com.valvodor.user.ui.feedback.FeedbackSubmitDataStore

import kotlinx.coroutines.channels.ProducerScope

/**
 * 提交工单流程
 * @param model
 * @param deviceId
 * @param isAppLog
 * @param specifyTags
 */
internal suspend fun ProducerScope<SubmitResult>.submitFeedbackFlow(
    model: SubmitFeedbackViewModel,
    deviceId: String?,
    isAppLog: Boolean,
    specifyTags: List<String>,
) {
    // When deviceId is null, the log is not collected and null goes to createMessage.
    val deviceLogResponse = deviceId?.let {
        ZendeskUtils.collectDeviceLog(deviceId)
    }
    val content = model.createMessage(isAppLog, deviceLogResponse)
    val response = ZendeskUtils.submitTicket(
        FeedbackSubmitDataStore.email,
        FeedbackSubmitDataStore.description,
        content,
        specifyTags
    )
    if (response.isSuccessBiz()) {
        model.ticketId = response.body.ticketID
        model.submitLogAttachments()
        val unUpLoadSize = model.submitUserAttachments(this@submitFeedbackFlow)
        // Clearing unread state is best-effort, so a failure here is only logged and does not stop
        // the Completed result.
        try {
            val requests =
                ZendeskUtils.getRequestList().first.filter { request -> request.id == model.ticketId }
            ZendeskUtils.clearUnread(requests)
        } catch (e: Throwable) {
            Logger.d("Submit clearUnread error: ${e.message}")
        }
        send((SubmitResult.Completed(unUpLoadSize)))
        close()
    } else {
        throw UserException(response.statusCode, response.message)
    }
}
