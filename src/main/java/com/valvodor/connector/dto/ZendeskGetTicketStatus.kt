package com.valvodor.connector.dto

/**
 * Identifies the Zendesk user whose tickets are queried.
 */
data class ZendeskGetTicketStatus(
    val email: String
)
