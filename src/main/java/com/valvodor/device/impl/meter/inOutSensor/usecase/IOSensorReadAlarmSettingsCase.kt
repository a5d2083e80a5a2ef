/*
 * Reads a sensor's alarm settings over the device link and unpacks the reply bytes into the alarm
 * fields of the sensor object. execute sends the "readAlarm" command for the device type, and
 * parses only if the send succeeded. The parse walks reply indices 1 through 19 in a fixed layout.
 * Two private helpers split packed bytes: one into a 7-bit integer and a sign flag, one into low
 * and high nibbles. Any send or parse failure is logged and becomes false.
 */
package com.valvodor.device.impl.meter.inOutSensor.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.toWoIOSensorDevice
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.usecase.UseCase

/**
 * read IOSensor alarm settings
 */
class IOSensorReadAlarmSettingsCase : UseCase<DeviceParams, Boolean> {

  override suspend fun execute(input: DeviceParams): Boolean {
    val cmd = CmdMapper.mapCmd(input.device.devType, "readAlarm")
    val result = WoIOSensorDevice.sendDeviceData(input, cmd)
    if (!result.isSuccess()) {
      Logger.d("IOSensor read alarm settings failed")
      return false
    }

    try {
      val bleDevice = input.device.toWoIOSensorDevice()
      bleDevice.apply {
        val data = result.reply
        // temperature enable
        val tmpEnable = data[1].toInt()
        // Bits 0-2 of byte 1 are the temperature low, high and range enables, and bits 4-6 are the
        // humidity ones; bit 3 is not read. The infix and binds tighter than ==, so each line
        // masks before it compares.
        this.tempLAEnable = tmpEnable and 0b1 == 0b1
        this.tempHAEnable = tmpEnable and 0b10 == 0b10
        this.tempRAEnable = tmpEnable and 0b100 == 0b100

        // humi enable
        this.humiLAEnable = tmpEnable and 0b10000 == 0b10000
        this.humiHAEnable = tmpEnable and 0b100000 == 0b100000
        this.humiRAEnable = tmpEnable and 0b1000000 == 0b1000000

        // temperature HA integer and sign
        val (tempHAInt, isHAPositive) = parseTempDPTIntData(data[2])

        // humi HA value
        this.humiHAValue = data[3].toInt() and 0b01111111

        // temperature LA / HA decimals
        val (tempLAFloat, tempHAFloat) = parseTwoInOneData(data[4])

        // temperature LA integer and sign
        val (tempLAInt, isLAPositive) = parseTempDPTIntData(data[5])

        // temperature HA value
        val tempHAValue = tempHAInt + tempHAFloat / 10.0f
        // Byte 2 holds the high integer and its sign, and the high nibble of byte 4 holds tenths.
        // For example, 0x99 and 0x53 give 25 + 5/10 = 25.5, positive.
        this.tempHAValue = if (isHAPositive) tempHAValue else -tempHAValue

        // temperature LA value
        val tempLAValue = tempLAInt + tempLAFloat / 10.0f
        // The low value reuses the low nibble of byte 4. With 0x05 in byte 5 and 0x53 in byte 4,
        // the result is -(5 + 3/10) = -5.3.
        this.tempLAValue = if (isLAPositive) tempLAValue else -tempLAValue

        // humi LA value
        this.humiLAValue = data[6].toInt() and 0b01111111

        // dpt HA integer and sign, dpt decimals, dpt LA integer and sign
        val (dptHAInt, dptHAPositive) = parseTempDPTIntData(data[7])
        // dpt uses the same layout as temperature: bytes 7 and 9 carry the sign and integer, and
        // byte 8 packs the two tenths digits.
        val (dptLAFloat, dptHAFloat) = parseTwoInOneData(data[8])
        val (dptLAInt, dptLAPositive) = parseTempDPTIntData(data[9])

        // dpt HA value
        val dptHAValue = dptHAInt + dptHAFloat / 10.0f
        this.dptHAValue = if (dptHAPositive) dptHAValue else -dptHAValue

        // dpt LA value
        val dptLAValue = dptLAInt + dptLAFloat / 10.0f
        this.dptLAValue = if (dptLAPositive) dptLAValue else -dptLAValue

        // vpd decimals
        val vpdHAFloat = data[10].toInt() and 0b01111111
        val vpdLAFloat = data[11].toInt() and 0b01111111
        // vpd LA / HA integers
        val (vpdLAInt, vpdHAInt) = parseTwoInOneData(data[12])

        // vpd HA value
        this.vpdHAValue = 1.0f * vpdHAInt + vpdHAFloat / 100.0f

        // vpd LA value
        this.vpdLAValue = 1.0f * vpdLAInt + vpdLAFloat / 100.0f

        val tempSensorType = data[13].toInt()
        // Bits 0 and 1 of byte 13 are reduced to 0/1 flags and only feed the absHumi enables
        // below. Bits 2-7 map directly to the dpt and vpd enables.
        val tempSensorUnit = if (tempSensorType and 0b1 == 1) 1 else 0
        val tempSensitizer = if (tempSensorType and 0b10 == 0b10) 1 else 0
        this.dptLAEnable = tempSensorType and 0b100 == 0b100
        this.dptHAEnable = tempSensorType and 0b1000 == 0b1000
        this.dptRAEnable = tempSensorType and 0b10000 == 0b10000
        this.vpdLAEnable = tempSensorType and 0b100000 == 0b100000
        this.vpdHAEnable = tempSensorType and 0b1000000 == 0b1000000
        this.vpdRAEnable = tempSensorType and 0b10000000 == 0b10000000

        // The absHumi low and high enables both follow bit 0 of byte 13, and the range enable
        // follows bit 1.
        this.absHumiLAEnable = tempSensorUnit != 0
        this.absHumiHAEnable = tempSensorUnit != 0
        this.absHumiRAEnable = tempSensitizer != 0

        // absolute humidity HA value
        val absHumiHAInt = data[14].toInt() and 0b01111111
        val absHumiHAFloat = data[15].toInt() and 0b01111111
        // The absHumi value is a 7-bit integer plus a 7-bit hundredths byte. Bytes 14 and 15 hold
        // the high value, and bytes 16 and 17 hold the low value.
        this.absHumiHAValue = 1.0f * absHumiHAInt + absHumiHAFloat / 100.0f

        // absolute humidity LA value
        val absHumiLAInt = data[16].toInt() and 0b01111111
        val absHumiLAFloat = data[17].toInt() and 0b01111111
        this.absHumiLAValue = 1.0f * absHumiLAInt + absHumiLAFloat / 100.0f

        // Byte 18 packs four 2-bit states: vpd in bits 0-1, dpt in 2-3, h in 4-5 and t in 6-7. The
        // masks drop the sign extension from toInt.
        val alarmType = data[18].toInt()
        // vpd alarm state
        this.vpdAlarmState = alarmType and 0b00000011
        // dpt alarm state
        this.dptAlarmState = (alarmType and 0b00001100).shr(2)
        // h alarm state
        this.hAlarmState = (alarmType and 0b00110000).shr(4)
        // t alarm state
        this.tAlarmState = (alarmType and 0b11000000).shr(6)

        // absolute humi alarm state
        this.absHumiAlarmState = data[19].toInt() and 0b00000011
      }
    } catch (e: Throwable) {
      // A reply too short for index 19 throws here. Fields assigned before the failing index keep
      // their new values on bleDevice.
      Logger.d("IOSensor parse alarm settings failed:${e.message}")
      return false
    }

    return true
  }

  /**
   * Example: 0x85 gives (5, true) and 0x05 gives (5, false). A clear top bit means negative.
   */
  private fun parseTempDPTIntData(data: Byte): Pair<Int, Boolean> {
    // bits 0-6 -> integer part, bit 7 -> sign (1 -> positive, 0 -> negative)
    val intData = data.toInt() and 0b01111111
    val isPositive = (data.toInt() and 0b10000000) == 0b10000000
    return Pair(intData, isPositive)
  }

  /**
   * Example: 0x53 gives (3, 5). The low nibble goes to LA and the shifted high nibble goes to HA.
   */
  private fun parseTwoInOneData(data: Byte): Pair<Int, Int> {
    // [0-4) -> LA part
    val floatLAData = data.toInt() and 0b00001111
    // [4-8) -> HA part
    val floatHAData = data.toInt() and 0b11110000
    return Pair(floatLAData, floatHAData.shr(4))
  }
}
