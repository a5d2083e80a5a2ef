/*
 * Posts a feedback comment with attachments to a Zendesk ticket and reports progress as a flow.
 * addComment opens a channelFlow and passes its producer scope to the upload routine, which sends
 * Uploading events through it; the routine's result code then goes out as Completed before the
 * channel closes. Attachments and description are read from the shared FeedbackCommentDataStore,
 * and upload tokens stored back on each attachment let a later call skip files already uploaded.
 */
package com.valvodor.user.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.logger.Logger
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.ui.feedback.FeedbackCommentDataStore

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class FeedbackCommentViewModel : ViewModel() {
    /**
     * Normally ends with a Completed carrying 0 (success), -1 (error) or -101 (some uploads
     * failed).
     */
    fun addComment(ticketId: String): Flow<SubmitResult> {
        return channelFlow {
            val result = submitUserAttachments(ticketId, this)
            this.send(SubmitResult.Completed(result))
            this.close()
        }
    }

    private suspend fun submitUserAttachments(
        ticketId: String,
        sender: ProducerScope<SubmitResult>
    ): Int {
        // 部分上传失败
        val failCode = -101

        // 上传失败
        val errorCode = -1

        // 全部成功
        val successCode = 0

        val allAttachments = FeedbackCommentDataStore.attachments

        // 没有附件时只提交文字
        if (allAttachments.isEmpty()) {
            ZendeskUtils.addAttachmentComment(ticketId, FeedbackCommentDataStore.description, emptyList())
            return successCode
        }

        val needUploads = allAttachments.filter { it.uploadToken == null }
        val total = allAttachments.size

        // Attachments that already hold a token from an earlier call count as done, so with 3 of 5
        // tokenised progress starts at Uploading(3, 5).
        var attachmentSize = total - needUploads.size

        // 更新UI
        sender.send(SubmitResult.Uploading(attachmentSize, total))

        val results = needUploads.map { attachment ->
            viewModelScope.async {
                try {
                    // 上传
                    val token = ZendeskUtils.uploadAttachment(
                        attachment.file.name,
                        if (attachment.type == 2) {
                            "video/*"
                        } else {
                            "image/*"
                        },
                        attachment.file
                    )
                    attachment.uploadToken = token
                    // 更新UI
                    sender.send(SubmitResult.Uploading(++attachmentSize, total))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        // 等所有的结果
        results.forEach {
            it.await()
        }

        // 失败
        if (attachmentSize < total) {
            return failCode
        }

        return allAttachments.filter { it.uploadToken != null }.let { list ->
            if (list.isEmpty()) {
                return errorCode
            }
            val tokens = list.map {
                it.uploadToken!!
            }

            try {
                ZendeskUtils.addAttachmentComment(
                    ticketId,
                    FeedbackCommentDataStore.description.ifEmpty {
                        "[${list.joinToString(", ") { it.file.name }}]"
                    },
                    tokens
                )
            } catch (e: Throwable) {
                Logger.e("submitUserAttachments", e)
                return errorCode
            }

            try {
                list.forEach {
                    // Marked only after the comment call returned without throwing.
                    it.isAttached = true
                }
                successCode
            } catch (e: Throwable) {
                Logger.e("submitUserAttachments", e)
                errorCode
            }
        }
    }
}
