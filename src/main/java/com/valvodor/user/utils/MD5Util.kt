/*
 * Produces an uppercase hexadecimal MD5 digest of a string's UTF-8 bytes.
 */
package com.valvodor.user.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object MD5Util {
    //对某个字符串进行MD5加密
    fun encrypt(raw: String): String {
        var raw = raw
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(raw.toByteArray())
            val b = md.digest()
            var i: Int
            val buf = StringBuffer("")
            var offset = 0
            while (offset < b.size) {
                i = b[offset].toInt()
                // Bytes are signed, so for example -1 becomes 255. Values below 16 get a leading
                // zero, so each byte gives exactly two hex digits and the result is 32 characters
                // long.
                if (i < 0) i += 256
                if (i < 16) buf.append("0")
                buf.append(Integer.toHexString(i))
                offset++
            }
            raw = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return raw.uppercase(Locale.getDefault())
    }
}
