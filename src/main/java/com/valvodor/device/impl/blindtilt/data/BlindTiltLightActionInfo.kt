/*
 * Holds one mutable action record that can travel through an Android Parcel. Two of its fields are
 * arrays, so equals and hashCode are overridden to work on array contents rather than references.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because a Parcel is
 * read back in sequence.
 */
package com.valvodor.device.impl.blindtilt.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are enabled, THRESHOLD_HIGHER with threshold 1, all seven repeatList entries true,
 * startTime 0, timeLength 86400 and action bytes 1, 1, 1, 50.
 */
data class BlindTiltLightActionInfo (
    var index        : Int = 0,
    var enable       : Boolean = true,
    var thresholdType: Int = THRESHOLD_HIGHER,
    var threshold    : Int = 1,
    var repeatList   : BooleanArray = BooleanArray(7) { true },
    var startTime    : Int = 0,
    var timeLength   : Int = 86400,
    var action       : ByteArray = byteArrayOf(1, 1, 1, 50)
) : Parcelable {
    // Generated data-class equality would compare repeatList and action by reference. Here they
    // are compared by content, so two copies holding equal arrays are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BlindTiltLightActionInfo

        if (index != other.index) return false
        if (enable != other.enable) return false
        if (thresholdType != other.thresholdType) return false
        if (threshold != other.threshold) return false
        if (!repeatList.contentEquals(other.repeatList)) return false
        if (startTime != other.startTime) return false
        if (timeLength != other.timeLength) return false
        if (!action.contentEquals(other.action)) return false

        return true
    }

    // Mirrors equals with a 31-multiplier fold and uses contentHashCode for the arrays, so objects
    // that are equal also hash equally.
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + enable.hashCode()
        result = 31 * result + thresholdType
        result = 31 * result + threshold
        result = 31 * result + repeatList.contentHashCode()
        result = 31 * result + startTime
        result = 31 * result + timeLength
        result = 31 * result + action.contentHashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
        // true.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(thresholdType)
        out.writeInt(threshold)
        // Arrays are written length-prefixed, so the matching create calls must read them back at
        // this same position.
        out.writeBooleanArray(repeatList)
        out.writeInt(startTime)
        out.writeInt(timeLength)
        out.writeByteArray(action)
    }

    companion object {
        const val THRESHOLD_HIGHER = 1
        const val THRESHOLD_LOWER = 2
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlindTiltLightActionInfo> {
            override fun createFromParcel(parcel: Parcel): BlindTiltLightActionInfo {
                // Kotlin evaluates named arguments in the order written, so these reads follow
                // writeToParcel's order exactly.
                return BlindTiltLightActionInfo(
                    index = parcel.readInt(),
                    enable = parcel.readInt() != 0,
                    thresholdType = parcel.readInt(),
                    threshold = parcel.readInt(),
                    repeatList = parcel.createBooleanArray()!!,
                    startTime = parcel.readInt(),
                    timeLength = parcel.readInt(),
                    action = parcel.createByteArray()!!
                )
            }

            override fun newArray(size: Int): Array<BlindTiltLightActionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
