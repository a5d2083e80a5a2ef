/*
 * Keeps the state of one humidifier and turns it into byte frames for the device, and turns the
 * device's answers back into that state. Outgoing frames are a function array (command byte,
 * parameter byte, payload) built by funParamArray, then wrapped by basicCommandHead as magic byte
 * 0x57, extension byte 15 and a type byte: 67 for set, 68 for get. Replies begin with a status
 * byte, where 1 means success, and a command byte; parseResponse uses that command byte to choose
 * which fields to update. The setters read the fields last filled in by the parsers, so a set sent
 * before any status is parsed carries the default values. The Parcel constructor and writeToParcel
 * must list the fields in the same order.
 */
package com.valvodor.device.impl.humidifier.ui.device

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.common.base.Preconditions
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.action.HumidifierDelayAction
import com.valvodor.device.impl.humidifier.ui.action.HumidifierLightAndRingStatusAction
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.impl.remote.tool.WoUtils

import java.util.Arrays

import okhttp3.internal.and

import org.apache.commons.lang3.ArrayUtils

/**
 * The fields are shared by both directions: the parse methods write them, and
 * setHumidifierAllStatus, setGearPosition_2 and action2Payload read them back into outgoing
 * frames.
 */
class WoHumidifierDevice : DeviceProxy, Parcelable {
    var humidityAlertHigh = 0
    var querystatus = false
    var timer: Array<HumidifierTimerObject>? = null
    var mTimerNumber = 0
    var mRingPercent = 0
    var mRingOn = false
    var mLightBrightness = 0
    var humidity = 0
    var temperature = 0.0
    var hasDelay = false
    var mChildLockOn = false
    var delayNumber = 0
    var delayHour = 0
    var delayMinute = 10
    var delayUtc: Long = 0
    var mDelayTimeStamp: Long = 0
    var mWifiStatus = 0
    var mAwsStatus = 0
    var errorCode = 0
    var mIsStatusOff = false
    var gearPosition = 0
    var lowHumidity = 0
    var highHumidity = 0
    var lowTemperature = 0
    var highTemperature = 0
    var delayObject: HumidifierDelayObject? = null

    constructor(device: PhysicalDevice) : super(device)

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods together; humidityAlertHigh and timer are not carried through
     * the parcel.
     */
    constructor(parcel: Parcel) : this(PhysicalDevice()) {
        querystatus = parcel.readByte() != 0.toByte()
        mTimerNumber = parcel.readInt()
        mRingPercent = parcel.readInt()
        mRingOn = parcel.readByte() != 0.toByte()
        mLightBrightness = parcel.readInt()
        humidity = parcel.readInt()
        temperature = parcel.readDouble()
        hasDelay = parcel.readByte() != 0.toByte()
        mChildLockOn = parcel.readByte() != 0.toByte()
        delayNumber = parcel.readInt()
        delayHour = parcel.readInt()
        delayMinute = parcel.readInt()
        delayUtc = parcel.readLong()
        mDelayTimeStamp = parcel.readLong()
        mWifiStatus = parcel.readInt()
        mAwsStatus = parcel.readInt()
        errorCode = parcel.readInt()
        mIsStatusOff = parcel.readByte() != 0.toByte()
        gearPosition = parcel.readInt()
        lowHumidity = parcel.readInt()
        highHumidity = parcel.readInt()
        lowTemperature = parcel.readInt()
        highTemperature = parcel.readInt()
        delayObject = parcel.readParcelable(Thread.currentThread().contextClassLoader)
    }

    /**
     * funParamArray(129, 1, 0) yields [-127, 1] because 129 overflows a signed byte, so the frame
     * is [0x57, 15, 68, -127, 1], and the reply's command byte -127 is routed by parseResponse to
     * parseAllStatus.
     */
    fun readAllStatus(): ByteArray {
        return basicGetCommandHead(funParamArray(129, 0x01, 0))
    }

    /**
     * Byte 3 holds flags: bit 0 clear means off, bit 1 is child lock, bit 2 is ring, bit 3 is
     * delay; byte 4's low nibble is the timer count. Only index 4 is checked up front, so a
     * shorter reply throws partway through, the catch logs it, and the fields already assigned
     * keep their new values.
     */
    fun parseAllStatus(respond: ByteArray) {
        try {
            checkRespondOk(respond)
            Preconditions.checkElementIndex(4, respond.size)
            mIsStatusOff = (respond[3] and 1) == 0
            mChildLockOn = (respond[3] and 2) == 2
            mRingOn = (respond[3] and 4) == 4
            mRingPercent = if (mRingOn) 100 else 0
            hasDelay = (respond[3] and 8) == 8
            mTimerNumber = respond[4] and 15
            gearPosition = respond[5] and 255
            // A manual gear above 100 is reduced by 100 and mapped through gear2Value, so 102
            // becomes gear2Value(2); auto-mode values are stored unchanged.
            if (WoHumidifierUtil.retIsModeAuto(gearPosition) != 1 && gearPosition > 100) {
                gearPosition = WoHumidifierUtil.gear2Value(gearPosition - 100)
            }
            mLightBrightness = respond[6] and 127
            highHumidity = respond[7] and 127
            lowHumidity = respond[8] and 127
            highTemperature = respond[9] and 127
            lowTemperature = respond[10] and 127
            humidity = respond[11] and 127
            // The low nibble of byte 12 supplies bits 6 to 9 and byte 13 supplies bits 2 to 7; for
            // example 0x07 and 0x10 give 448 or 16 = 464, so 46.4 - 20 = 26.4.
            temperature = ((respond[12] and 15) shl 6 or (respond[13] and 252)).toDouble() / 10 - 20
            errorCode = respond[13] and 1
            mWifiStatus = respond[14].toInt()
            setAwsStatus(respond[15].toInt())
        } catch (e: Exception) {
            Log.e("e=", e.toString())
        }
    }

    /**
     * Reply layout: bytes 3 to 6 are the delay time and bytes 7 onward describe the delayed
     * action. A wrong command byte is only logged and parsing goes on.
     */
    fun parseDelayStatus(respond: ByteArray) {
        try {
            checkRespondOk(respond)
            if (respond[1] != 3.toByte()) {
                Log.e("e=", "Not Delay respond: " + WoUtils.byteArray2String(respond))
            }
            val bytes = ArrayUtils.subarray(respond, 3, 7)
            var timer = ByteArray(0)
            for (i in 7 until respond.size) {
                timer = ArrayUtils.add(timer, respond[i])
            }
            delayUtc = WoUtils.bytesToInt(bytes)
            // With 7 or fewer bytes the timer array is empty, so timer[0] throws and the catch
            // leaves delayObject unchanged, although delayUtc has already been updated.
            delayObject = HumidifierDelayObject(timer[0], ArrayUtils.subarray(timer, 0, timer.size))
        } catch (e: Exception) {
            val message = e.message
            if (message != null) {
                Log.e("e=", message)
            }
        }
    }

    /**
     * Applies a device response to the local state, selected by the command byte at index 1.
     *
     * @param payload the payload
     */
    fun parseResponse(payload: ByteArray) {
        // Anything shorter than status plus command is ignored, and so is any reply whose status
        // byte is not 1.
        if (payload.size < 2) {
            return
        }
        val cmd = payload[1]
        try {
            if (payload[0] == 1.toByte()) {
                // Success response
                if (cmd == 1.toByte()) {
                    this.mIsStatusOff = payload[2] == 2.toByte() // off - 2, on - 1
                } else if (cmd == 2.toByte()) {
                    val gear = payload[3] and 255
                    this.gearPosition = gear
                    if (WoHumidifierUtil.retIsModeAuto(gear) != 1 && gear > 100) {
                        this.gearPosition = WoHumidifierUtil.gear2Value(gear - 100)
                    }
                    // Byte 4 goes into humidityAlertHigh, not highHumidity. Values read with
                    // toInt() are sign-extended, so a byte of 200 would be stored as -56.
                    this.humidityAlertHigh = payload[4].toInt()
                    this.lowHumidity = payload[5].toInt()
                    this.highTemperature = payload[6].toInt()
                    this.lowTemperature = payload[7].toInt()
                } else if (cmd == 3.toByte()) {
                    parseDelayStatus(payload)
                } else if (cmd == 4.toByte()) {
                    mLightBrightness = payload[3].toInt()
                } else if (cmd == 5.toByte()) {
                    mRingPercent = payload[3].toInt()
                    mRingOn = mRingPercent > 0
                } else if (cmd == 6.toByte()) {
                    mChildLockOn = payload[2] == 1.toByte()
                } else if (cmd == 7.toByte()) {
                    this.humidity = payload[3].toInt()
                    // Same encoding as bytes 12 and 13 in parseAllStatus: tenths offset by 20.
                    val temp2 = (payload[4] and 15) shl 6 or (payload[5] and 252)
                    this.temperature = temp2.toDouble() / 10 - 20
                } else if (cmd == 8.toByte()) {
                    this.errorCode = payload[3].toInt()
                } else if (cmd == (-127).toByte()) {
                    parseAllStatus(payload)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call builds new action objects bound to this device.
     */
    override fun getActions(): List<IAction> {
        return listOf(
            HumiSwitchStatusAction(this),
            HumidifierLightAndRingStatusAction(this),
            HumidifierDelayAction(this)
        )
    }

    private fun setAwsStatus(awsStatus: Int) {
        mAwsStatus = awsStatus
    }

    fun basicGetCommandHead(funcArray: ByteArray): ByteArray {
        return basicCommandHead(68, funcArray)
    }

    /**
     * Only the low 8 bits of percent are kept: 50 gives the frame [0x57, 15, 67, 4, 1, 50], and
     * 300 would send 44.
     */
    fun setLightBrightness(percent: Int): ByteArray {
        val funcArray = funParamArray(4, 0x01, 1)
        funcArray[2] = (percent and 255).toByte()
        return basicSetCommandHead(funcArray)
    }

    fun setRing(ringOn: Boolean): ByteArray {
        val funcArray = funParamArray(5, 0x01, 1)
        funcArray[2] = ((if (ringOn) 100 else 0) and 255).toByte()
        return basicSetCommandHead(funcArray)
    }

    fun setHumidifierAllStatus(): ByteArray {
        val funcArray = funParamArray(129, 0x01, 6)
        // The xor inverts the off flag, so the device receives 1 for on and 0 for off.
        funcArray[2] = (if(mIsStatusOff) 1 else 0).xor(1).toByte()
        funcArray[3] = (gearPosition and 255).toByte()
        funcArray[4] = (highHumidity and 127).toByte()
        funcArray[5] = (lowHumidity and 127).toByte()
        funcArray[6] = (highTemperature and 127).toByte()
        funcArray[7] = (lowTemperature and 127).toByte()
        Log.d("setHumidifierAllStatus", "setHumidifierAllStatus: ${WoUtils.bytesToHexStringWithoutBlank(funcArray)}")
        return basicSetCommandHead(funcArray)
    }

    private fun basicSetCommandHead(funcArray: ByteArray): ByteArray {
        return basicCommandHead(67, funcArray)
    }

    var WOCODE_MAGIC_POS: Int = 0
        private set

    /**
     * The length is header position 1, plus 2 bytes, plus the function array; a 3-byte array gives
     * a 6-byte frame with the array starting at index 3.
     */
    private fun basicCommandHead(commandType: Int, funcArray: ByteArray): ByteArray {
        val result = ByteArray(WOCODE_REQ_HEADER_POS + 2 + funcArray.size)
        result[WOCODE_MAGIC_POS] = WOCODE_MAGIC_WORD
        result[WOCODE_REQ_HEADER_POS] = WOCODE_REQ_EXT_CMD
        result[WOCODE_REQ_HEADER_POS + 1] = commandType.toByte()
        System.arraycopy(funcArray, 0, result, WOCODE_REQ_HEADER_POS + 2, funcArray.size)
        return result
    }

    val WOCODE_REQ_HEADER_POS = 1


    /**
     * A negative fucPara yields a single byte holding only the command and ignores payloadLen.
     * Otherwise the array has payloadLen + 2 bytes, and the payload bytes from index 2 stay zero
     * until the caller fills them.
     */
    fun funParamArray(fucCommand: Int, fucPara: Int, payloadLen: Int): ByteArray {
        val funcArray =
            ByteArray(if (fucPara < 0) 1 else payloadLen + 2)
        funcArray[0] = fucCommand.toByte()
        if (fucPara >= 0) {
            funcArray[1] = fucPara.toByte()
        }
        return funcArray
    }

    @Throws(NullPointerException::class, IndexOutOfBoundsException::class)
    fun checkRespondOk(respond: ByteArray) {
        Preconditions.checkNotNull(respond)
        Preconditions.checkElementIndex(0, respond.size)
        if (respond[0] != 1.toByte()) {
            Log.e("e= ", "error")
        }
    }

    private fun setPowerNoHead(powerOn: Boolean): ByteArray {
        // 1 means on and 2 means off, the same coding parseResponse reads for command 1; the
        // result has no frame header.
        return funParamArray(1, if (powerOn) 1 else 2, 0)
    }

    /**
     * Builds the same 7-byte array as setGearPositionNoHead but wraps it as a set frame; the
     * thresholds come from the current fields, not from arguments.
     */
    fun setGearPosition_2(gearPosition: Int): ByteArray {
        val funcArray = funParamArray(2, 0x01, 5)
        funcArray[2] = (gearPosition and 255).toByte()
        funcArray[3] = (this.highHumidity and 255).toByte()
        funcArray[4] = (this.lowHumidity and 255).toByte()
        funcArray[5] = (this.highTemperature and 255).toByte()
        funcArray[6] = (this.lowTemperature and 255).toByte()
        return basicSetCommandHead(funcArray)
    }

    fun setGearPositionNoHead(gearPosition: Int): ByteArray {
        val funcArray = funParamArray(2, 0x01, 5)
        funcArray[2] = (gearPosition and 255).toByte()
        funcArray[3] = (this.highHumidity and 255).toByte()
        funcArray[4] = (this.lowHumidity and 255).toByte()
        funcArray[5] = (this.highTemperature and 255).toByte()
        funcArray[6] = (this.lowTemperature and 255).toByte()
        return funcArray
    }

    /**
     * Codes 1 to 3 map to gears, 5 to power off, and every other code, including 0 and 4, to the
     * else branch. Results carry no header and are meant to be appended, for example as the action
     * passed to setDelay.
     */
    fun action2Payload(action: Int): ByteArray {
        return when(action) {
            1 -> {
                setGearPositionNoHead(WoHumidifierUtil.gear2Value(1))
            }
            2 -> {
                setGearPositionNoHead(WoHumidifierUtil.gear2Value(2))
            }
            3 -> {
                setGearPositionNoHead(WoHumidifierUtil.gear2Value(3))
            }
            5 -> {
                setPowerNoHead(false)
            }
            else -> {
                // current gear with bit 7 set, sent with a temporary high humidity of 55
                val temp = highHumidity
                // setGearPositionNoHead reads this.highHumidity, so the field is swapped in and
                // restored right after, leaving the stored state as it was.
                highHumidity = 0x37
                val ret = setGearPositionNoHead(gearPosition or 0x80)
                highHumidity = temp
                return ret
            }
        }
    }

    /**
     * The frame is [0x57, 0, 5, 3, 12 + whole hours, timestamp..., leftover minutes]. At +19800 s
     * the hour byte is 17 and the minutes byte is 30; at -12600 s, integer division gives -3, so
     * the bytes are 9 and -30.
     */
    fun syncTimer(timeStamp: ByteArray): ByteArray {
        val funcArray = funParamArray(5, 0x03, 1)
        val timeZoneOffSecond = WoUtils.getTimeZoneOffSecond()
        val timeZoneOffset = timeZoneOffSecond / 3600
        funcArray[2] = (12 + timeZoneOffset).toByte()
        return basicCommonCommandHead(
            ArrayUtils.addAll(
                ArrayUtils.addAll(
                    funcArray,
                    *Arrays.copyOf(timeStamp, timeStamp.size)
                ),
                ((timeZoneOffSecond - timeZoneOffset * 3600) / 60).toByte()
            )
        )
    }
    /**
     * Bytes 4 to 7 of WoUtils.longToBytes go into positions 2 to 5; the action bytes are appended
     * after the whole set frame, and a null action appends nothing.
     */
    fun setDelay(delayTimeStamp: Long, action: ByteArray?): ByteArray {
        val funcArray = funParamArray(3, 0x01, 4)
        System.arraycopy(WoUtils.longToBytes(delayTimeStamp), 4, funcArray, 2, 4)
        return if (action == null) {
            ArrayUtils.addAll(basicSetCommandHead(funcArray), *Arrays.copyOf(ByteArray(0), 0))
        } else ArrayUtils.addAll(
            basicSetCommandHead(funcArray), *Arrays.copyOf(
                action, action.size
            )
        )
    }

    fun getDelay(): ByteArray {
        // The same bytes basicGetCommandHead would give for a one-byte function array [3]: there
        // is no parameter byte, unlike readAllStatus.
        return byteArrayOf(0x57, 0x0F, 0x44, 0x03)
    }

    /**
     * Unlike basicCommandHead, this writes 0 at the header position and adds no command type byte,
     * so the function array starts at index 2.
     */
    private fun basicCommonCommandHead(funcArray: ByteArray): ByteArray {
        val result = ByteArray(2 + funcArray.size)
        result[WOCODE_MAGIC_POS] = WOCODE_MAGIC_WORD
        result[WOCODE_REQ_HEADER_POS] = 0
        System.arraycopy(funcArray, 0, result, 2, funcArray.size)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (querystatus) 1 else 0)
        parcel.writeInt(mTimerNumber)
        parcel.writeInt(mRingPercent)
        parcel.writeByte(if (mRingOn) 1 else 0)
        parcel.writeInt(mLightBrightness)
        parcel.writeInt(humidity)
        parcel.writeDouble(temperature)
        parcel.writeByte(if (hasDelay) 1 else 0)
        parcel.writeByte(if (mChildLockOn) 1 else 0)
        parcel.writeInt(delayNumber)
        parcel.writeInt(delayHour)
        parcel.writeInt(delayMinute)
        parcel.writeLong(delayUtc)
        parcel.writeLong(mDelayTimeStamp)
        parcel.writeInt(mWifiStatus)
        parcel.writeInt(mAwsStatus)
        parcel.writeInt(errorCode)
        parcel.writeByte(if (mIsStatusOff) 1 else 0)
        parcel.writeInt(gearPosition)
        parcel.writeInt(lowHumidity)
        parcel.writeInt(highHumidity)
        parcel.writeInt(lowTemperature)
        parcel.writeInt(highTemperature)
        // delayObject may be null; it is read back with the thread's context class loader.
        parcel.writeParcelable(delayObject, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    val WOCODE_REQ_EXT_CMD: Byte = 15
    val WOCODE_MAGIC_WORD: Byte = 0x57

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookups
     * need.
     */
    companion object CREATOR : Parcelable.Creator<WoHumidifierDevice> {
        override fun createFromParcel(parcel: Parcel): WoHumidifierDevice {
            return WoHumidifierDevice(parcel)
        }

        override fun newArray(size: Int): Array<WoHumidifierDevice?> {
            return arrayOfNulls(size)
        }
    }
}
