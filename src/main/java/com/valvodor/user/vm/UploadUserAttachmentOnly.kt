/*
 * Uploads a single attachment. The token it gets back is saved on the attachment, the shared
 * counter is raised, and Uploading progress is sent to the channel.
 */
package com.valvodor.user.vm

import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.widget.Attachment

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope

import kotlin.jvm.internal.Ref

/**
 * 上传工单用户附件
 * @param attachment Attachment
 * @param uploadCount IntRef
 * @param unUpLoadSize Int
 */
internal suspend fun ProducerScope<SubmitResult>.uploadUserAttachmentOnly(attachment: Attachment,uploadCount: Ref.IntRef, unUpLoadSize: Int) {
    try {
        val fileName: String = attachment.file.name
        val submitType =
            if (attachment.type == 2) "video/*" else "image/*"
        attachment.uploadToken =
            ZendeskUtils.uploadAttachment(fileName, submitType, attachment.file)
        uploadCount.element++
        send(SubmitResult.Uploading(uploadCount.element, unUpLoadSize))
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
