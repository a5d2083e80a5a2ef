/*
 * Orders Family objects by ascending groupID, and compareValues puts a null groupID before any
 * non-null one.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import com.valvodor.space.dto.Family

class FamilyGroupIdComparator<T> : Comparator<Family> {
        override fun compare(o1: Family, o2: Family): Int {
            return compareValues(o1.groupID,o2.groupID)
        }
    }
