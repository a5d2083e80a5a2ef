/*
 * Holds one room's id, name, order, type code, sort list, group id, selection flag and timestamp,
 * and exposes them through IRoom's read-only properties. Parceling writes six fields in a fixed
 * order and the Parcel constructor reads them back in that same order. sortArray and timeStamp are
 * not written, so a room rebuilt from a parcel has timeStamp 0 and an empty sort list.
 */
package com.valvodor.space.dto

import android.os.Parcel
import android.os.Parcelable
import com.valvodor.connector.abs.IRoom
import com.valvodor.connector.enums.RoomType

class Room : IRoom {
    var roomID: String = ""
    var roomName: String = ""
    var orderVal = 1
    var roomType = RoomType.DEFAULT.code
    var sortArray: MutableList<String> = mutableListOf()
    var groupId = ""
    var isSelect = true
    var timeStamp: Long = 0

    constructor()

    /**
     * Must read in the exact order writeToParcel writes; a null string read becomes "" through
     * orEmpty.
     */
    constructor(parcel: Parcel) : this() {
        roomID = parcel.readString().orEmpty()
        roomName = parcel.readString().orEmpty()
        orderVal = parcel.readInt()
        roomType = parcel.readInt()
        groupId = parcel.readString().orEmpty()
        // Any nonzero byte means selected, matching the 1 or 0 written by writeToParcel.
        isSelect = parcel.readByte() != 0.toByte()
    }

    constructor(
        roomID: String,
        roomName: String,
        orderVal: Int,
        roomType: Int,
        timeStamp: Long = 0,
        sortArray: MutableList<String> = mutableListOf()
    ) : this() {
        this.roomID = roomID
        this.roomName = roomName
        this.timeStamp = timeStamp
        this.orderVal = orderVal
        // Keeps the caller's list itself, so later sortStr assignments also change that list.
        this.sortArray = sortArray
        this.roomType = roomType
    }

    /**
     * Other fields keep their defaults, so roomID is "" and orderVal is 1.
     */
    constructor(roomName: String, roomType: Int) : this() {
        this.roomName = roomName
        this.roomType = roomType
    }

    override val name: String
        get() = roomName

    override val roomId: String
        get() = roomID

    /**
     * The setter refills the existing list instead of replacing it, so a list already returned by
     * the getter sees the new order.
     */
    override var sortStr: List<String>
        get() = sortArray
        set(array) {
            sortArray.clear()
            sortArray.addAll(array)
        }

    override val createdAt: Long
        get() = timeStamp

    override val order: Int
        get() = orderVal

    /**
     * The stored Int code is turned into a RoomType on every read.
     */
    override val type: RoomType
        get() = RoomType.getRoomType(roomType)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomID)
        dest.writeString(roomName)
        dest.writeInt(orderVal)
        dest.writeInt(roomType)
        dest.writeString(groupId)
        dest.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds this Creator.
     */
    companion object CREATOR : Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: Parcel): Room {
            return Room(parcel)
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }
}
