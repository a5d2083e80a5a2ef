/*
 * Immutable request value carrying a single region string, botRegion.
 */
package com.valvodor.common.util.bean

data class EndPointReq(
    val botRegion : String
)
