/*
 * Defines the fixed log category labels and maps any incoming tag onto them: filterTag passes a
 * tag through only when it exactly equals one of the listed labels, and otherwise returns OTHER.
 */
package com.valvodor.common.logger

object LogType {
    const val START = "APP启动"
    const val SEND_COMMAND = "发送指令"
    const val COMMAND_RESPONSE = "指令返回"
    const val NOTIFY = "notify"
    const val NETWORK_REQUEST = "网络请求"
    const val NETWORK_RESPONSE = "网络返回"
    const val EXCEPTION_CATCH = "异常捕获"
    const val OTHER = "其他类型"
    const val BLUETOOTH_CONNECT = "蓝牙连接"
    const val BLUETOOTH_DISCONNECT = "蓝牙断连"
    const val CONFIG_SSID = "配网SSID"
    const val OTA_PROCESS = "OTA过程"
    const val LOGIN_STATUS = "登录状态"
    const val DEVICE_BATTERY = "设备电量"
    const val HUB_SCAN = "hub扫描"

    /**
     * OTHER is not in this list, yet filterTag still returns it for every unmatched tag.
     */
    private val standardList = arrayListOf<String>(
        START, // 1
        SEND_COMMAND, // 2
        COMMAND_RESPONSE, // 3
        NOTIFY, // 4
        NETWORK_REQUEST, // 5
        NETWORK_RESPONSE, // 6
        EXCEPTION_CATCH, // 7
        BLUETOOTH_CONNECT, // 8
        BLUETOOTH_DISCONNECT, // 9
        CONFIG_SSID, // 10
        OTA_PROCESS, // 11
        LOGIN_STATUS, // 12
        DEVICE_BATTERY, // 13
        HUB_SCAN, // 14
    )

    /**
     * Matching is exact and case-sensitive: "hub扫描" is returned as is, while "HUB扫描", null or ""
     * all become OTHER.
     */
    fun filterTag(originalTag: String?): String {
        return if (originalTag.isNullOrEmpty()) {
            OTHER
        } else {
            if (standardList.contains(originalTag)) {
                originalTag
            } else {
                OTHER
            }
        }
    }
}
