/*
 * Sorts Family objects in ascending groupID order using compareValues.
 */
package com.valvodor.rn.nativeModule

import com.valvodor.space.dto.Family

class SharedFamilyGroupIdComparator<T : Any?> : Comparator<Family> {
    override fun compare(pairA: Family, pairB: Family): Int {
        return compareValues(pairA.groupID, pairB.groupID)
    }
}
