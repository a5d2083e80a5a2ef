/*
 * Holds temperature and humidity alarm settings and lets Android pass them through a Parcel.
 * writeToParcel writes the nine fields in a fixed order, and the Creator, exposed as CREATOR,
 * reads them back in that same order, so both lists must change together.
 */
package com.valvodor.device.impl.link.pro.bean

import android.os.Parcel
import android.os.Parcelable

data class SetAlarmActionBean(
    var tempEnable: Boolean = false,
    var tempHLEnable: Boolean = false,
    var humiEnable: Boolean = false,
    var humiHLEnable: Boolean = false,
    var tempValueH: Float = 0f,
    var tempValueL: Float = 0f,
    var humiValueH: Int = 0,
    var humiValueL: Int = 0,
    var voiceLightState: Int = 0
) : Parcelable {

    // Flatten into Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; reading treats any nonzero Int as true.
        parcel.writeInt(if (tempEnable) 1 else 0)
        parcel.writeInt(if (tempHLEnable) 1 else 0)
        parcel.writeInt(if (humiEnable) 1 else 0)
        parcel.writeInt(if (humiHLEnable) 1 else 0)
        parcel.writeFloat(tempValueH)
        parcel.writeFloat(tempValueL)
        parcel.writeInt(humiValueH)
        parcel.writeInt(humiValueL)
        parcel.writeInt(voiceLightState)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads fields in the same order as writeToParcel
    class Creator : Parcelable.Creator<SetAlarmActionBean> {
        /**
         * Arguments are positional, so they must follow both the write order and the constructor's
         * parameter order.
         */
        override fun createFromParcel(parcel: Parcel): SetAlarmActionBean {
            return SetAlarmActionBean(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SetAlarmActionBean?> {
            return arrayOfNulls(size)
        }
    }

    // Static CREATOR field required for Parcelable
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetAlarmActionBean> = Creator()
    }
}
