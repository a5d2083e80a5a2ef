/*
 * Pairs groupID and timezoneID with a dstEnable flag; all three are required and reassignable.
 */
package com.valvodor.user.bean

data class FamilyDstStatusReq(
    var groupID: String,
    var dstEnable: Boolean,
    var timezoneID: String
)
