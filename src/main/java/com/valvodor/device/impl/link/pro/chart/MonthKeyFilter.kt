/*
 * Returns true for items lacking the monthStr prefix, so removeAll keeps only prefixed ones.
 */
package com.valvodor.device.impl.link.pro.chart

internal class MonthKeyFilter(
    private val monthStr: String,
) : (String) -> Boolean {
    override fun invoke(item: String): Boolean {
        return !item.startsWith(monthStr)
    }
}
