/*
 * Holds one-byte device type codes as compile-time constants, plus one list grouping the
 * ceiling-light codes. Most codes come in pairs where the _ADD variant differs from the other by
 * 0x20, the ASCII case bit, so 'u' 0x75 pairs with 'U' 0x55. No two constants share a value, and
 * every value is at most 126, so toByte() never wraps to a negative byte.
 */
package com.valvodor.device.consts

object DeviceByteType {
    /**
     * 蓝牙设备底层类型
     */
    const val WO_BLE_TYPE_HUMI2 = 35.toByte()
    /**
     * Pairs below the letter range keep the same 0x20 gap: HUMI2 is 35 and its _ADD is 3, and 33/1
     * and 34/2 work the same way.
     */
    const val WO_BLE_TYPE_HUMI2_ADD = 3.toByte()
    const val WO_BLE_TYPE_THERMOSTAT = 33.toByte()
    const val WO_BLE_TYPE_THERMOSTAT_ADD = 1.toByte()
    const val WO_BLE_TYPE_OSC_2K = 34.toByte()
    const val WO_BLE_TYPE_OSC_2K_ADD = 2.toByte()
    const val WO_BLE_TYPE_OSC = 97.toByte()
    const val WO_BLE_TYPE_FAN_NORMAL = 102.toByte()
    const val WO_BLE_TYPE_OSC_ADD = 65.toByte()
    const val WO_BLE_TYPE_METER_NORMAL = 84.toByte()
    /**
     * In this pair the order is reversed: the normal meter code 84 is 'T', and the _ADD code 116
     * is 't', which is 0x20 higher rather than lower.
     */
    const val WO_BLE_TYPE_METER_ADD = 116.toByte()
    const val WO_BLE_TYPE_LOCK_PRO = 36.toByte()
    const val WO_BLE_TYPE_LOCK_PRO_ADD = 4.toByte()
    const val WO_BLE_TYPE_METER_PLUS = 105.toByte()
    const val WO_BLE_TYPE_METER_PLUS_ADD = 73.toByte()
    /**
     * Has no _ADD partner, and its 0x20 partner 0x68 is not used by any constant here.
     */
    const val WO_BLE_TYPE_HAND = 0x48.toByte()//'H'
    const val WO_BLE_TYPE_PLUG_US = 103.toByte()
    const val WO_BLE_TYPE_PLUG_US_ADD = 71.toByte()
    /**
     * Partner of WO_BLE_TYPE_FAN_NORMAL (102, 'f'), 0x20 lower.
     */
    const val WO_BLE_TYPE_FAN_ADD = 70.toByte()
    const val WO_BLE_TYPE_PLUG_JP = 106.toByte()
    const val WO_BLE_TYPE_PLUG_JP_ADD = 74.toByte()
    const val WO_BLE_TYPE_LINK = 108.toByte()
    const val WO_BLE_TYPE_LINK_ADD = 76.toByte()
    const val WO_BLE_TYPE_BULB = 0x75.toByte() // 'u'
    const val WO_BLE_TYPE_BULB_ADD = 0x55.toByte() // 'U'
    const val WO_BLE_TYPE_BUTTON = 0x62.toByte() // 'b'
    const val WO_BLE_TYPE_BUTTON_ADD = 0x42.toByte() // 'B'
    const val WO_BLE_TYPE_MOTIONSENSOR = 115.toByte()
    const val WO_BLE_TYPE_MOTIONSENSOR_ADD = 0x53.toByte() // 'S'
    const val WO_BLE_TYPE_CONTACTSENSOR = 100.toByte()
    const val WO_BLE_TYPE_CONTACTSENSOR_ADD = 0x44.toByte() // 'D'
    const val WO_BLE_TYPE_HUMIDIFIER = 101.toByte()
    const val WO_BLE_TYPE_HUMIDIFIER_ADD = 0x45.toByte() // 'E'
    const val WO_BLE_TYPE_BLIND_TILT = 120.toByte()
    const val WO_BLE_TYPE_BLIND_TILT_ADD = 0x58.toByte() // 'X'
    const val WO_BLE_TYPE_STRIP_LIGHT = 114.toByte()
    const val WO_BLE_TYPE_STRIP_LIGHT_ADD = 0x52.toByte() // 'R'
    const val WO_BLE_TYPE_CEILING_LIGHT = 113.toByte()
    const val WO_BLE_TYPE_CEILING_LIGHT_ADD = 0x51.toByte() // 'Q'
    const val WO_BLE_TYPE_CEILING_LIGHT_PRO = 110.toByte()
    const val WO_BLE_TYPE_CEILING_LIGHT_PRO_ADD = 0x4E.toByte() // 'N'
    /**
     * An ordinary List<Byte>, not a const, built when the object initialises. It holds both the
     * normal and _ADD codes of both ceiling models, so a membership test matches either variant.
     */
    val ceilingByteTypes = listOf(
        WO_BLE_TYPE_CEILING_LIGHT_PRO,
        WO_BLE_TYPE_CEILING_LIGHT_PRO_ADD,
        WO_BLE_TYPE_CEILING_LIGHT,
        WO_BLE_TYPE_CEILING_LIGHT_ADD
    ) //吸顶灯

    const val WO_BLE_TYPE_LINK_PLUS = 112.toByte()
    const val WO_BLE_TYPE_LINK_PLUS_ADD = 80.toByte() // 'P'

    const val WO_BLE_TYPE_SMART_LOCK = 111.toByte()
    const val WO_BLE_TYPE_SMART_LOCK_ADD = 79.toByte() // 'O'

    /**
     * 126 and 94 keep the 0x20 gap outside the letter range.
     */
    const val WO_BLE_TYPE_FAN2 = 126.toByte()
    const val WO_BLE_TYPE_FAN2_ADD = 94.toByte()

    const val WO_BLE_TYPE_IO_SENSOR = 0x77.toByte() // 'w'
    const val WO_BLE_TYPE_IO_SENSOR_ADD = 0x57.toByte() // 'W'

    const val WO_BLE_TYPE_KEYPAD_TOUCH = 0x79.toByte() // 'y'
    const val WO_BLE_TYPE_KEYPAD_TOUCH_ADD = 0x59.toByte() // 'Y'
    const val WO_BLE_TYPE_CURTAIN = 0x63.toByte() // 'c'
    const val WO_BLE_TYPE_CURTAIN_ADD = 0x43.toByte() // 'C'

    const val WO_BLE_TYPE_KEYPAD = 107.toByte()
    const val WO_BLE_TYPE_KEYPAD_ADD = 75.toByte()

    const val WO_BLE_TYPE_CURTAIN3 = 0x7B.toByte()
    const val WO_BLE_TYPE_CURTAIN3_ADD = 0x5B.toByte()

    const val WO_BLE_TYPE_SWEEPER = 0x7A.toByte()
    const val WO_BLE_TYPE_SWEEPER_ADD = 0x5A.toByte()

    const val WO_BLE_TYPE_VACUUM_HOST = 0x7D.toByte()
    const val WO_BLE_TYPE_VACUUM_HOST_ADD = 0x5D.toByte()


    /**
     * These pairs sit in the low range again: 0x25/0x05 and 0x26/0x06, still 0x20 apart.
     */
    const val WO_BLE_TYPE_LINK_MATTER = 0x25.toByte()
    const val WO_BLE_TYPE_LINK_MATTER_ADD = 0x05.toByte()
    const val WO_BLE_TYPE_WATERDETECTOR = 0x26.toByte()
    const val WO_BLE_TYPE_WATERDETECTOR_ADD = 0x06.toByte()
    const val WO_BLE_TYPE_LINK_PRO = 0x76.toByte()
    const val WO_BLE_TYPE_LINK_PRO_ADD = 0x56.toByte()

    /**
     * When adding a code, check both the value and its 0x20 partner against every value above.
     */
    const val WO_BLE_TYPE_LINK_MINI = 0x6D.toByte()
    const val WO_BLE_TYPE_LINK_MINI_ADD = 0x4D.toByte()

}
