/*
 * Request naming an email and the IDs of the support tickets to delete.
 */
package com.valvodor.connector.dto

data class ZendeskDeleteTicketsRequest(
    val email: String,
    val deleteTicketIDs: List<String>
)
