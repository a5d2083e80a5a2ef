/*
 * Holds one immutable boolean that records whether this entry is on the gray list.
 */
package com.valvodor.user.data

data class RosterChild(
    val inGrayList: Boolean
)
