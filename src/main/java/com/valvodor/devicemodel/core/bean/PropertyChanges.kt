/*
 * Groups property value updates for several devices into one list.
 */
package com.valvodor.devicemodel.core.bean

data class PropertyChanges(
    val changes: List<Change>,
) {
    data class Change(
        val deviceID: String,
        val deviceType: String,
        val seq: Int = 0,
        val timestamp: Long = System.currentTimeMillis(),
        val propertyID: Int,
        val propertyValue: Any
    )
}
