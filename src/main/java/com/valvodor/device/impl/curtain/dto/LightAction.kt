/*
 * Holds one curtain light rule: threshold type and value, start time and length, seven repeat
 * flags and raw command bytes. It travels between Android components as a Parcelable.
 */
package com.valvodor.device.impl.curtain.dto

import android.os.Parcel
import android.os.Parcelable

class LightAction() : Parcelable {
    var index: Int = 0
    var actionMode: Int = 0
    var enabled = true         //是否允许

    /**
     * Seven true entries. repeatList gets its own copy, and the parcel constructor falls back to
     * them when no array was written.
     */
    private val defRepeatList = booleanArrayOf(
        true,
        true,
        true,
        true,
        true, true, true
    )

    //阈值类型 1：higher 2：lower
    var thresholdType = 1
    var threshold = 1
    var startTime = 0
    var timeLength = 86400


    var action = ByteArray(0)

    //是否重复的列表
    var repeatList = defRepeatList.toList()

    companion object CREATOR : Parcelable.Creator<LightAction> {

        /**
         * 取得设定指令发送的具体指令字 + [percent]的byte数组
         */
        fun toCommandArray(vararg percent: Int): ByteArray {
            // Result is 1, 5, 0xFF (from -1), then percent[0]. Any further arguments are ignored,
            // and calling with none throws an index exception.
            val list = mutableListOf<Int>()

            val start = 1
            val end = 5
            list.add(start)
            list.add(end)
            list.add((-1))
            list.add(percent[0])
            return list.map { it.toByte() }.toByteArray()
        }

        override fun createFromParcel(parcel: Parcel): LightAction {
            return LightAction(parcel)
        }

        override fun newArray(size: Int): Array<LightAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        actionMode = parcel.readInt()
        // enabled travels as a byte: 1 for true, 0 for false.
        enabled = parcel.readByte() != 0.toByte()
        thresholdType = parcel.readInt()
        threshold = parcel.readInt()
        startTime = parcel.readInt()
        timeLength = parcel.readInt()
        // A null array read back becomes an empty command.
        action = parcel.createByteArray() ?: ByteArray(0)
        repeatList = parcel.createBooleanArray()?.toList() ?: defRepeatList.toList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(actionMode)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(thresholdType)
        parcel.writeInt(threshold)
        parcel.writeInt(startTime)
        parcel.writeInt(timeLength)
        parcel.writeByteArray(action)
        parcel.writeBooleanArray(repeatList.toBooleanArray())
    }

    override fun describeContents(): Int {
        return 0
    }
}
