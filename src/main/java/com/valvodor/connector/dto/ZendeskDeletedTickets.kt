/*
 * Holds deleted ticket IDs in the same shape as the delete response.
 */
package com.valvodor.connector.dto

data class ZendeskDeletedTickets(
    val deleteTickets: List<String> = emptyList()
)
