/*
 * Orders rooms by ascending orderVal, the same rule as AssembleFamilyDetailRoomComparator.
 */
package com.valvodor.space.repo

import com.valvodor.space.dto.Room

class LoadFamilyRoomsComparator : Comparator<Room> {

    override fun compare(o1: Room, o2: Room): Int = compareValues(o1.orderVal, o2.orderVal)
}
