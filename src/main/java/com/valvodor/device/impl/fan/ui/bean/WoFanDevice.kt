/*
 * Holds the last known state of a fan, builds the byte commands sent to it, and decodes its
 * full-status reply back into fields. Every command is a three-byte header (0x57, 0x0F, then 0x41
 * to set or 0x42 to query) followed by a block from funParamArray. That block is a function byte,
 * a parameter byte, and payload bytes that each setter fills from index 2. parseFanAllStatus
 * writes the fields and setFanAllStatus reads them, so a decoded reply feeds the next set-all
 * command. The state also travels through Parcelable, with writeToParcel and the Parcel
 * constructor sharing one fixed field order.
 */
package com.valvodor.device.impl.fan.ui.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.common.base.Preconditions
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.fan.ui.action.FanAction
import com.valvodor.device.impl.remote.tool.WoUtils

class WoFanDevice(override var device: PhysicalDevice) : DeviceProxy(device), Parcelable, IReactDevice {

    /**
     * parseFanAllStatus fills most of these fields from a reply. Within this class, mFanAvailable,
     * mShakeBiggestAngel and mRingPercent are set only by the Parcel constructor.
     */
    var mFanAvailable: Boolean = false
    var mIsStatusOff: Boolean = false
    var mIsShakeOn: Boolean = false
    var mShakeCenterAngle: Int = 0
    var mShakeRange: Int = 0
    var mShakePowerOffAngle: Int = 0
    var mShakeBiggestAngel: Int = 0
    /**
     * Wind mode and speed start at 1, so a set-all command built before any reply sends 1 for
     * both.
     */
    var mWindMode: Int = 1
    var mWindSpeed: Int = 1
    var mLightBrightness: Int = 0
    var mChildLockOn: Boolean = false
    var mRingOn: Boolean  = false
    var mRingPercent: Int = 0
    var mLightOn: Boolean = false
    /**
     * Filled from reply bytes 10 to 13 by WoUtils.bytesToInt, so it holds an Int value widened to
     * Long.
     */
    var mDelayTimeStamp: Long = 0
    var isPowerOffReturn: Boolean = false
    var mTimerNumber: Int = 0
    /**
     * The Parcel constructor is the only place here that assigns it. It must be set before
     * writeToParcel reads it, or the lateinit access throws.
     */
    lateinit var resultByte: ByteArray

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change to one order
     * must be made to the other. Booleans travel as one byte, where nonzero means true. The
     * wrapped device is not parceled, so the result wraps a freshly constructed PhysicalDevice().
     */
    constructor(parcel: Parcel) : this(PhysicalDevice()) {
        mFanAvailable = parcel.readByte() != 0.toByte()
        mIsStatusOff = parcel.readByte() != 0.toByte()
        mIsShakeOn = parcel.readByte() != 0.toByte()
        mShakeCenterAngle = parcel.readInt()
        mShakeRange = parcel.readInt()
        mShakePowerOffAngle = parcel.readInt()
        mShakeBiggestAngel = parcel.readInt()
        mWindMode = parcel.readInt()
        mWindSpeed = parcel.readInt()
        mLightBrightness = parcel.readInt()
        mChildLockOn = parcel.readByte() != 0.toByte()
        mRingOn = parcel.readByte() != 0.toByte()
        mRingPercent = parcel.readInt()
        mLightOn = parcel.readByte() != 0.toByte()
        mDelayTimeStamp = parcel.readLong()
        isPowerOffReturn = parcel.readByte() != 0.toByte()
        mTimerNumber = parcel.readInt()
        // The !! turns a null array read from the parcel into a NullPointerException.
        resultByte = parcel.createByteArray()!!
    }

    /**
     * 0x57开头,风扇命令头，主要用来控制风扇的各种操作模式
     */
    private fun fanBasicSetCommandHead(funcArray: ByteArray): ByteArray {
        return fanBasicCommandHead(0x41, funcArray)
    }

    /**
     * Wraps a parameter block with command type 0x42, the query type, as readFanAllStatus uses it.
     */
    private fun fanBasicGetCommandHead(funcArray: ByteArray): ByteArray {
        return fanBasicCommandHead(0x42, funcArray)
    }

    /**
     * Joins the fixed three-byte header with a copy of funcArray into a new array of
     * funcArray.size + 3 bytes. For example, the block [0x07, 0x01] becomes [0x57, 0x0F, 0x41,
     * 0x07, 0x01] for a set command.
     */
    private fun fanBasicCommandHead(commandType: Int, funcArray: ByteArray): ByteArray {
        val fan_header = ByteArray(3)
        fan_header[0] = 0x57
        fan_header[1] = 0x0F
        fan_header[2] = commandType.toByte()        //命令 0x41 设置 0x42 查询

        val fan_longHeader = ByteArray(fan_header.size + funcArray.size)
        System.arraycopy(fan_header, 0, fan_longHeader, 0, fan_header.size)
        System.arraycopy(funcArray, 0, fan_longHeader, fan_header.size, funcArray.size)
        return fan_longHeader
    }

    /**
     * Byte 0 is fucCommand and byte 1 is fucPara, followed by payloadLen zero bytes for the caller
     * to fill. A negative fucPara gives a one-byte array and ignores payloadLen. For example,
     * funParamArray(0x02, 0x02, 2) returns [0x02, 0x02, 0, 0]. Both values keep only their low
     * eight bits through toByte().
     */
    fun funParamArray(fucCommand: Int, fucPara: Int, payloadLen: Int): ByteArray {
        var fan_longHeader = ByteArray(1)
        if (fucPara >= 0) {
            fan_longHeader = ByteArray(payloadLen + 2)
        }
        fan_longHeader[0] = fucCommand.toByte()
        if (fucPara >= 0) {
            fan_longHeader[1] = fucPara.toByte()
        }
        return fan_longHeader
    }

    /**
     * The on/off choice is the parameter byte itself (0x01 on, 0x02 off), with no payload, giving
     * a five-byte command.
     */
    fun setFanPower(powerOn: Boolean): ByteArray {
        return fanBasicSetCommandHead(funParamArray(0x01, if (powerOn)0x01 else 0x02, 0))
    }

    fun setFanShakeOn(isOn: Boolean): ByteArray {
        val paramArray = funParamArray(0x02, 0x01, 1)
        paramArray[2] = if(isOn) 0x01 else 0x02
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * Each angle keeps only its low eight bits, so 300 is sent as 44 (300 - 256).
     */
    fun setFanShakeRange(startAngle: Int, endAngle: Int): ByteArray {
        val paramArray = funParamArray(0x02, 0x02, 2)
        paramArray[2] = (startAngle and 0xFF).toByte()
        paramArray[3] = (endAngle and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanShakeStopAngle(angle: Int): ByteArray {
        val paramArray = funParamArray(0x02, 0x03, 1)
        paramArray[2] = (angle and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanShakeTrimming(isLeft: Boolean): ByteArray {
        val paramArray = funParamArray(0x02, 0x04, 1)
        paramArray[2] = if(isLeft) 0x01 else 0x02
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanPowerOffReturn(isPowerOffReturn: Boolean): ByteArray {
        val paramArray = funParamArray(0x02, 0x05, 1)
        paramArray[2] = if(isPowerOffReturn) 0x01 else 0x02
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * Sends the start flag and all three angles in one nine-byte command: a three-byte header, the
     * function and parameter bytes, and a four-byte payload.
     */
    fun setFanShakePara(isStart: Boolean, startAngle: Int, endAngle: Int, stopAngle: Int): ByteArray {
        val paramArray = funParamArray(0x02, 0x11, 4)
        paramArray[2] = if (isStart) 0x01 else 0x02
        paramArray[3] = (startAngle and 0xFF).toByte()
        paramArray[4] = (endAngle and 0xFF).toByte()
        paramArray[5] = (stopAngle and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanWindMode(isDirect: Boolean): ByteArray {
        val paramArray = funParamArray(0x03, 0x01, 1)
        paramArray[2] = if (isDirect) 0x01 else 0x02
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanWindSpeed(speed: Int): ByteArray {
        val paramArray = funParamArray(0x03, 0x02, 1)
        paramArray[2] = (speed and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * Copies indices 4 to 7 of the array WoUtils.longToBytes returns into payload indices 2 to 5,
     * so the other four bytes are not sent. That array must hold at least eight bytes, or
     * arraycopy throws.
     */
    fun setFanDelayClose(utcTime: Long): ByteArray {
        val paramArray = funParamArray(0x04, 0x01, 4)
        val timeData = WoUtils.longToBytes(utcTime)
        System.arraycopy(timeData, 4, paramArray, 2, 4)
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * 0x80 is non-negative as an Int, so it still gets a two-byte block with no payload.
     */
    fun setFanDelayClear(): ByteArray {
        val paramArray = funParamArray(0x04, 0x80, 0)
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * The first two payload bytes are fixed at 0 and 9, ahead of the percent byte.
     */
    fun setFanLightBrightness(percent: Int): ByteArray {
        val paramArray = funParamArray(0x05, 0x02, 3)
        paramArray[2] = 0
        paramArray[3] = 9
        paramArray[4] = (percent and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanRing(percent: Int): ByteArray {
        val paramArray = funParamArray(0x06, 0x01, 1)
        paramArray[2] = (percent and 0xFF).toByte()
        return fanBasicSetCommandHead(paramArray)
    }

    fun setFanChildLock(isChildLock: Boolean): ByteArray {
        return fanBasicSetCommandHead(funParamArray(0x07, if (isChildLock) 0x01 else 0x02, 0))
    }

    /**
     * Builds the set-all command from the current fields. Byte 2 is 0x01 xor the off flag, so
     * mIsStatusOff false sends 1 and true sends 0, matching parseFanAllStatus, where bit 0 clear
     * means off. Mode keeps 4 bits, and speed and shake range keep 7 bits, as in parsing. The last
     * payload byte is 0.
     */
    fun setFanAllStatus(): ByteArray {
        val paramArray = funParamArray(0x81, 0x01, 5)
        val fanStatus: Byte = if(mIsStatusOff) 1 else 0;
        val Status: Byte = (0x01 xor fanStatus.toInt()).toByte();
        paramArray[2] = Status
        paramArray[3] = (mWindMode and 0x0F).toByte()
        paramArray[4] = (mWindSpeed and 0x7F).toByte()
        paramArray[5] = (mShakeRange and 0x7F).toByte()
        paramArray[6] = 0x00
        return fanBasicSetCommandHead(paramArray)
    }

    /**
     * Query form of the set-all function with no payload, giving [0x57, 0x0F, 0x42, 0x81, 0x01].
     */
    fun readFanAllStatus(): ByteArray {
        return fanBasicGetCommandHead(funParamArray(0x81, 0x01, 0))
    }

    /**
     * Byte 3 is a bit field: 0x13 means power on (0x01), child lock on (0x02) and light on (0x10),
     * and with 0x20 clear the brightness in byte 9 is used. The index check asks for only five
     * bytes, but reads reach index 14. A shorter reply throws at its first out-of-range read, and
     * the fields decoded before that point keep their new values.
     */
    fun parseFanAllStatus(respond: ByteArray) {
        try {
            checkRespondOk(respond)
            Preconditions.checkElementIndex(4, respond.size)

            //byte[3]
            mIsStatusOff = (respond[3].toInt() and 0x01 == 0x0)
            mChildLockOn = (respond[3].toInt() and 0x02 == 0x2)
            mRingOn = (respond[3].toInt() and 0x04 == 0x4)
            mIsShakeOn = (respond[3].toInt() and 0x08 == 0x8)
            mLightOn = (respond[3].toInt() and 0x10 == 0x10)
            // A set 0x20 bit marks the brightness byte as not valid, and mLightBrightness then
            // stays 0.
            val isLightValid = (respond[3].toInt() and 0x20 != 0x20)
            isPowerOffReturn = (respond[3].toInt() and 0x40 == 0x40)

            //byte[4]
            mWindMode = respond[4].toInt() and 0x0F
            // The high nibble of byte 4 is the timer count, so 0x32 gives mode 2 and timer count
            // 3.
            mTimerNumber = (respond[4].toInt() shr 4) and 0x0F

            //byte[5]
            mWindSpeed = respond[5].toInt() and 0x7F

            //byte[6]
            mShakeRange = respond[6].toInt() and 0x7F

            //byte[7]
            mShakeCenterAngle = respond[7].toInt() and 0x7F

            //byte[8]
            mShakePowerOffAngle = respond[8].toInt() and 0x7F

            //byte[9]
            mLightBrightness = 0;
            if (isLightValid) {
                mLightBrightness = respond[9].toInt() and 0x7F
            }

            //byte[10-13]
            mDelayTimeStamp = WoUtils.bytesToInt(respond.copyOfRange(10, 14)).toLong()

            //byte[14]
            val strByte = String.format("%02x", respond[14])
            strByte[0]
            strByte[1]
        } catch (e: Exception) {
            // Every failure is only logged, so callers of parseFanAllStatus never see an
            // exception.
            Log.e("fan e= ", " " + e.message)
        }
    }


    /**
     * Throws NullPointerException or IndexOutOfBoundsException, declared for Java callers, when
     * respond is null or empty. A first byte other than 0x01 is only logged, and the method then
     * returns normally.
     */
    @Throws(NullPointerException::class, IndexOutOfBoundsException::class)
    fun checkRespondOk(respond: ByteArray) {
        Preconditions.checkNotNull(respond)
        Preconditions.checkElementIndex(0, respond.size)
        if (respond[0].toInt() != 0x01) {
            Log.e("checkRespondOk fan e= ", " " + respond[0])
        }
    }

    /**
     * Returns a one-element list with a FanAction bound to this device.
     */
    override fun getActions(): List<IAction> {
        return listOf(FanAction(this))
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (mFanAvailable) 1 else 0)
        parcel.writeByte(if (mIsStatusOff) 1 else 0)
        parcel.writeByte(if (mIsShakeOn) 1 else 0)
        parcel.writeInt(mShakeCenterAngle)
        parcel.writeInt(mShakeRange)
        parcel.writeInt(mShakePowerOffAngle)
        parcel.writeInt(mShakeBiggestAngel)
        parcel.writeInt(mWindMode)
        parcel.writeInt(mWindSpeed)
        parcel.writeInt(mLightBrightness)
        parcel.writeByte(if (mChildLockOn) 1 else 0)
        parcel.writeByte(if (mRingOn) 1 else 0)
        parcel.writeInt(mRingPercent)
        parcel.writeByte(if (mLightOn) 1 else 0)
        parcel.writeLong(mDelayTimeStamp)
        parcel.writeByte(if (isPowerOffReturn) 1 else 0)
        parcel.writeInt(mTimerNumber)
        parcel.writeByteArray(resultByte)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<WoFanDevice> {
        override fun createFromParcel(parcel: Parcel): WoFanDevice {
            return WoFanDevice(parcel)
        }

        override fun newArray(size: Int): Array<WoFanDevice?> {
            return arrayOfNulls(size)
        }
    }

}
