/*
 * Reads Wi-Fi and cloud connection status from device status packets and maps them to message
 * string resources. The Wi-Fi code is at byte 1 and the AWS code at byte 2, and the two code sets
 * reuse the same numbers, so the byte position decides the meaning. The lists group codes that
 * callers treat as finished or terminating states.
 */
package com.valvodor.device.impl.link.consts

import cn.valvodor.milebex.R

object NetStatus {
    const val WIFI_STATUS_STATION_IDLE = 0x30
    const val WIFI_STATUS_STATION_WRONG_PASSWORD = 0x32
    const val WIFI_STATUS_STATION_NO_AP_FOUND = 0x33
    const val WIFI_STATUS_STATION_CONNECT_FAIL = 0x34
    const val WIFI_STATUS_STATION_CONNECTING = 0x31
    const val WIFI_STATUS_STATION_GOT_IP = 0x35
    const val AWS_STATUS_IOT_OK = 0x31
    const val AWS_STATUS_IOT_IDLE = 0x30
    const val AWS_STATUS_IOT_CONNECT_FAIL = 0x32
    const val AWS_STATUS_IOT_PSUB_FAIL = 0x33
    const val AWS_STATUS_IOT_SEND_FAIL = 0x34
    val wifiFinStatus =
        listOf(WIFI_STATUS_STATION_WRONG_PASSWORD, WIFI_STATUS_STATION_NO_AP_FOUND, WIFI_STATUS_STATION_CONNECT_FAIL, WIFI_STATUS_STATION_GOT_IP)
    val wifiStatus =
        listOf(WIFI_STATUS_STATION_WRONG_PASSWORD, WIFI_STATUS_STATION_NO_AP_FOUND, WIFI_STATUS_STATION_CONNECT_FAIL)
    val terminateStatus = listOf(WIFI_STATUS_STATION_WRONG_PASSWORD, WIFI_STATUS_STATION_NO_AP_FOUND, WIFI_STATUS_STATION_CONNECTING)
    val awsFinStatus = listOf(AWS_STATUS_IOT_OK, AWS_STATUS_IOT_CONNECT_FAIL)

    /**
     * Packets of length 0 or 1 have no Wi-Fi byte and count as not connected. Bytes are
     * sign-extended, so any value of 0x80 or more becomes negative and never matches.
     */
    fun parseWifiStatus(packet: ByteArray): Boolean {
        return if (packet.size <= 1) {
            false
        } else packet[1].toInt() == WIFI_STATUS_STATION_GOT_IP
    }

    fun returnWifiStatus(packet: ByteArray): Int {
        // A missing byte falls back to the idle code rather than failing.
        return if (packet.size <= 1) WIFI_STATUS_STATION_IDLE else packet[1].toInt()
    }

    fun parseAWSStatus(packet: ByteArray): Boolean {
        // Requires at least three bytes, so a two-byte packet with Wi-Fi up still reports AWS not
        // OK.
        return if (packet.size <= 2) {
            false
        } else packet[2].toInt() == AWS_STATUS_IOT_OK
    }

    fun returnAWSStatus(packet: ByteArray): Int {
        return if (packet.size <= 2) AWS_STATUS_IOT_IDLE else packet[2].toInt()
    }

    /**
     * The AWS code is consulted only when Wi-Fi reports 0x35. For example, (0x35, 0x33) gives the
     * PSUB failure text. (0x35, 0x30), or any unknown Wi-Fi code, keeps the default AWS idle
     * string.
     */
    fun getMsg(wifiStatus: Int, awsStatus: Int): Int {
        var msg = R.string.AWS_STATUS_IOT_IDLE
        when (wifiStatus) {
            0x34 -> msg = R.string.WIFI_STATUS_STATION_CONNECT_FAIL
            0x33 -> msg = R.string.WIFI_STATUS_STATION_NO_AP_FOUND
            0x32 -> msg = R.string.WIFI_STATUS_STATION_WRONG_PASSWORD
            0x30, 0x31 -> msg = R.string.WIFI_STATUS_STATION_IDLE
            0x35 -> when (awsStatus) {
                0x31 -> msg = R.string.AWS_STATUS_IOT_OK
                0x32 -> msg = R.string.AWS_STATUS_IOT_CONNECT_FAIL
                0x33 -> msg = R.string.AWS_STATUS_IOT_PSUB_FAIL
                0x34 -> msg = R.string.AWS_STATUS_IOT_SEND_FAIL
                else -> {
                }
            }
            else -> {
            }
        }
        return msg
    }
}
