/*
 * Pairs an attachment type string, such as TYPE_LOG or TYPE_FILE, with its token.
 */
package com.valvodor.connector.dto

data class ZendeskAttachment(
    val attachmentType: String,
    val attachmentToken: String
) {
    companion object {
        const val TYPE_LOG = "log"
        const val TYPE_FILE = "file"
    }
}
