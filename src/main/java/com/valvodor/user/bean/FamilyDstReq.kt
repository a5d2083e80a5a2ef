/*
 * Holds a single required timezoneID string, declared var so it can be reassigned.
 */
package com.valvodor.user.bean

data class FamilyDstReq(
    var timezoneID: String
)
