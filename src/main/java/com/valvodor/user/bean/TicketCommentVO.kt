/*
 * Wraps a Zendesk comment response for display. The constructor formats the creation time, maps
 * each attachment to a type code and URL, and flags bodies that are bracketed attachment
 * placeholders.
 */
package com.valvodor.user.bean

import com.valvodor.user.widget.Attachment
import zendesk.support.CommentResponse
import java.text.SimpleDateFormat

data class TicketCommentVO(
    val comment: CommentResponse,
    val userName: String,
    val isAgent: Boolean = false,
) {
    val createAt: String
    val content: String
    val attachments: List<Attachment>
    val isOnlyAttachment: Boolean
    val isFirstAttachment: Boolean

    init {
        // 格式化评论的创建时间
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // Uses the device's default time zone. A missing creation time throws here.
        createAt = formatter.format(comment.createdAt!!)
        content = comment.body ?: ""
        // Type code 1 is image, 2 is video, and -1 is anything else, including a null content
        // type.
        attachments = comment.attachments.map {
            Attachment(
                when {
                    it.contentType?.startsWith("image") ?: false -> {
                        1
                    }
                    it.contentType?.startsWith("video") ?: false -> {
                        2
                    }
                    else -> {
                        -1
                    }
                },
                it.contentUrl!!
            )
        }
        // Example: body "[F_a.png]" with attachments sets both flags, while "[a.png]" sets only
        // this one.
        isOnlyAttachment = attachments.isNotEmpty() && content.startsWith("[") && content.endsWith("]")
        isFirstAttachment = attachments.isNotEmpty() && content.startsWith("[F_") && content.endsWith("]")
    }
}
