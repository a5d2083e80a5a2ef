/*
 * Turns a command key into the bytes to send. Each method looks the key up in one table
 * (BlindTiltCmd or IOSensorCmd, chosen by device type, or CommonCmd, or GeneralCmd) and returns a
 * new array with MAGIC_NUM in front. An unknown device type or key throws a plain Exception rather
 * than returning null.
 */
package com.valvodor.device.protocol

import com.valvodor.connector.abs.DeviceType

object CmdMapper {

    /**
     * Command prefix 0x57
     */
    const val MAGIC_NUM:Byte = 0x57

    /**
     * General Ext Cmd 0x0F
     */
    const val EXT_CMD:Byte = 0x0F

    /**
     * Common Command 0x00
     */
    const val COMMON_CMD:Byte = 0x00


    fun mapCmd(deviceType:String, cmdKey:String) : ByteArray {

        // The device type is compared with the DeviceType code strings, and only these two types
        // have tables here.
        val cmd = if (deviceType == DeviceType.WoBlindTilt.code) {
            BlindTiltCmd.cmdMap[cmdKey] ?: throw Exception("deviceType:${deviceType},no such cmd map with cmdKey:$cmdKey")
        } else if (deviceType == DeviceType.WoIOSensor.code) {
            IOSensorCmd.cmdMap[cmdKey] ?: throw Exception("deviceType:${deviceType},no such cmd map with cmdKey:$cmdKey")
        }  else {
            throw Exception("No such deviceType:${deviceType} for map")
        }

        // The plus operator builds a new array, so the shared table entry stays unchanged.
        return byteArrayOf(MAGIC_NUM) + cmd

    }

    @Throws(Exception::class)
    fun mapCommonCmd(cmdKey:String) : ByteArray {
        val cmd =  CommonCmd.cmdMap[cmdKey] ?: throw Exception("Common Cmd no such cmd map with cmdKey:$cmdKey")
        return byteArrayOf(MAGIC_NUM) + cmd
    }

    fun mapGeneralCmd(cmdKey: String) : ByteArray {
        val cmd =  GeneralCmd.cmdMap[cmdKey] ?: throw Exception("General Cmd no such cmd map with cmdKey:$cmdKey")
        // For example, readBasicInfo gives 0x57 0x02.
        return byteArrayOf(MAGIC_NUM) + cmd
    }

}
