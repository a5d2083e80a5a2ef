/*
 * Response listing deleted ticket IDs, with an empty list as the default.
 */
package com.valvodor.connector.dto

data class ZendeskDeleteTicketsResponse(
    val deleteTickets: List<String> = emptyList()
)
