package com.valvodor.milebex.index.ui.homepro

import com.valvodor.space.dto.Family

class FamilyGroupIdComparator : Comparator<Family> {
    /**
     * Orders by groupID; with compareValues, a null groupID sorts first.
     */
    override fun compare(o1: Family, o2: Family): Int = compareValues(o1.groupID, o2.groupID)
}
