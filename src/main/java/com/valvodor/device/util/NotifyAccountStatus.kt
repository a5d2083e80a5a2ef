/*
 * Mutable data holder for one account-status notification and its identifiers.
 */
package com.valvodor.device.util

data class NotifyAccountStatus(
    var userID: String, var action: String, var timeStamp: Long, var messageID: String, var uuid: String
)
