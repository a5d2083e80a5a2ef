/*
 * Carries a group id, group name, timezone id and dstEnable flag, and implements Parcelable by
 * writing and reading these four fields in one fixed order.
 */
package com.valvodor.connector.dto

import android.os.Parcel
import android.os.Parcelable

data class DstListBean(var groupID: String? = "",
                       var groupName: String? = "",
                       var timezoneID: String? = "",
                       var dstEnable: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string is accepted by
     * the nullable properties, and any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupID)
        parcel.writeString(groupName)
        parcel.writeString(timezoneID)
        // Parcel has no boolean write here, so the flag is stored as a byte, 1 or 0.
        parcel.writeByte(if (dstEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcelable can rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DstListBean> {
        override fun createFromParcel(parcel: Parcel): DstListBean {
            return DstListBean(parcel)
        }

        override fun newArray(size: Int): Array<DstListBean?> {
            return arrayOfNulls(size)
        }
    }
}
