/*
 * Uploads one attachment and stores the returned token on it. It then bumps the shared counter and
 * sends Uploading progress as the count out of unUpLoadSize.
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
internal suspend fun ProducerScope<SubmitResult>.uploadUserAttachment(
    attachment: Attachment,
    uploadCount: Ref.IntRef,
    unUpLoadSize: Int
) {
    try {
        val fileName: String = attachment.file.name
        val type: String =
            if (attachment.type == 2) "video/*" else "image/*"
        attachment.uploadToken = ZendeskUtils.uploadAttachment(fileName, type, attachment.file)
        uploadCount.element++
        send((SubmitResult.Uploading(uploadCount.element, unUpLoadSize)))
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        t.printStackTrace()
    }

}
