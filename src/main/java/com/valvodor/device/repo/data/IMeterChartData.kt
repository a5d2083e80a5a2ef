/*
 * Requires every chart data implementer to expose a Long timeKey.
 */
package com.valvodor.device.repo.data

interface IMeterChartData {
    val timeKey:Long
}
