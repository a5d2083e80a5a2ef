/*
 * Bundles a ticket ID with its list of attachments, compared by value.
 */
package com.valvodor.connector.dto

data class ZendeskUpdateAttachment (
    val ticketID: String,
    val attachments: List<ZendeskAttachment>)
