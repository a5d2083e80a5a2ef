/*
 * Two string keys, each value equal to its constant name.
 */
package com.valvodor.connector.consts

object UserRouteDataKey {
    const val notDisturbSettings = "notDisturbSettings"
    const val fromSubmitAttachment = "fromSubmitAttachment"
}
