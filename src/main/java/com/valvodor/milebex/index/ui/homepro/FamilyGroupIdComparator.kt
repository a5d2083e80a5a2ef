/*
 * Orders families by groupID with compareValues, so a null groupID sorts before any non-null one.
 */
package com.valvodor.milebex.index.ui.homepro

import com.valvodor.space.dto.Family

class FamilyGroupIdComparator : Comparator<Family> {
    override fun compare(o1: Family, o2: Family): Int = compareValues(o1.groupID, o2.groupID)
}
