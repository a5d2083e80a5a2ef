package com.valvodor.milebex.index.ui.homepro

import com.valvodor.space.dto.Family

/**
 * Sorts families by groupID in ascending order. compareValues places a null groupID before any
 * non-null one.
 */
private class FamilyGroupIdComparator : Comparator<Family> {
    override fun compare(first: Family, second: Family): Int {
        return compareValues(first.groupID, second.groupID)
    }
}
