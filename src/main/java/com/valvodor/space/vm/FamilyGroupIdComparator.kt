/*
 * Orders families by groupID through compareValues, placing a null groupID first.
 */
package com.valvodor.space.vm

import com.valvodor.space.dto.Family

class FamilyGroupIdComparator:Comparator<Family> {
    override fun compare(o1: Family, o2: Family): Int {
        return compareValues(o1.groupID,o2.groupID)
    }

}
