/*
 * Writes a password to the keypad, possibly over several packets. execute joins the index, type,
 * password length and password digits into one payload and splits it into chunks of at most 11
 * bytes. createCmd adds a header and a count/position byte to each chunk. The chunks go through
 * KeypadSecurityCase in order; the first failing reply throws a BleError, and otherwise the Int
 * read at offset 2 of the last reply is returned.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

class KeypadSetPasswordCase(
    private val securityCase: KeypadSecurityCase,
) : UseCase<KeypadSetPasswordCase.Params, Int> {
    companion object {
        const val TYPE_PERMANENT = 0     //永久有效
        const val TYPE_TIME_LIMIT = 1    //限时开门
        const val TYPE_ONCE = 2          //一次性
        const val TYPE_URGENT = 3        //紧急状态
        const val TYPE_INTERVAL = 4      //时间间隔
        const val TYPE_TEST = 5          //测试状态
    }

    override suspend fun execute(input: Params): Int {
        val setPassCmd = byteArrayOf('W'.code.toByte(), 0x0F, 0x52, 0x02, 0x02)
        val dataJoint = byteArrayOf(input.index.toByte(), input.type.toByte(), input.password.size.toByte(), *input.password.toByteArray())

        val listBytes = mutableListOf<ByteArray>()
        val length = dataJoint.size
        var packSize = 11
        // Ceiling division: 6 digits make a 9-byte payload and one pack, while 9 digits make 12
        // bytes and two packs of 11 and 1.
        val packNum = if (length % packSize == 0) length / packSize else length / packSize + 1
        var valueLifeIndex = 0

        (0 until packNum).forEach { zonesIndex ->
            val tempPack = if (zonesIndex == packNum - 1) dataJoint.copyOfRange(zonesIndex * packSize, length)
            else dataJoint.copyOfRange(zonesIndex * packSize, (zonesIndex + 1) * packSize)

            val list = createCmd(setPassCmd, packNum, zonesIndex, tempPack)
            listBytes.add(list)
        }

        listBytes.forEach {
            val param = KeypadSecurityCase.Params(input.device, it)
            val result = securityCase.execute(param)
            if (result.isSuccess.not()) {
                throw BleError(result.statusCode(), "KeypadSetPasswordCase Error")
            }
            // Overwritten on each reply, so only the final packet's value is returned.
            valueLifeIndex = result.reply.getInt(2)
        }
        return valueLifeIndex
    }

    /**
     * Each Int keeps only its low 8 bits, giving one byte per digit.
     */
    private fun List<Int>.toByteArray(): ByteArray {
        val array = ByteArray(size)
        forEachIndexed { index, i ->
            array[index] = i.toByte()
        }
        return array
    }

    private fun createCmd(setPassCmd: ByteArray, packNum: Int, packIndex: Int, payload: ByteArray): ByteArray {
        // The high nibble carries packNum and the low nibble packIndex; for example, 2 packs at
        // index 1 give 0x21.
        val secondByte = ((packNum shl 4) or packIndex).toByte()
        return byteArrayOf(*setPassCmd, secondByte, *payload)
    }

    data class Params(
        val device: IDevice,
        val password: List<Int>,
        val type: Int,
        val index: Int = 255,
    )
}
