/*
 * Pairs a display name with an integer mode value for a picker list, whose text is the name.
 */
package com.valvodor.device.impl.hand.device

import com.contrarywind.interfaces.IPickerViewData

data class MileBexMode(val name: String, val value: Int) : IPickerViewData {
    companion object {
        const val MODE_PRESS = 0x00
        const val MODE_SWITCH = 0x10
        const val MODE_CUSTOMIZE = 0x20
    }

    override fun getPickerViewText() = name
}
