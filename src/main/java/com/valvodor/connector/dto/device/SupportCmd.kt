/*
 * Key and value strings both default to empty, so no-argument construction works.
 */
package com.valvodor.connector.dto.device

data class SupportCmd(
    var key: String = "",
    var value: String = ""
)
