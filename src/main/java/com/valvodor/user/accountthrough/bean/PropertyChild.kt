/*
 * Wraps a single region string in an immutable data class.
 */
package com.valvodor.user.accountthrough.bean

data class PropertyChild(
    val region: String
)
