/*
 * Builds a display model of a support request by parsing the description's lines for labelled
 * "Label: value" fields, joining them into a title, extracting a description and formatting
 * timestamps. The init block's order matters, because createTitle reads the field values assigned
 * before it. The status getters group RequestStatus values into waiting, pending and finished.
 * isSame compares only id, unread flag and comment count.
 */
package com.valvodor.user.bean

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.user.UserApp
import com.valvodor.user.widget.Attachment
import zendesk.support.Request
import zendesk.support.RequestStatus
import java.text.SimpleDateFormat

data class TicketVO(
    val request: Request,
    var selected: Boolean = false,
    var isUnread: Boolean = false,
    var commentCount: Int = 0,
) {

    val attachments = arrayListOf<Attachment>()

    val questionType: String
    val productType: String
    val purchaseChannel: String
    val orderNumber: String
    val purchaseDate: String
    val appIssuesType: String
    val consultType: String
    val title: String
    val desc: String
    val updateAt: String
    val createAt: String

    init {
        // A null description yields one empty line, so every labelled field comes out empty.
        val body = request.description ?: ""
        val lines = body.split("\n")
        // Decides whether the first comment was written by the requester, which switches both how
        // questionType is chosen and how desc is chosen below.
        val isRequester = request.requesterId == request.firstComment?.authorId
        questionType = if (isRequester) {
            resIdToString(R.string.feedback_email) + " " + request.subject
        } else {
            getField(lines, FIELD_QUESTION_TYPE)
        }
        productType = getField(lines, FIELD_PRODUCT_TYPE)
        purchaseChannel = getField(lines, FIELD_PURCHASE_CHANNEL)
        orderNumber = getField(lines, FIELD_ORDER_NUMBER)
        purchaseDate = getField(lines, FIELD_PURCHASE_DATE)
        appIssuesType = getField(lines, FIELD_APP_ISSUES_TYPE)
        consultType = getField(lines, FIELD_CONSULT_TYPE)
        // Must stay after the seven field assignments above, or createTitle would see them unset.
        title = createTitle()
        // With no "Title:" line, the whole body becomes the fallback description.
        var des = getField(lines, FIELD_DESCRIPTION, body)
        // Title 含 $r$n 时按长描述解析
        des = if (des.contains(FIELD_LONG_DESCRIPTION_SPLIT)) {
            getLongDesc(lines)
        } else {
            // For non-requesters, the subject replaces the parsed description unless the subject
            // is null.
            if (!isRequester) {
                request.subject ?: des
            } else {
                des
            }
        }
        desc = des

        // 格式化工单的更新与创建时间
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // Either timestamp being null throws here.
        updateAt = formatter.format(request.updatedAt!!)
        createAt = formatter.format(request.createdAt!!)
    }

    /**
     * Any status outside these three getters' sets makes all three false.
     */
    val isWaitPending: Boolean
        get() = request.status == RequestStatus.New ||
                request.status == RequestStatus.Open

    val isPending: Boolean
        get() = request.status == RequestStatus.Pending

    val isFinished: Boolean
        get() = request.status == RequestStatus.Closed ||
                request.status == RequestStatus.Solved

    private fun createTitle(): String {
        if (questionType.isEmpty()) {
            // Example: an empty questionType with id 42 gives the ticket-id label followed by ":
            // 42".
            return UserApp.instance.getString(R.string.feedback_ticket_id) + ": " + request.id
        }
        // Appends each non-empty field after " | ". Example: "Bug", product "X" and order "7" give
        // "Bug | X | 7".
        val sb = StringBuffer(questionType)
        if (productType.isNotEmpty()) {
            sb.append(" | ")
                .append(productType)
        }
        if (purchaseChannel.isNotEmpty()) {
            sb.append(" | ")
                .append(purchaseChannel)
        }
        if (orderNumber.isNotEmpty()) {
            sb.append(" | ")
                .append(orderNumber)
        }
        if (purchaseDate.isNotEmpty()) {
            sb.append(" | ")
                .append(purchaseDate)
        }
        if (appIssuesType.isNotEmpty()) {
            sb.append(" | ")
                .append(appIssuesType)
        }
        if (consultType.isNotEmpty()) {
            sb.append(" | ")
                .append(consultType)
        }
        return sb.toString()
    }

    /**
     * Only lines starting with the label match. The text after the label is trimmed, the first
     * match wins, later duplicates are ignored, and no match returns defValue. Example: "Order
     * Number:  A12 " gives "A12".
     */
    private fun getField(array: List<String>, filedName: String, defValue: String = ""): String {
        val targets = array.filter { it.startsWith(filedName) }
            .map {
                it.substring(it.indexOf(filedName) + filedName.length)
                    .trim()
            }
        return targets.takeUnless { targets.isEmpty() }
            ?.get(0)
            ?: defValue
    }

    /**
     * Collects from the marker line onward. "Title:" is stripped, lines are concatenated with no
     * separator, blank lines become "\n\n", and markers are removed at the end. Example: "Title:
     * Foo$r$n", "a", "", "b" gives " Fooa\n\nb".
     */
    private fun getLongDesc(array: List<String>): String {
        val sb = StringBuffer()
        // Starting at Int.MAX_VALUE keeps every line before the marker out of the result.
        var headingIndex = Int.MAX_VALUE
        for ((index, v) in array.withIndex()) {
            if (v.contains(FIELD_LONG_DESCRIPTION_SPLIT)) {
                headingIndex = index
                sb.append(
                    v.replace(
                        FIELD_DESCRIPTION, ""
                    )
                )
            } else if (index > headingIndex) {
                if (v.isBlank()) {
                    sb.append("\n\n")
                } else {
                    sb.append(v)
                }
            }
        }

        return sb.toString()
            .replace(FIELD_LONG_DESCRIPTION_SPLIT, "")
    }

    /**
     * Ignores selected and every request field except id.
     */
    fun isSame(other: TicketVO): Boolean {
        return other.request.id == request.id &&
                other.isUnread == isUnread &&
                other.commentCount == commentCount
    }

    companion object {
        const val KEY_TICKET = "ticket"
        const val KEY_TICKET_ID = "ticketID"
        const val FIELD_QUESTION_TYPE = "Question Type:"
        const val FIELD_PRODUCT_TYPE = "Product Type:"
        const val FIELD_PURCHASE_CHANNEL = "Purchase Channel:"
        const val FIELD_ORDER_NUMBER = "Order Number:"
        const val FIELD_PURCHASE_DATE = "Purchase Date:"
        const val FIELD_APP_ISSUES_TYPE = "AppIssues Type:"
        const val FIELD_CONSULT_TYPE = "Consult Type:"
        const val FIELD_DESCRIPTION = "Title:"

        // Title 字段含有该标记时，取标记所在行及其后的内容作为长描述，显示时去掉标记
        const val FIELD_LONG_DESCRIPTION_SPLIT = "\$r\$n"
    }
}
