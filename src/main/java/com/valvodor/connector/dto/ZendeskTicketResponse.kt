/*
 * Response carrying a single support ticket ID as a string.
 */
package com.valvodor.connector.dto

data class ZendeskTicketResponse(
    val ticketID: String
)
