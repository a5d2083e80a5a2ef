/*
 * Ticket statuses plus a busy flag; a null or unlisted ID never counts as unread.
 */
package com.valvodor.connector.dto

data class ZendeskTicketStatusList(
    val ticketList: List<ZendeskTicketStatusModel> = emptyList(),
    val busy: Boolean = false
) {
    fun isRequestUnread(id: String?): Boolean = ticketList.any { it.ticketID == id && !it.isRead }
}
