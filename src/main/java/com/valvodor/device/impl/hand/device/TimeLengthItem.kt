/*
 * Holds a duration and its unit; the picker shows them space-separated.
 */
package com.valvodor.device.impl.hand.device

import com.contrarywind.interfaces.IPickerViewData

data class TimeLengthItem(val time: Int, val timeUnit: String): IPickerViewData {
    override fun getPickerViewText(): String = "$time $timeUnit"
}
