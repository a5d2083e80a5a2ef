/*
 * Pairs an email with ticket status entries; implements Serializable for Java serialization.
 */
package com.valvodor.connector.dto

import java.io.Serializable

data class ZendeskUpdateTicketStatus (
        val email: String,
        val ticketList: List<ZendeskTicketStatusModel>): Serializable
