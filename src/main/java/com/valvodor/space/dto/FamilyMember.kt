/*
 * Holds one group member's details as mutable fields with empty or zero defaults, and lets the
 * member travel between Android components as a Parcelable. Each secondary constructor fills a
 * different subset of fields, and the rest keep their defaults. Identity rests on itemID alone:
 * equals and hashCode both use it, so sets and maps treat members with the same itemID as one.
 * Writing to a Parcel and reading from one follow a single fixed field order, shared by
 * writeToParcel and the Parcel constructor.
 */
package com.valvodor.space.dto

import android.os.Parcel
import android.os.Parcelable

class FamilyMember : Parcelable {
    /**
     * 是否选中
     * 权限列表展示用
     */
    var isCheck = false;
    var permissions = ""       //权限 [all，homelock，deviceLock，none]
    var itemID = ""         //群组内默认成员是itemID，匿名成员是inviteCode
    var identity = ""   //confirmed  或 Invitation  或 匿名:confirmed
    var userName = ""
    var userID = ""     //userId：String
    var alias = ""      //昵称
    var inviteCode = ""     //inviteCode
    var email = ""
    var groupID = ""
    var inviteTime = 0L
    var confirmTime = 0L

    /**
     *  1 群主 、 2 正常成员  、 3 Invite 状态
     */
    var status = 0;

    /**
     * 是否编辑状态
     * 0 默认不编辑状态， 隐藏勾选功能
     * 1 编辑状态， 出现勾选功能
     */
    var editStatus = 0

    constructor()

    constructor(identity: String, userName: String, userID: String) {
        this.identity = identity;
        this.userName = userName;
        this.userID = userID
    }

    // 邀请成员的构造函数
    constructor(itemID: String, userName: String) {
        this.itemID = itemID;
        this.userName = userName
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of a subclass is never equal to a
        // FamilyMember.
        if (javaClass != other?.javaClass) return false

        other as FamilyMember

        // Every other field is ignored, so members whose itemID was never set share the default
        // value and compare equal.
        if (itemID != other.itemID) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same single field as equals, so equal members always land in the same
        // hash bucket.
        return itemID.hashCode()
    }


    constructor(identity: String, userName: String, permissions: String, isCheck: Boolean) {
        this.identity = identity;
        this.userName = userName;
        this.permissions = permissions
        this.isCheck = isCheck
    }

    constructor(parcel: Parcel) : this() {
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isCheck = parcel.readByte() != 0.toByte()
        editStatus = parcel.readInt()
        // If the read returns null, toString turns it into the text "null" rather than leaving the
        // field empty.
        permissions = parcel.readString().toString()
        itemID = parcel.readString().toString()
        identity = parcel.readString().toString()
        userName = parcel.readString().toString()
        userID = parcel.readString().toString()
        alias = parcel.readString().toString()
        inviteCode = parcel.readString().toString()
        status = parcel.readInt()
        email = parcel.readString().toString()
        groupID = parcel.readString().toString()
        inviteTime = parcel.readLong()
        confirmTime = parcel.readLong()
    }

    /**
     * The field order here must mirror the Parcel constructor exactly, so adding a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 将数据写入包裹中
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(editStatus)
        parcel.writeString(permissions)
        parcel.writeString(itemID)
        parcel.writeString(identity)
        parcel.writeString(userName)
        parcel.writeString(userID)
        parcel.writeString(alias)
        parcel.writeString(inviteCode)
        parcel.writeInt(status)
        parcel.writeString(email)
        parcel.writeString(groupID)
        parcel.writeLong(inviteTime)
        parcel.writeLong(confirmTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild FamilyMember instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            return FamilyMember(parcel)
        }

        override fun newArray(size: Int): Array<FamilyMember?> {
            return arrayOfNulls(size)
        }
    }


}
