/*
 * Only code inside the class can set exp, iat and version, and token keeps its initial value.
 */
package com.valvodor.connector.dto

class OpenApiToken {
    var exp: Long = 0L
        private set
    var iat: Long = 0L
        private set
    var version: Int = 0
        private set
    val token: String = ""
}
