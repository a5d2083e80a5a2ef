/*
 * Serializable support ticket payload: requester name, email, tags, numeric local value, subject,
 * description and instabugId.
 */
package com.valvodor.connector.dto

import java.io.Serializable

data class ZendeskTicketModel(
    val name: String,
    val email: String,
    val tags: List<String>,
    val local: Int,
    val subject: String,
    val description: String,
    val instabugId: String
) : Serializable
