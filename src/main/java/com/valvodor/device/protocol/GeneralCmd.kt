package com.valvodor.device.protocol

object GeneralCmd {

    const val enableNotify = "enableNotify"
    const val disableNotify = "disableNotify"
    const val readBasicInfo = "readBasicInfo"
    const val reboot = "reboot"

    val cmdMap = hashMapOf<String,ByteArray>().apply {
        put(readBasicInfo, byteArrayOf())
        put(enableNotify, byteArrayOf())
        put(disableNotify, byteArrayOf())
        put(reboot, byteArrayOf())
    }


}
