/*
 * Orders rooms by ascending orderVal, delegating the comparison to Kotlin's compareValues.
 */
package com.valvodor.space.repo

import com.valvodor.space.dto.Room

class AssembleFamilyDetailRoomComparator : Comparator<Room> {
    override fun compare(o1: Room, o2: Room): Int {
        return compareValues(o1.orderVal, o2.orderVal)
    }
}
