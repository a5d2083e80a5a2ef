/*
 * Orders HomePickerData items by ascending groupId, for use in sorting.
 */
package com.valvodor.rn.utils

import com.valvodor.connector.dto.HomePickerData
import kotlin.comparisons.compareValues

class HomePickerGroupIdComparator : Comparator<HomePickerData> {
	override fun compare(o1: HomePickerData, o2: HomePickerData): Int {
		// compareValues puts a null groupId, if one occurs, before any non-null one.
		return compareValues(o1.groupId, o2.groupId)
	}
}
