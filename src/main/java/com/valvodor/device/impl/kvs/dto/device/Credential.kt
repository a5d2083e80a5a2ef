/*
 * Immutable value type holding four strings, with data-class equality by value.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Credential(
    val access: String,
    val secret: String,
    val token: String,
    val expiration: String
)
