/*
 * Builds the byte commands exchanged with the ceiling light, and keeps no state between calls.
 * Every command begins with a three-byte header that differs between SET and GET only in its last
 * byte, followed by a selector byte and its parameters. Light control is assembled by addCmd into
 * an array of precomputed length, while the other commands are joined with ByteArray plus.
 * setCeilingSchedule ORs type with index shifted four bits and keeps seven repeat bits, sending
 * 0x80 when none are set. It then splits timeStamp into hours and minutes, so 27000 gives 7 and
 * 30, and appends item.action.
 */
package com.valvodor.device.impl.ceilinglight.utils

import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.bean.ControlChannel
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.bean.LightType
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.remote.tool.WoUtils

/**
 * desc：吸顶灯指令类
 */
object CeilingCmdGenerator {

    /** 公共的 SET 指令头 */
    fun commonSetCmd(): ByteArray {
        return byteArrayOf(
            0x57.toByte(),
            0x0F.toByte(),
            0x54.toByte()
        )
    }

    /** 公共的 GET 指令头 */
    fun commonGetCmd(): ByteArray {
        return byteArrayOf(
            0x57.toByte(),
            0x0F.toByte(),
            0x55.toByte()
        )
    }

    /**
     * 设置灯的参数
     */
    fun controlLightCmd(ceilingBean: CeilingBean): ByteArray {
        // The header is followed by five light bytes and then the cw bytes.
        val setCmd = commonSetCmd()
        // NightLight always sends 0x14 as brightness. Otherwise brightness keeps only its low
        // eight bits, so 200 goes out as 0xC8.
        val light = byteArrayOf(
            0x01.toByte(),
            ceilingBean.status.cmd,
            ceilingBean.type.cmd,
            ceilingBean.channel.cmd,
            if (ceilingBean.type == LightType.NightLight) 0x14.toByte() else ceilingBean.brightness.toByte(),
            )
        // cw is written as at least four lowercase hex digits, so 4600 becomes "11f8". Values
        // above 65535 produce more digits.
        val reh = String.format("%04x", ceilingBean.cw)
        val repChar: ByteArray = WoUtils.hexStringToByteArray(reh)
        // The length comes from the actual pieces, so it matches whatever hexStringToByteArray
        // returns.
        val length = setCmd.size + 5 + repChar.size
        return addCmd(length, setCmd, light, repChar)
    }

    /**
     * 控制开关指令
     */
    fun controlLightSwitch(statue: LightStatus, lightType: LightType = LightType.Previous,channel: ControlChannel = ControlChannel.APP, bri: Int = 255, cw:Int = 65535): ByteArray {
        val setCmd = commonSetCmd()
        // The defaults of 255 brightness and 65535 cw put 0xFF and "ffff" in those fields.
        val switch = byteArrayOf(
            0x01.toByte(),
            statue.cmd,
            lightType.cmd,
            channel.cmd,
            if (bri != 255) bri.toByte() else 0xFF.toByte(),
        )
        val reh = String.format("%04x", cw)
        val repChar: ByteArray = WoUtils.hexStringToByteArray(reh)
        val length = setCmd.size + switch.size + repChar.size
        return addCmd(length, setCmd, switch, repChar)
    }

    /**
     * 组合指令
     */
    private fun addCmd(length: Int, vararg command: ByteArray): ByteArray {
        // Pieces are copied back to back in argument order. length must be at least their total
        // size or arraycopy throws, and any extra space stays zero.
        val bArr = ByteArray(length)
        var i = 0
        for (temp in command) {
            System.arraycopy(temp, 0, bArr, i, temp.size)
            i += temp.size
        }
        return bArr
    }

    /**
     * 新建长度为 payloadLen + 1 的 packet
     * @param funcArray 对应功能 + 参数部分，拷贝到 packet 开头
     */
    fun newPacket(funcArray: ByteArray, payloadLen: Int): ByteArray {
        // The packet starts zero-filled, and funcArray must be no longer than payloadLen + 1.
        val packet = ByteArray(payloadLen + 1)
        System.arraycopy(funcArray, 0, packet, 0, funcArray.size)
        return packet
    }

    /** 获取状态的 REQ Action*/
    fun getStatusREQPacket(): ByteArray {
        // The status request is the GET header plus the single byte 0x81.
        return commonGetCmd() + byteArrayOf(0x81.toByte())
    }



    /**
     * The three-byte GET header and a payloadLen of 4 give a five-byte packet, and its last two
     * bytes are set here.
     */
    fun getScheduleNum() = newPacket(commonGetCmd(), 4).also {
        it[it.size - 2] = 0x02
        it[it.size - 1] = 0x01
    }

    /**
     * shl and or bind left to right, so index 3 gives (3 shl 4) or 2 = 0x32.
     */
    fun getScheduleDetail(index: Int) = commonGetCmd() + byteArrayOf(
        0x02.toByte(),
        (index shl 4 or 2).toByte()
    )


    /**
     * 定时预约
     */
    fun setCeilingSchedule(type: Int, index: Int, item: ScheduleItem) = commonSetCmd() + byteArrayOf(
        0x02,  // 代表定时
        (type or (index shl 4)).toByte(),
        if (item.enable) 0x01 else 0x00,
        (HexUtil.boolArray2Int(item.repeat.toBooleanArray(),true) and 0x7F).toByte().let { if (it == 0x00.toByte()) 0x80.toByte() else it},
        (item.timeStamp / 3600).toByte(),
        ((item.timeStamp - (item.timeStamp / 3600) * 3600) / 60).toByte()
    ) + item.action

    /**
     * 设置延时
     */
    fun setDelay(open: Boolean, time: Long): ByteArray {
        val bArr = ByteArray(4)
        // Takes bytes 4 to 7 of BulbCommandUtil.toBytes(time), so that array must hold at least
        // eight bytes.
        System.arraycopy(BulbCommandUtil.toBytes(time), 4, bArr, 0, 4)
        val packet = commonSetCmd() + byteArrayOf(
            0x02.toByte(),//delay类型
            0x04.toByte(),//设备类型
            0x01.toByte()//设备ID
        ) + bArr + byteArrayOf(if (open) 0x01.toByte() else 0x02.toByte())//开关
        // The last byte is 0x01 to open and 0x02 otherwise.
        return packet
    }

    /**
     * 声音反馈 0x03 0x01 00 0x01(on) 0x02(off)
     */
    fun setVoice(open: Boolean): ByteArray {
        return commonSetCmd() + byteArrayOf(
            0x03.toByte(),//声音状态
            0x01.toByte(),//指令长度
            if (!open) 0x02.toByte() else 0x01.toByte()
        )
    }

    /**
     * 设置开关机状态
     */
    fun setPowerStatus(status: Int): ByteArray {
        // status keeps only its low eight bits.
        return commonSetCmd() + byteArrayOf(
            0x03.toByte(),//开关机状态
            0x02.toByte(),//指令长度
            status.toByte()
        )
    }

    /**
     * 获取延时的指令
     */
    fun getDelay(): ByteArray {
        // getDelay, getVoice and getPowerStatus reuse the selector bytes of setDelay, setVoice and
        // setPowerStatus under the GET header.
        return commonGetCmd() + byteArrayOf(
            0x02.toByte(),//获取延时的指令
            0x04.toByte()//指令长度
        )
    }

    fun getVoice(): ByteArray {
        return commonGetCmd() + byteArrayOf(
            0x03.toByte(),//获取声音的指令
            0x01.toByte()//指令长度
        )
    }

    /**
     * 获取开关机状态
     */
    fun getPowerStatus(): ByteArray {
        return commonGetCmd() + byteArrayOf(
            0x03.toByte(),//获取开关机状态的指令
            0x02.toByte()//指令长度
        )
    }

    /**
     * 获取展平的状态
     */
    fun getFoldCmd(): ByteArray {
        // Only one byte follows the header here.
        return commonGetCmd() + byteArrayOf(
            0x04.toByte()
        )
    }

}
