/*
 * Holds the IO sensor command table that CmdMapper.mapCmd uses for WoIOSensor. Each body is
 * EXT_CMD plus one byte, so readAlarm maps to 0x57 0x0F 0x45.
 */
package com.valvodor.device.protocol

object IOSensorCmd {

    //readDPTVPDAlarm
    const val readDPTVPDAlarm = "readDPTVPDAlarm"
    //setDPTVPDAlarm
    const val setDPTVPDAlarm = ""
    //readAlarm Get
    const val readAlarm = "readAlarm"
    //setAlarm (writeSet)
    const val writeAlarm = "writeAlarm"

    val cmdMap = hashMapOf<String,ByteArray>().apply {
        put(readDPTVPDAlarm, byteArrayOf(CmdMapper.EXT_CMD,0x41))
        put(setDPTVPDAlarm, byteArrayOf(CmdMapper.EXT_CMD,0x40))
        put(readAlarm, byteArrayOf(CmdMapper.EXT_CMD,0x45))
        put(writeAlarm, byteArrayOf(CmdMapper.EXT_CMD,0x44))
    }

}
