/*
 * Converts between bytes, hex text, integers and bit flags, and makes short random tags and CRC32
 * checksums. Parsing goes through hexToBytes. hexStringToByteArray checks the input first, so it
 * returns null instead of throwing. The boolean-array helpers pack flags into an Int bit by bit.
 */
package com.valvodor.common.util

import java.util.Random
import java.util.zip.CRC32

/**
 * 十六进制与字节转换。多字节数值一律大端（高位在前）。
 */
object HexUtil {
    private const val BASE62 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
    private val random = Random()

    /**
     * 两位随机 Base62 字符，用作会话/消息序号
     */
    @JvmStatic
    @JvmName("randomBase62")
    fun getRandomBase62Bytes(): String {
        val chars = CharArray(2)
        // Each character is drawn independently from 62, which gives 3844 possible tags, so
        // repeats can occur.
        chars[0] = BASE62[random.nextInt(BASE62.length)]
        chars[1] = BASE62[random.nextInt(BASE62.length)]
        return String(chars)
    }

    val randomBase62Bytes: String
        get() = getRandomBase62Bytes()

    @JvmStatic
    @JvmOverloads
    fun bytesToHex(bytes: ByteArray?, upperCase: Boolean = true): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as "FF".
            sb.append(String.format(if (upperCase) "%02X" else "%02x", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String = bytesToHex(bytes)

    @JvmStatic
    fun byteToHex(b: Byte): String = String.format("%02X", b.toInt() and 0xFF)

    /**
     * MAC 字节转为无分隔的大写十六进制，如 AABBCCDDEEFF
     */
    @JvmStatic
    fun macToHex(mac: ByteArray?): String = bytesToHex(mac)

    /** 非法字符抛出 IllegalArgumentException；奇数长度时末位舍去 */
    @JvmStatic
    fun hexToBytes(hex: String?): ByteArray {
        if (hex == null) return ByteArray(0)
        // Spaces and colons are removed first, so "AA:BB" and "AA BB" both give two bytes.
        val clean = hex.replace(" ", "").replace(":", "")
        val result = ByteArray(clean.length / 2)
        for (i in result.indices) {
            val high = Character.digit(clean[i * 2], 16)
            val low = Character.digit(clean[i * 2 + 1], 16)
            // Character.digit returns -1 for a non-hex character. The error message shows the
            // original input.
            require(high >= 0 && low >= 0) { "not hex: $hex" }
            result[i] = ((high shl 4) or low).toByte()
        }
        return result
    }

    /** 非十六进制或奇数长度时返回 null */
    @JvmStatic
    fun hexStringToByteArray(hex: String?): ByteArray? {
        if (hex == null) return null
        val clean = hex.replace(" ", "")
        // Odd length is rejected here instead of truncated. Only spaces are removed, so "AA:BB"
        // returns null.
        if (clean.length % 2 != 0 || clean.any { Character.digit(it, 16) < 0 }) return null
        return hexToBytes(clean)
    }

    @JvmStatic
    fun hexToAscii(hex: String): String = String(hexToBytes(hex), Charsets.US_ASCII)

    @JvmStatic
    fun strToByteArray(str: String?): ByteArray = str?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)

    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int {
        var value = 0
        for (b in bytes) {
            // Each byte is shifted in at the bottom, so with more than 4 bytes only the last 4
            // remain. For example, 01 02 gives 258.
            value = (value shl 8) or (b.toInt() and 0xFF)
        }
        return value
    }

    @JvmStatic
    fun bytesToLong(bytes: ByteArray): Long {
        var value = 0L
        for (b in bytes) {
            value = (value shl 8) or (b.toLong() and 0xFF)
        }
        return value
    }

    /**
     * Each shifted value keeps its low 8 bits, so 258 gives 00 00 01 02.
     */
    @JvmStatic
    fun intToBytes(value: Int): ByteArray = byteArrayOf(
        (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte()
    )

    /** 低 32 位（如 Unix 秒）转 4 字节 */
    @JvmStatic
    fun longToBytes(value: Long): ByteArray = intToBytes(value.toInt())

    /** 字符串 CRC32 的 4 字节 */
    @JvmStatic
    fun crc32(str: String): ByteArray {
        val crc = CRC32()
        // Kotlin's toByteArray() encodes as UTF-8. A CRC32 value fits in 32 bits, so longToBytes
        // loses nothing.
        crc.update(str.toByteArray())
        return longToBytes(crc.value)
    }

    /**
     * reverse 为 true 时第 i 项对应第 i 位（低位在前），否则第 0 项为最高位
     */
    @JvmStatic
    fun boolArray2Int(array: BooleanArray, reverse: Boolean): Int {
        var value = 0
        for (i in array.indices) {
            if (array[i]) {
                // For example, [true, false, true, true] gives 13 (binary 1101) with reverse and
                // 11 (binary 1011) without.
                value = value or (1 shl if (reverse) i else array.size - 1 - i)
            }
        }
        return value
    }

    @JvmStatic
    fun boolArray2Int(list: List<Boolean>, reverse: Boolean): Int = boolArray2Int(list.toBooleanArray(), reverse)

    /**
     * 低 size 位转为布尔数组，第 i 项为第 i 位（与 boolArray2Int(array, true) 互逆）
     */
    @JvmStatic
    fun int2BoolArray(value: Int, size: Int): BooleanArray = BooleanArray(size) { (value shr it) and 1 == 1 }

    @JvmStatic
    fun int2BoolArray(value: Byte, size: Int): BooleanArray = int2BoolArray(value.toInt() and 0xFF, size)
}

/**
 * Extension form of bytesToHex with uppercase letters; null gives an empty string.
 */
fun ByteArray?.toHex(): String = HexUtil.bytesToHex(this)

/**
 * Top-level form of bytesToHex that lets the caller choose the letter case.
 */
fun toHex(bytes: ByteArray?, upperCase: Boolean = true): String = HexUtil.bytesToHex(bytes, upperCase)
