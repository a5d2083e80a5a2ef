/*
 * Models a device that reports temperature, humidity, light level and alarm settings and also
 * keeps offline remote records, decoding its raw byte replies into run-data values. Each parser
 * method takes a reply array and writes decoded fields with setRunBoolValue, setRunIntValue,
 * setRunFloatValue or setRunStringValue under RunDataType keys. Many of those keys are the ones
 * the delegated properties are declared with, so those properties report what the last parse
 * wrote. getActions supplies the action objects, deviceRNDetail and generateReactProperty turn the
 * stored values into JSON for the React layer, and getRealProgress normalizes the stored progress.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.link.pro.bean.LinkProRNDetail
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.repo.data.MeterDataType
import com.valvodor.device.util.getInt
import com.valvodor.device.util.subArray

import org.json.JSONObject

class WoLinkProDevice(device: PhysicalDevice) : MeterDevice(device),
    IReactDevice {
    /**
     * Each property is delegated to runData with a RunDataType key and a default; parserTHValue
     * writes the keys of isConnectTH and lightLevel.
     */
    var isConnectTH by runData(RunDataType.WO_LINKPRO_T_H_STATE, false)
    var lightLevel by runData(RunDataType.WO_LINKPRO_LIGHT_LEVEL, -1)

    override val curDataType = MeterDataType.Net.code
    override fun supportUnit() = false

    /**
     * parserAlarmStatus writes these six alert flags from byte 7; deviceRNDetail ORs each group of
     * three into one temperature flag and one humidity flag.
     */
    var isTemperatureHight by runData(RunDataType.WO_METER_T_H_ALERT, false)
    var isTemperatureMiddle by runData(RunDataType.WO_METER_T_M_ALERT, false)
    var isTemperatureLow by runData(RunDataType.WO_METER_T_L_ALERT, false)
    var isHumidityHight by runData(RunDataType.WO_METER_H_H_ALERT, false)
    var isHumidityMiddle by runData(RunDataType.WO_METER_H_M_ALERT, false)
    var isHumidityLow by runData(RunDataType.WO_METER_H_L_ALERT, false)
    /**
     * The Float and Int types match what parserCalibration writes: temperature with tenths, and
     * humidity as a whole signed number.
     */
    var cailTemp by runData(RunDataType.WO_METER_T_CALIBRATION, 0.0f)
    var cailHumi by runData(RunDataType.WO_METER_H_CALIBRATION, 0)
    /**
     * Computed once from uniqueId() when the object is built.
     */
    override val deviceMac: String = uniqueId()
    override val deviceType: DeviceType
        get() = DeviceType.WoHub2
    override val sampleCount = 6
    override val intervalTime = 60

    /**
     * This builds a new list of action objects on every call.
     */
    override fun getActions(): List<IAction> =
        listOf(LinkProReadAlarmAction(this)
            , LinkProSetAlarmAction(this)
            , LinkProReadValueAction(this)
            , LinkProReadCaliAction(this)
            , LinkProSetCailAction(this)
            , LinkProSetUnitAction(this)
            , Hub2DeleteRemoteAction(this)
            , Hub2OfflineControlAction(this)
            , Hub2ReadRemoteInfoAction(this)
            , Hub2ReadRemoteProgressAction(this)
            , Hub2ReadCapacityAction(this)
            , Hub2ReadRemoteSizeAction(this)
            , Hub2ClearAllRemoteAction(this)
            , Hub2ListRemoteInfoAction(this)
            )


    /**
     * parseOfflineRemote and parseIndexRemoteInfo both write offlineState; only
     * parseIndexRemoteInfo writes remoteLength and cacheRemoteId.
     */
    var offlineState by runData(RunDataType.WO_HUB2_OFFLINE_STATE, 0)
    var offlineCapacity by runData(RunDataType.WO_HUB2_OFFLINE_CAPACITY, 0)
    var offlineProgress by runData(RunDataType.WO_HUB2_OFFLINE_PROGRESS, 0)
    var offlineSize by runData(RunDataType.WO_HUB2_OFFLINE_SIZE, 0)
    var remoteLength by runData(RunDataType.WO_HUB2_REMOTE_LENGTH, 0)
    var cacheRemoteId by runData(RunDataType.WO_HUB2_REMOTE_ID, "")


    override fun generateReactProperty(): JSONObject {
        // super<IReactDevice> selects the IReactDevice implementation explicitly. getJSONObject
        // throws JSONException if its result has no "device" object.
        val reactProperty = super<IReactDevice>.generateReactProperty()
        val device = reactProperty.getJSONObject("device")
        device.put("bleVersion", this.device.bleVersion)
        device.put("wifiVersion", this.device.wifiVersion)
        reactProperty.put("device", device)
        return reactProperty
    }

    override fun deviceRNExtra(): JSONObject {
        return super<IReactDevice>.deviceRNExtra()
    }

    /**
     * The six alert flags collapse to two booleans. The bean is serialized with toJson and
     * reparsed, so the caller gets an org.json object.
     */
    override fun deviceRNDetail(): JSONObject {
        val detail = LinkProRNDetail(
            isConnectTH,
            lightLevel,
            temperature,
            humidity,
            isTemperatureHight || isTemperatureMiddle || isTemperatureLow,
            isHumidityHight || isHumidityMiddle || isHumidityLow,
            MeterUtil.getUnitToRN(),
            MeterUtil.getHumiUnitText(),
            regionCode
        )
        return JSONObject(detail.toJson())
    }

    fun parserAlarmStatus(reply: ByteArray) {
        if (reply.size <= 1) {
            return
        }
        // Byte 1 is a bitmask of enable flags: bits 0, 1 and 2 set the temperature LA, HA and RA
        // keys, and bits 4, 5 and 6 set the humidity ones; bit 3 is not read.
        setRunBoolValue(
            RunDataType.WO_METER_T_LA_ENABLED,
            reply[1].toInt() and 1 == 1
        )
        setRunBoolValue(
            RunDataType.WO_METER_T_HA_ENABLED,
            reply[1].toInt() and 2 == 2
        )
        setRunBoolValue(
            RunDataType.WO_METER_T_RA_ENABLED,
            reply[1].toInt() and 4 == 4
        )
        setRunBoolValue(
            RunDataType.WO_METER_H_LA_ENABLED,
            reply[1].toInt() and 0x10 == 0x10
        )
        setRunBoolValue(
            RunDataType.WO_METER_H_HA_ENABLED,
            reply[1].toInt() and 0x20 == 0x20
        )
        setRunBoolValue(
            RunDataType.WO_METER_H_RA_ENABLED,
            reply[1].toInt() and 0x40 == 0x40
        )
        // The low 7 bits of byte 2 hold whole degrees, bit 7 set means positive, and the high
        // nibble of byte 4 adds tenths. For example byte 2 = 0x99 with a high nibble of 3 gives
        // 25.3, and byte 2 = 0x19 gives -25.3.
        val preTempHA = reply[4].toInt() shr 4 and 0xF
        val positiveTempHA = reply[2].toInt() and 0x80 == 0x80
        val tempHA = if (positiveTempHA) ((reply[2].toInt() and 0x7F) + preTempHA / 10.0f) else
            -((reply[2].toInt() and 0x7F) + preTempHA / 10.0f)
        setRunFloatValue(RunDataType.WO_METER_T_HA_VALUE, tempHA)
        // The same scheme applies here with byte 5 and the low nibble of byte 4, so the two
        // thresholds share byte 4.
        val preTempLA = reply[4].toInt() and 0xF
        val positiveTempLA = reply[5].toInt() and 0x80 == 0x80
        val tempLA = if (positiveTempLA) ((reply[5].toInt() and 0x7F) + preTempLA / 10.0f) else
            -((reply[5].toInt() and 0x7F) + preTempLA / 10.0f)
        setRunFloatValue(RunDataType.WO_METER_T_LA_VALUE, tempLA)
        // Humidity thresholds are whole values taken from the low 7 bits of bytes 3 and 6, with no
        // sign bit.
        setRunIntValue(RunDataType.WO_METER_H_HA_VALUE, reply[3].toInt() and 0x7F)
        setRunIntValue(RunDataType.WO_METER_H_LA_VALUE, reply[6].toInt() and 0x7F)
        // The top two bits of byte 7 hold the temperature alert. Binary 10 is high and 11 is
        // middle, and binary 01 is low.
        setRunBoolValue(
            RunDataType.WO_METER_T_H_ALERT,
            reply[7].toInt() and 0xC0 == 0x80
        )
        setRunBoolValue(
            RunDataType.WO_METER_T_M_ALERT,
            reply[7].toInt() and 0xC0 == 0xC0
        )
        setRunBoolValue(
            RunDataType.WO_METER_T_L_ALERT,
            reply[7].toInt() and 0xC0 == 0x40
        )
        // Humidity uses the same layout one pair lower: 0x20 is high and 0x30 is middle. The low
        // value is 0x10.
        setRunBoolValue(
            RunDataType.WO_METER_H_H_ALERT,
            reply[7].toInt() and 0x30 == 0x20
        )
        setRunBoolValue(
            RunDataType.WO_METER_H_M_ALERT,
            reply[7].toInt() and 0x30 == 0x30
        )
        setRunBoolValue(
            RunDataType.WO_METER_H_L_ALERT,
            reply[7].toInt() and 0x30 == 0x10
        )
        // Only the low two bits of byte 8 are kept, giving 0 to 3.
        setRunIntValue(RunDataType.WO_LINKPRO_VOICE_LIGHT_STATE, reply[8].toInt() and 0x3)
    }

    fun parserTHValue(reply: ByteArray) {
        if (reply.size <= 1) {
            return
        }
        // A clear bit 4 in byte 1 marks the sensor connected. The low nibble of byte 1 holds the
        // temperature tenths, combined with byte 2 as in parserAlarmStatus.
        setRunBoolValue(RunDataType.WO_LINKPRO_T_H_STATE, reply[1].toInt() and 0x10 == 0)
        val tempVal = reply[1].toInt() and 0xF
        val positiveTemp = reply[2].toInt() and 0x80 == 0x80
        val temp =
            if (positiveTemp) ((reply[2].toInt() and 0x7F) + tempVal / 10.0f) else -((reply[2].toInt() and 0x7F) + tempVal / 10.0f)
        setRunFloatValue(RunDataType.WO_TEMPERATURE, temp)
        // The unit is the value getInt reads at offset 3 shifted right by 7, while humidity takes
        // the low 7 bits of byte 3.
        val reply16 = getInt(reply, 3)
        setRunIntValue(RunDataType.WO_TEMPER_UNIT, reply16 shr 7)
        setRunIntValue(RunDataType.WO_HUMIDITY, reply[3].toInt() and 0x7F)
        // Keeps the low 5 bits of byte 4, so the level ranges from 0 to 31.
        setRunIntValue(RunDataType.WO_LINKPRO_LIGHT_LEVEL, reply[4].toInt() and 0x1F)
    }

    fun parserCalibration(reply: ByteArray) {
        if (reply.size <= 1) {
            return
        }
        // The sign and whole degrees come from byte 1 and the tenths from the low nibble of byte
        // 3; for example byte 1 = 0x02 and byte 3 = 0x05 give -2.5.
        val tempVal = reply[3].toInt() and 0xF
        val positiveTemp = reply[1].toInt() and 0x80 == 0x80
        val temp =
            if (positiveTemp) ((reply[1].toInt() and 0x7F) + tempVal / 10.0f) else -((reply[1].toInt() and 0x7F) + tempVal / 10.0f)
        setRunFloatValue(RunDataType.WO_METER_T_CALIBRATION, temp)
        // Humidity calibration is sign and magnitude in byte 2: 0x83 gives 3 and 0x03 gives -3.
        val positiveHu = reply[2].toInt() and 0x80 == 0x80
        val temp2 =
            if (positiveHu) (reply[2].toInt() and 0x7F) else -(reply[2].toInt() and 0x7F)
        setRunIntValue(RunDataType.WO_METER_H_CALIBRATION, temp2)
    }

    /**
     * 解析离线红外信息
     */
    fun parseOfflineRemote(reply: ByteArray) {
        // This local shadows the offlineState property, so the result reaches run data only
        // through setRunIntValue. It stays 0 for replies under 8 bytes or a zero length, becomes 1
        // for a nonzero length, and becomes 2 when bit 0 of byte 1 is also set.
        var offlineState = 0
        if (reply.size >= 8) {
            val length = reply.subArray(4, 8)
            Logger.i("parseOfflineRemote length=${HexUtil.bytesToHex(length)}")
            // The decoded length is only logged and tested for zero; remoteLength is not written
            // here.
            val remoteLength = HexUtil.bytesToInt(length)
            if (remoteLength != 0) {
                offlineState = 1
                if (reply[1].toInt() and 0x1 == 0x1) {
                    offlineState = 2
                }
            }
        }
        setRunIntValue(RunDataType.WO_HUB2_OFFLINE_STATE, offlineState)
    }

    fun parseRemoteProgress(reply: ByteArray) {
        // Reads byte 1 unsigned, giving 0 to 255; a reply of one byte or less stores 0.
        val offlineProgress = if (reply.size > 1) reply[1].toInt() and 0xff else 0
        setRunIntValue(RunDataType.WO_HUB2_OFFLINE_PROGRESS, offlineProgress)
    }

    fun getRealProgress(): Int {
        // 255 maps to 0 and values above 100 are capped, so 150 gives 100 while 42 stays 42.
        return if (offlineProgress == 255) {
            0
        } else {
            if (offlineProgress > 100) {
                100
            } else {
                offlineProgress
            }
        }
    }

    fun parserOfflineCapacity(reply: ByteArray) {
        // Bytes 1 and 2 form a big-endian count that is multiplied by 4096; 0x00 0x10 gives 16 *
        // 4096 = 65536. The maximum, 65535 * 4096 = 268431360, fits in an Int.
        val capacity = if (reply.size > 1) {
            ((reply[1].toInt() and 0xff) * 256 + (reply[2].toInt() and 0xff)) * 4 * 1024
        } else {
            0
        }
        Logger.i("parserOfflineCapacity capacity=$capacity")
        setRunIntValue(RunDataType.WO_HUB2_OFFLINE_CAPACITY, capacity)
    }

    /**
     * 读取已存储状态数量
     */
    fun parseRemoteSize(reply: ByteArray) {
        // Reads byte 1 unsigned; a reply of one byte or less stores 0.
        val size = if (reply.size > 1) {
            (reply[1].toInt() and 0xff)
        } else {
            0
        }
        setRunIntValue(RunDataType.WO_HUB2_OFFLINE_SIZE, size)
    }

    fun parseIndexRemoteInfo(reply: ByteArray) {
        // A reply under 19 bytes only resets the offline state to 0 and leaves the cached id and
        // length as they were.
        if (reply.size < 19) {
            setRunIntValue(RunDataType.WO_HUB2_OFFLINE_STATE, 0)
            return
        }
        val remoteId = RemoteUtil.getRemoteIdByByte(reply.subArray(1, 12))
        Logger.i("parseIndexRemoteInfo remoteId=$remoteId")
        setRunStringValue(RunDataType.WO_HUB2_REMOTE_ID, remoteId)
        // Bit 0 of byte 12 selects state 2, otherwise 1, so a full entry never yields state 0.
        val offlineState = if ((reply[12].toInt() and 0x1) == 0x1) {
            2
        } else {
            1
        }
        setRunIntValue(RunDataType.WO_HUB2_OFFLINE_STATE, offlineState)
        // This length is stored, unlike in parseOfflineRemote; bytes 13 and 14 are not read.
        val remoteLength = HexUtil.bytesToInt(reply.subArray(15, 19))
        setRunIntValue(RunDataType.WO_HUB2_REMOTE_LENGTH, remoteLength)
    }
}
