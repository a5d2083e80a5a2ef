/*
 * Holds a delayed curtain command with its timestamp and mode, and builds raw motion command
 * bytes.
 */
package com.valvodor.device.impl.curtain.dto

import java.io.Serializable

class CurtainDelay : Serializable {
    var timeStamp: Long = 0
    var action: ByteArray = ByteArray(0)
    var mode: Int = 0

    companion object {
        /**
         * 获取窗帘运动命令，mode 参数不参与命令组装
         */
        fun motionCommand(
            percent1: Int,
            percent2: Int,
            mode: Int
        ): ByteArray {
            // Output is five bytes: 01 01 03, then the two percents. toByte keeps only the low
            // eight bits, so 100 becomes 0x64.
            val result = mutableListOf<Int>()
            result.add(0x01.toInt())
            result.add(0x01.toInt())
            result.add(0x03.toInt())
            result.add(percent1)
            result.add(percent2)
            return result.map { it.toByte() }.toByteArray()
        }
    }
}
