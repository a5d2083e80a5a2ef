/*
 * Wraps a nullable list of ItemBean under a capitalised Items property, so readers must handle a
 * null list.
 */
package com.valvodor.device.impl.link.pro.bean

data class LinkProChartResp(
    val Items: List<ItemBean>?
) {
}
