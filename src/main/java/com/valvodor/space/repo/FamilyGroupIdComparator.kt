/*
 * Orders families by ascending groupID, comparing values with Kotlin's compareValues.
 */
package com.valvodor.space.repo

import com.valvodor.space.dto.Family

class FamilyGroupIdComparator : Comparator<Family> {
    override fun compare(o1: Family, o2: Family): Int = compareValues(o1.groupID, o2.groupID)
}
