/*
 * Serializable per-ticket status whose read flag and comment count can be changed in place.
 */
package com.valvodor.connector.dto

import java.io.Serializable

data class ZendeskTicketStatusModel(
    val ticketID: String,
    var isRead: Boolean = false,
    var commentNumber: Int = 0
) : Serializable
