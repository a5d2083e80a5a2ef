/*
 * Mutable settings holder extending UserInviteScore; its nullable Booleans stay null when unset,
 * so an absent value can be told apart from false.
 */
package com.valvodor.connector.dto

class Data : UserInviteScore() {
    var confirmTimeAt: Long = 0L
    var appLanguage: String = ""
    var local: String = ""
    var phoneLanguage: String = ""
    var periodTime: Long = 0
    var startTime: Long = 0
    var lockGroupNotify: Boolean? = null
    var hasNotifyPoints: Boolean? = null
    var showScene3UpdateButton: Boolean? = null
    var enableScene3: Boolean? = null
    var externalProvider: Boolean = false
}
