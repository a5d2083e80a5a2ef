/*
 * Immutable pair of an operation name and an integer version, compared by value.
 */
package com.valvodor.user.bean

data class OpenApiBody(val operation: String, val version: Int)
