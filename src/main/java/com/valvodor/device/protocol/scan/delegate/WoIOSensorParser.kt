/*
 * Recognises the sensor by type 0x77, or 0x57 in pairing mode, and always reports pairing and
 * battery from the advertisement bytes. Readings come from the manufacturer entry keyed 2409.
 * Eleven bytes give alarm states, temperature and humidity, a twelfth byte adds one more alarm
 * state, and shorter entries add nothing.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.protocol.scan.IDeviceDataParser
import kotlin.experimental.and

/**
 * Parser: 0x77 & 0x57
 */
class WoIOSensorParser : IDeviceDataParser {

    private val typeIOSensor = 0x77.toByte()
    private val typeIOSensorAdd = 0x57.toByte()

    override fun getDeviceType(): DeviceType {
        return DeviceType.WoIOSensor
    }

    override fun isForThisType(broadcastData: ByteArray, scanRecord: ScanRecord?): Boolean {
        return ((broadcastData[0] and 127.toByte()) == typeIOSensor) || ((broadcastData[0] and 127.toByte()) == typeIOSensorAdd)
    }

    override fun getRunData(rssi: Int, mac: String, broadcastData: ByteArray, scanRecord: ScanRecord?): List<RunData> {
        val runDataArray = arrayListOf<RunData>()
        runDataArray.addAll(arrayListOf(
            RunDataPool.runData(RunDataType.WO_PAIR_MODE, boolValue = (broadcastData[0] and 127.toByte()) == typeIOSensorAdd, valueType = ValueType.BOOL),
            RunDataPool.runData(RunDataType.WO_BATTERY_LEVEL, intValue = (broadcastData[2] and 127.toByte()).toInt(), valueType = ValueType.INT) // 电池电量
        ))

        scanRecord?.manufacturerSpecificData?.let {
            for (i in 0 until  it.size()) {
                if(it.keyAt(i) == 2409) {  //  2409: 制造商广播信息
                    val data = it[it.keyAt((i))] as ByteArray
                    if (data.size < 11) continue
                    // Byte 7 packs four two-bit fields, high to low: DPT, VPD and comfort states,
                    // then battery state, each 0 to 3. For example, 0xB4 gives 2, 3, 1 and 0.
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_METER_DPT_ALARM_STATE, intValue = (data[7].toInt() and 192) shr 6, valueType = ValueType.INT))
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_METER_VPD_ALARM_STATE, intValue = (data[7].toInt() and 48) shr 4, valueType = ValueType.INT))
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_METER_COMFORT_STATE, intValue = (data[7].toInt() and 12) shr 2, valueType = ValueType.INT))
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_BATTERY_STATE, intValue = data[7].toInt() and 3, valueType = ValueType.INT))

                    // The top bits of byte 8 give the temperature and humidity alarm states. Its
                    // low nibble is reused below as the temperature's tenths.
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_TEMPERATURE_ALARM_STATE, intValue = (data[8].toInt() and 192) shr 6, valueType = ValueType.INT))
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_HUMIDITY_ALARM_STATE, intValue = (data[8].toInt() and 48) shr 4, valueType = ValueType.INT))

                    // Temperature is the low seven bits of byte 9 plus the tenths nibble, and a
                    // set bit 7 in byte 9 means positive. So 0x97 with nibble 5 gives 23.5, and
                    // 0x17 gives -23.5. A nibble above 9 is not clamped, so it can add up to 1.5.
                    var temp = ((data[9] and 127).toDouble()) + ((data[8] and 15)/10.0)
                    if((data[9].toInt() and 128) != 128) temp = -temp
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_TEMPERATURE, floatValue = temp.toFloat(), valueType = ValueType.FLOAT))

                    // Humidity is the low seven bits of byte 10, from 0 to 127.
                    runDataArray.add(RunDataPool.runData(RunDataType.WO_HUMIDITY, intValue = (data[10] and 127).toInt(), valueType = ValueType.INT))
                    if (data.size > 11){
                        // Only the low two bits of byte 11 are kept, giving 0 to 3.
                        runDataArray.add(RunDataPool.runData(RunDataType.WO_METER_AH_ALARM_STATE, intValue = (data[11] and 3).toInt(), valueType = ValueType.INT))
                    }
                }
            }
        }

        return runDataArray
    }

}
