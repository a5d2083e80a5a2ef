/*
 * Holds an alias, group ID and identity for a home invitation.
 */
package com.valvodor.space.dto

class FamilyInvateMemberInfo(
    var alias:String,
    var groupID:String,
    var identity:String
)
