/*
 * One DstTimeZoneData element: a timezoneID string plus nested Continent, Region and TimezoneName
 * objects.
 */
package com.valvodor.user.bean

data class DstTimeZoneDataItem(
    val continent: Continent,
    val region: Region,
    val timezoneID: String,
    val timezoneName: TimezoneName
)
