/*
 * Pairs a repeat mode number with picker display text; the constants name two mode values.
 */
package com.valvodor.device.impl.hand.device

import com.contrarywind.interfaces.IPickerViewData

data class RepeatMode(val mode: Int, val displayText: String) : IPickerViewData {
    companion object {
        const val endless = 0x00
        const val nTimes = 0x01
    }

    override fun getPickerViewText() = displayText
}
