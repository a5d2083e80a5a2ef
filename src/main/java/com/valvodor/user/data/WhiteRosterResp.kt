/*
 * Holds one field, appSecondLevelPageCache, typed as RosterChild.
 */
package com.valvodor.user.data

data class WhiteRosterResp(val appSecondLevelPageCache: RosterChild)
