/*
 * Immutable value holding a name plus two host strings, host and hostWithStage.
 */
package com.valvodor.common.util.bean

data class EndPointRespChild(
    val name        : String,
    val host        : String,
    val hostWithStage     : String
)
