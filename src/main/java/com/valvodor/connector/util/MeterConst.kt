/*
 * Shared constants for limits, alarm flags, units, calibration kinds and device-name validation.
 */
package com.valvodor.connector.util

object MeterConst {

    const val HUB2_LIGHT_MIN = 1
    const val HUB2_LIGHT_MAX = 20

    const val ALARM_ENABLE = 1
    /**
     * ALARM_DISABLE and ALARM_STATE_NONE share 0, so an int alone doesn't tell which group it
     * belongs to.
     */
    const val ALARM_DISABLE = 0
    const val ALARM_MIDDLE_ENABLE = 2
    const val ALARM_STATE_NONE = 0
    const val ALARM_STATE_LOW = 1
    const val ALARM_STATE_HIGH = 2
    const val ALARM_STATE_MIDDLE = 3

    const val TEMP_MIN = -20
    const val TEMP_MAX = 80
    const val HUMI_MIN = 1
    const val HUMI_MAX = 99

    const val TEMP_UNIT_C = 0
    const val TEMP_UNIT_F = 1


    const val symbolC = "°C"
    const val symbolF = "°F"
    const val symbolKPa = "kPa"
    const val symbolP = "%"
    const val symbolGM = "g/m³"

    const val HUMI_UNIT_P = 0
    const val HUMI_UNIT_G = 1

    const val calibrationTemp = 1
    const val calibrationHumi = 2

    /**
     * A character class matching /, : and ：, *, ? and ？, straight and curly double quotes, <, >
     * and |.
     */
    const val deviceNameReg="[/：:*？?“”\"<>|]"


    const val COMFORT_STATE_C = 0
    const val COMFORT_STATE_D = 1
    const val COMFORT_STATE_W = 2
    const val COMFORT_STATE_N = 3
}
