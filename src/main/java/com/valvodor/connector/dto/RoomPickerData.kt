/*
 * A room entry for a wheel picker; each option shows the room's name.
 */
package com.valvodor.connector.dto

import com.contrarywind.interfaces.IPickerViewData
import com.valvodor.connector.enums.RoomType

class RoomPickerData(
    val roomName: String,
    val roomId: String,
    val roomType: RoomType,
    val sortArray: MutableList<String>
) : IPickerViewData {

    /**
     * The picker uses this text to label each option, so the displayed label is exactly roomName.
     */
    override fun getPickerViewText(): String {
        return this.roomName
    }
}
