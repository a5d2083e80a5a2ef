/*
 * Holds one plug timer: a time of day, seven repeat-day flags stored as a comma-separated string,
 * an on/off action, a mode and an interval length. The two command builders turn it into
 * space-separated numbers for Bluetooth, reading the flags through getRepeatDayArray, while
 * parseBooleanRepeat writes them back. Items sort by their time shifted with a time-zone offset,
 * and move between components as Parcelables.
 */
package com.valvodor.device.impl.plug.data

import android.os.Parcel
import android.os.Parcelable

import com.valvodor.common.util.DateUtils

class PlugTimerItem() : Parcelable, Comparable<PlugTimerItem> {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        this.hour = parcel.readInt()
        this.minute = parcel.readInt()
        this.repeatDay = parcel.readString()
        this.action = parcel.readInt()
        this.repeatMode = parcel.readInt()
        this.able = parcel.readByte() != 0.toByte()
        this.actionMode = parcel.readInt()
        this.intervalHh = parcel.readInt()
        this.intervalMm = parcel.readInt()
        this.intervalSum = parcel.readInt()
        this.isDeleteStatus = parcel.readByte() != 0.toByte()
        this.isChoseDelete = parcel.readByte() != 0.toByte()
    }

    /** 逗号分隔的七个重复日标记 */
    var repeatDay: String? = "0,0,0,0,0,0,0"

    /**
     * 0：关
     * 1：开
     */
    var action = 1

    /** 是否启用 */
    var able = true

    var hour = 0
    var minute = 0
    var repeatMode = 0

    /**0 改变开关，1定时器，2 间隔定时器
     * */
    var actionMode = 0

    /**间隔定时器时长小时（actionMode = 2）*/
    var intervalHh =0

    /**间隔定时器时长分钟（actionMode = 2）*/
    var intervalMm =0

    /**间隔定时器时长*/
    var intervalSum =0

    /**间隔定时器时长秒*/
    private var intervalMSecond =0

    /*删除相关*/
    var isDeleteStatus = false
    var isChoseDelete = false

    /**
     * 发送蓝牙命令数组格式化
     */
    fun comToCommand(model: String, total: Int, index: Int): String {
        /** 是否启用*/
        return comToCommand(model, total, index, able)

    }

    /**
     * 蓝牙写给设备命令
     */
    fun writeCommand(index: Int): String {
        // repeatDay must hold at least seven comma-separated integers, because indexes 0 to 6 are
        // read below.
        val repeatDayArray = getRepeatDayArray()
        val switch = if (this.able) 1 else 0
        // Example: index 2, enabled, repeatMode 0, no repeat days, 8:30, actionMode 1, action 1
        // and all intervals 0 give 2 1 0 0 0 0 0 0 0 0 8 30 1 1 0 0 0 0, followed by a trailing
        // space.
        val result = "${index} " +
                "$switch $repeatMode ${repeatDayArray[0]} ${repeatDayArray[1]} " +
                "${repeatDayArray[2]} ${repeatDayArray[3]} ${repeatDayArray[4]} " +
                "${repeatDayArray[5]} ${repeatDayArray[6]} " +
                "$hour $minute $actionMode " + "$action " +
                "$intervalSum $intervalHh $intervalMm $intervalMSecond "
        return result
    }

    /**
     * @param total 所有定时器的总数
     * @param index 当前定时器的编号
     */
    fun comToCommand(model: String, total: Int, index: Int, myAble: Boolean): String {
        /** 是否启用*/
        val repeatDayArray = getRepeatDayArray()
        // The switch value comes from myAble rather than from able, so a caller can send another
        // enabled state without changing the item; the three-argument overload passes able.
        val switch = if (myAble) 1 else 0
        val result = "$model $total $index " +
                "$switch $repeatMode ${repeatDayArray[0]} " +
                "${repeatDayArray[1]} ${repeatDayArray[2]} " +
                "${repeatDayArray[3]} ${repeatDayArray[4]} " +
                "${repeatDayArray[5]} ${repeatDayArray[6]} " +
                "$hour $minute $actionMode " + "$action " +
                "$intervalSum $intervalHh $intervalMm $intervalMSecond "

        return result

    }

    override fun compareTo(other: PlugTimerItem): Int {
        // Seconds since midnight plus the time-zone offset, with one day added before the modulo
        // so that offsets down to minus one day give no negative result; for example, 23:30 with
        // an offset of 3600 gives (84600+3600+86400)%86400 = 1800, which sorts before 01:00 at
        // 7200.
        val thisTime = (this.hour * 3600 + this.minute * 60 + DateUtils.getTimeZoneOffSecond() + 3600*24)%(3600*24)
        val otherTime = (other.hour * 3600 + other.minute * 60 + DateUtils.getTimeZoneOffSecond() + 3600*24)%(3600*24)

        return thisTime.compareTo(otherTime)
    }

    fun getRepeatDayArray(): IntArray {
        // Throws if repeatDay is null, and toInt throws on any fragment that is not an integer.
        val fragments = repeatDay!!.split(",")
        val result = IntArray(fragments.size)
        fragments.forEachIndexed { index, s ->
            result[index] = s.toInt()
        }
        return result
    }

    fun parseBooleanRepeat(tempArray: IntArray) {
        // Appends each flag and a comma, then cuts the final comma, so [1,0,1] becomes 1,0,1; an
        // empty array leaves an empty string and the substring call throws.
        repeatDay = ""
        tempArray.forEach {
            repeatDay = repeatDay + it + ","
        }
        repeatDay = repeatDay!!.substring(0, repeatDay!!.length - 1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeString(repeatDay)
        parcel.writeInt(action)
        parcel.writeInt(repeatMode)
        parcel.writeByte(if (able) 1 else 0)
        parcel.writeInt(actionMode)
        parcel.writeInt(intervalHh)
        parcel.writeInt(intervalMm)
        parcel.writeInt(intervalSum)
        parcel.writeByte(if (isDeleteStatus) 1 else 0)
        parcel.writeByte(if (isChoseDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlugTimerItem> {
        override fun createFromParcel(parcel: Parcel): PlugTimerItem {
            return PlugTimerItem(parcel)
        }

        override fun newArray(size: Int): Array<PlugTimerItem?> {
            return arrayOfNulls(size)
        }
    }
}
