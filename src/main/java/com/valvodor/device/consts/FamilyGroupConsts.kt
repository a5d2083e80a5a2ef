/*
 * Holds one case-sensitive string constant used as the ungrouped marker.
 */
package com.valvodor.device.consts

object FamilyGroupConsts {
    /**
     * 未归组的设备
     */
    const val UNGROUPED = "unGrouped"
}
