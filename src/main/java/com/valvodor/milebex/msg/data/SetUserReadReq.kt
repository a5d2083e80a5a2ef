/*
 * Defaults readType to ["user"] and readTime to construction-time epoch millis.
 */
package com.valvodor.milebex.msg.data

data class SetUserReadReq(
    val readType : List<String> =  listOf(
        "user"
    ),
    val readTime : Long = System.currentTimeMillis()
)
