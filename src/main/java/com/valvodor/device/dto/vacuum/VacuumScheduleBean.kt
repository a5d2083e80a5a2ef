/*
 * Models a vacuum cleaning schedule as plain mutable data: a top-level bean holds an append flag,
 * a time zone defaulting to 8 and a list of schedule entries, each listing the areas it cleans.
 * Every field has a default, so each class can be built with no arguments.
 */
package com.valvodor.device.dto.vacuum

import kotlin.random.Random

data class VacuumScheduleBean(
    var appendMode: Boolean = false,
    var timeZone: Int = 8,
    var value: List<Value> = emptyList(),

    ) {
    /**
     * Because uniqueTag is a constructor property, it takes part in equals, hashCode and copy, so
     * two entries with identical schedule fields still compare unequal unless one was copied from
     * the other.
     */
    data class Value(
        var active: Boolean = false,
        var cleanAreas: List<CleanArea> = emptyList(),
        var cleanMode: Int = 0,
        var cleanTimes: Int = 1,
        var endTime: Int = 0,
        var mapId: Int = 0,
        var orderClean: Boolean = false,
        var period: List<Int> = emptyList(),
        var priority: Int = 0,
        var smartAreaIds: List<Int> = emptyList(),
        var startTime: Int = 0,
        var unlock: Boolean = false,
        var workNoisy: String = "",
        // Local-only tag, not serialized
        @Transient
        var uniqueTag: Int = Random.nextInt(),
    )

    data class CleanArea(
        var active: String = "",
        var cleanTimes: Int = 0,
        var forbidType: String = "",
        var id: Int = 0,
        var material: Int = 0,
        var mode: String = "",
        var name: String = "",
        var radius: Int = 0,
        var relativeRoom: Int = 0,
        var roomType: String = "",
        var tag: String = "",
        var vertexs: List<List<Int>> = emptyList(),
        var waterPump: Int = 0,
        var windMode: String = ""
    )


}
