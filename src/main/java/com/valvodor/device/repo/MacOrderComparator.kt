/*
 * Orders devices ascending by where their uniqueId sits in macs; ids absent from macs get indexOf
 * -1 and so sort first.
 */
package com.valvodor.device.repo

import com.valvodor.connector.abs.IDevice

internal class MacOrderComparator(private val macs: List<String>) : Comparator<IDevice> {
    override fun compare(o1: IDevice, o2: IDevice): Int = compareValues(
        macs.indexOf(o1.uniqueId()),
        macs.indexOf(o2.uniqueId()),
    )
}
