/*
 * Holds the guide items for one pager in a replaceable list.
 */
package com.valvodor.device.impl.curtain.dto

data class RodPagerGuide (
    var items: List<GuideItem>
)
