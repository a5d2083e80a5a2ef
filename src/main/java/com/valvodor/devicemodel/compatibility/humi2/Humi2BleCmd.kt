/*
 * Builds fixed-layout command frames as byte arrays and returns them; nothing here sends, parses
 * or keeps state. Every frame begins with 0x57: setters use the header 0x57 0x0f 0x43 and getters
 * 0x57 0x0f 0x44, each followed by one sub-command byte and, for setters, a payload, while timer
 * queries use 0x57 0x08. Integer arguments pass through toByte, which keeps only the low 8 bits,
 * so 300 goes out as 0x2C.
 */
package com.valvodor.devicemodel.compatibility.humi2

import com.valvodor.common.util.HexUtil
import java.nio.ByteBuffer
import kotlin.experimental.and
import kotlin.experimental.or

object Humi2BleCmd {

    /**
     * Because humiValue follows the defaulted level, a caller that wants level 0 must pass
     * humiValue by name, e.g. setModel(2, humiValue = 50), which gives the 7-byte frame 57 0f 43
     * 02 02 00 32.
     */
    fun setModel(
        model: Int,
        level: Int = 0,humiValue:Int
    ): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x02, model.toByte(),level.toByte(),humiValue.toByte())
    }

    fun setDelay(
        enable: Int,//是否开启空净
        time: Long, //空净时长
        state: Int,//是否开启加湿器
        model: Int,//加湿器工作模式
        humiValue: Int,//加湿器湿度值
    ): ByteArray {
        // The spread time adds eight bytes, so the frame is 16 bytes long: 4 header bytes, enable,
        // 8 time bytes, then state, model and humiValue.
        return byteArrayOf(
            0x57,
            0x0f,
            0x43,
            0x06,
            enable.toByte(),
            *time.toByteArray(),
            state.toByte(),
            model.toByte(),
            humiValue.toByte()
        )
    }

    /**
     * ByteBuffer writes big-endian by default, so 300L becomes 00 00 00 00 00 00 01 2C.
     */
    fun Long.toByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(java.lang.Long.BYTES)
        buffer.putLong(this)
        return buffer.array()
    }

    fun setCustomAirDrying(repeat:List<Boolean>,hour:Int,min:Int):ByteArray{
        return byteArrayOf(0x57,0x0f,0x43,0x0a,0x03,getRepeatDay(repeat.toBooleanArray()),hour.toByte(),min.toByte())
    }

    // 周重复指令转换,全部未选中时返回 0x80
    fun getRepeatDay(repeat: BooleanArray): Byte {
        var repeatDay: Byte = 0
        val repeatArray = ByteArray(7)
        var check0 = true
        // Index i sets bit 6 - i, so index 0 maps to 0x40 and index 6 to 0x01, and [true, false,
        // false, false, false, false, true] gives 0x41; an array longer than seven entries throws
        // at index 7 because repeatArray holds only seven bytes.
        for (i in repeat.indices) {
            repeatArray[i] = if (repeat[i]) (1 shl 6 - i).toByte() else 0
            if (repeat[i]) check0 = false
        }
        for (b in repeatArray.indices) {
            repeatDay = (repeatDay or repeatArray[b])
        }
        // An empty array also leaves check0 true and yields 0x80.
        return if (check0) 0b10_000_000.toByte() else repeatDay
    }

    fun getState() = byteArrayOf(0x57, 0x0f, 0x44, 0x01)

    fun getHumiProtection() = byteArrayOf(0x57, 0x0f, 0x44, 0x02)


    //空净
    fun getDelay() = byteArrayOf(0x57, 0x0f, 0x44, 0x03)

    fun getFog() = byteArrayOf(0x57, 0x0f, 0x44, 0x04)

    // 童锁
    fun getChildLock() = byteArrayOf(0x57, 0x0f, 0x44, 0x05)

    fun getMeterState() = byteArrayOf(0x57, 0x0f, 0x44, 0x06)

    //故障
    fun getExceptionState() = byteArrayOf(0x57, 0x0f, 0x44, 0x07)

    fun getWaterLevel() = byteArrayOf(0x57, 0x0f, 0x44, 0x08)
    // 灯光，音量
    fun getLightAndSound() = byteArrayOf(0x57, 0x0f, 0x44, 0x09)

    //滤芯信息
    fun getFilterElement() = byteArrayOf(0x57, 0x0f, 0x44, 0x0a)

    fun getAutoAirDrying() = byteArrayOf(0x57, 0x0f, 0x44, 0x0c)

    fun getWarn() = byteArrayOf(0x57, 0x0f, 0x44, 0x0d)
    fun getNotBother() = byteArrayOf(0x57, 0x0f, 0x44, 0x0e)

    //读取公共信息
    fun getCommonState() = byteArrayOf(0x57, 0x0f, 0x44, 0x81.toByte())

    //定时周期获取
    fun getTimerNum() = byteArrayOf(0x57, 0x08, 0x02)

    //定时查询
    fun getTimerIndex(index: Int): ByteArray {
        // The index goes into the high nibble and 0x05 into the low one, so index 2 gives 0x25; an
        // index of 16 or more loses its upper bits when narrowed.
        return byteArrayOf(0x57, 0x08, (((index shl 4) or 0x05).toByte()))
    }

    // 自动风干
    fun setAirDrying(value: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x0a, value.toByte())
    }

    //童锁开关
    fun setChildLock(value: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x05, value.toByte())
    }

    // 滤芯重置
    fun setFilterElement(value: Int): ByteArray {
        return byteArrayOf(0x57,0x0f,0x43, 0x09, value.toByte())
    }

    //加雾水量
    fun setFog(value: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x04, value.toByte())
    }

    fun setHumiProtection(state: Int, value: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x03, state.toByte(), value.toByte())
    }

    //tips灯是否同步
    fun setLight(statue: Int, value: Int): ByteArray {
        // statue is shifted left three bits and ORed with value, so statue 1 and value 5 give
        // 0x0D; a value above 7 spills into the bits that hold statue.
        return byteArrayOf(
            0x57,
            0x0f,
            0x43,
            0x07,
            ((statue shl 3).toByte() or value.toByte())
        )
    }

    // 免打扰
    fun setNotBother(
        enable: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int
    ): ByteArray {
        return byteArrayOf(
            0x57,
            0x0f,
            0x43,
            0x0e,
            if (enable) 0x01 else 0x00,
            startHour.toByte(),
            startMin.toByte(),
            endHour.toByte(),
            endMin.toByte()
        )
    }




    //音量
    fun setSound(value: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x08, value.toByte())
    }

    //开关
    fun setSwitch(state: Int): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x01, state.toByte())
    }

    //弹窗提示
    fun setWarn(open: Boolean): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x0b, if (open) 0x01 else 0x00)
    }

    fun clearBindDevice(): ByteArray {
        return byteArrayOf(0x57, 0x0f, 0x43, 0x0d, 0x00)
    }

    fun setBindDevice(type:String,mac:String):ByteArray{
        // String.toByte parses type as a decimal number, so "3" becomes 0x03 and a non-numeric
        // string throws NumberFormatException; the bytes from HexUtil.hexToBytes(mac) follow it.
        return byteArrayOf(0x57, 0x0f, 0x43, 0x0d, type.toByte(),*HexUtil.hexToBytes(mac))
    }
}
