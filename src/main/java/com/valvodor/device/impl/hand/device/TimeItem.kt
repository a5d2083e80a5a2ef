/*
 * Picker item showing an integer with an s suffix: 5 becomes 5s.
 */
package com.valvodor.device.impl.hand.device

import com.contrarywind.interfaces.IPickerViewData

data class TimeItem(val time: Int) : IPickerViewData {
    override fun getPickerViewText(): String = "${time}s"
}
