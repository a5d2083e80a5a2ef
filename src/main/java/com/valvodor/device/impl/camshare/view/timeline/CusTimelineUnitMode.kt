/*
 * Three timeline display modes, each carrying an integer code 1, 2 or 3.
 */
package com.valvodor.device.impl.camshare.view.timeline

enum class CusTimelineUnitMode(val value: Int) {
    Mode_60(1),
    Mode_600(2),
    Mode_3600(3)
}
