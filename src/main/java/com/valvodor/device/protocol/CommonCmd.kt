/*
 * Holds the common command table used by CmdMapper.mapCommonCmd. Every body is COMMON_CMD followed
 * by one selector byte, so readHardwareInfo becomes 0x57 0x00 0x02 once the prefix is added.
 */
package com.valvodor.device.protocol

object CommonCmd {

    const val readHardwareInfo = "readHardwareInfo"
    const val readFirmwareInfo = "readFirmwareInfo"
    const val clearDeviceData = "clearDeviceData"
    const val syncTime = "syncTime"
    const val readDeviceTime = "readDeviceTime"
    const val setDeviceMode = "setDeviceMode"

    /**
     * Keys are the constant values above, and mapCommonCmd throws for any other key.
     */
    val cmdMap = hashMapOf<String,ByteArray>().apply {
        put(readHardwareInfo, byteArrayOf(CmdMapper.COMMON_CMD,0x02))
        put(readFirmwareInfo, byteArrayOf(CmdMapper.COMMON_CMD,0x03))
        put(clearDeviceData, byteArrayOf(CmdMapper.COMMON_CMD,0x04))
        //授时
        put(syncTime, byteArrayOf(CmdMapper.COMMON_CMD,0x05))
        //读时间
        put(readDeviceTime, byteArrayOf(CmdMapper.COMMON_CMD,0x06))

        //设置设备模式
        put(setDeviceMode, byteArrayOf(CmdMapper.COMMON_CMD,0x0d))
    }

}
