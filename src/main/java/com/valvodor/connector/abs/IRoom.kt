package com.valvodor.connector.abs

import android.os.Parcelable
import com.valvodor.connector.enums.RoomType

/**
 * Describes a room as Parcelable, so rooms can be passed between Android components.
 */
interface IRoom : Parcelable {
    var sortStr: List<String>

    val roomId: String

    val name: String

    val type: RoomType

    val createdAt: Long

    val order: Int
}
