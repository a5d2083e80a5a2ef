/*
 * Describes a home (group) with its rooms, members and counts, and carries it between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order. rooms, roomSortIds and defaultSortArray are never parceled, so a Family read back from a
 * parcel has them empty.
 */
package com.valvodor.space.dto

import android.os.Parcel
import android.os.Parcelable

class Family() : Parcelable{

    /**
     * Reads fields in the exact order writeToParcel writes them; plus("") gives a non-null String,
     * so a null read becomes the text "null".
     */
    constructor(parcel: Parcel) : this() {
        groupID = parcel.readString().plus("")
        groupName = parcel.readString().plus("")
        createTime = parcel.readLong()
        location = parcel.readString().plus("")
        userID = parcel.readString().plus("")
        deviceCount = parcel.readInt()
        roomCount = parcel.readInt()
        // A missing member list becomes an empty ArrayList.
        members = parcel.createTypedArrayList(FamilyMember.CREATOR) ?: ArrayList()
        isShared = parcel.readByte() != 0.toByte()
        alias = parcel.readString().plus("")
        homeID = parcel.readLong()
    }

    /**
     * 分组id
     */
    var groupID:String = ""
    /**
     * 分组名称
     */
    var groupName:String = ""
    /**
     * 位置
     */
    var location:String = ""
    /**
     * 创建用户的id
     */
    var userID:String = ""
    /**
     * 排序房间的子id
     */
    @Deprecated("首页改版之后，该字段不再使用")
    var roomSortIds:MutableList<String>  = mutableListOf()

    @Deprecated("首页改版之后，该字段不再使用")
    var defaultSortArray:MutableList<String> = mutableListOf()    //默认房间和现在添加的房间的排序规则

    /**
     * 房间列表
     */
    var rooms = mutableListOf<Room>()

    /**
     * 家庭成员
     */
    var members: List<FamilyMember> = ArrayList()
    /**
     * 家庭备注
     */
    var alias:String = ""

    var createTime:Long = 0L
    var deviceCount:Int = 0  //设备总数
    var roomCount:Int = 0
    /**
     * These only mirror roomCount and deviceCount; nothing here recounts rooms or devices.
     */
    val roomCountReal:Int
        get() = roomCount
    val deviceCountReal:Int
        get() = deviceCount

    //分享
    var isShared:Boolean = false
    var homeID:Long = 0

    /**
     * members, deviceCount and roomCount are not parameters and keep their defaults.
     */
    constructor(
        groupID:String,
        groupName:String,
        rooms:MutableList<Room>,
        createTime:Long,
        location:String,
        userID:String,
        roomSortIds:MutableList<String> = mutableListOf(),
        defaultSortArray:MutableList<String> = mutableListOf(),
        isShared: Boolean = false,
        alias:String = "",
        homeID:Long = 0
    ): this() {
        this.groupID = groupID
        this.groupName = groupName
        this.rooms = rooms
        this.createTime = createTime
        this.location = location
        this.userID = userID
        this.roomSortIds = roomSortIds
        this.defaultSortArray = defaultSortArray
        this.isShared = isShared
        this.alias = alias
        this.homeID = homeID
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupID)
        parcel.writeString(groupName)
        parcel.writeLong(createTime)
        parcel.writeString(location)
        parcel.writeString(userID)
        parcel.writeInt(deviceCount)
        parcel.writeInt(roomCount)
        parcel.writeTypedList(members)
        // isShared is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        parcel.writeByte(if (isShared) 1 else 0)
        parcel.writeString(alias)
        parcel.writeLong(homeID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field Android looks up to rebuild a Family.
     */
    companion object CREATOR : Parcelable.Creator<Family> {
        override fun createFromParcel(parcel: Parcel): Family {
            return Family(parcel)
        }

        override fun newArray(size: Int): Array<Family?> {
            return arrayOfNulls(size)
        }
    }
}
