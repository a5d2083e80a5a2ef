package com.valvodor.device.protocol

object GeneralCmd {

    const val enableNotify = "enableNotify"
    const val disableNotify = "disableNotify"
    const val readBasicInfo = "readBasicInfo"
    const val reboot = "reboot"

    val cmdMap = hashMapOf<String,ByteArray>().apply {
        put(readBasicInfo, byteArrayOf(0x02))
        //开启通知: 时间单位, 间隔, 0xFF 0xFF, 通知时读取的指令 (同 lockSetNotify)
        put(enableNotify, byteArrayOf(0x0E, 0x01))
        put(disableNotify, byteArrayOf(0x0E, 0x00))
        //同 resetDevice, 之后轮询工作模式
        put(reboot, byteArrayOf(CmdMapper.COMMON_CMD, 0x0D, 0x04))
    }


}
