/*
 * Sorts Family values in ascending order of groupID.
 */
package com.valvodor.space.vm

import com.valvodor.space.dto.Family

/**
 * 比较器
 */
internal class RoomViewModelOnFamilyDataInitComparator<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        // Both arguments are cast to Family, so comparing any other type throws
        // ClassCastException.
        val f1 = obj1 as Family
        val f2 = obj2 as Family
        return compareValues(f1.groupID, f2.groupID)
    }
}
