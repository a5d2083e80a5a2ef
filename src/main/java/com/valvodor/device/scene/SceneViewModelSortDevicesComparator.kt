/*
 * Orders devices by ascending order value, for sorting device lists.
 */
package com.valvodor.device.scene

import com.valvodor.connector.abs.IDevice

import kotlin.comparisons.compareValues

class SceneViewModelSortDevicesComparator : Comparator<IDevice> {
    override fun compare(o1: IDevice, o2: IDevice): Int = compareValues(o1.order, o2.order)
}
