/*
 * Holds a key with a start index, a length and code text. byteCode reads and writes code as UTF-8
 * bytes. There is no equals override, so instances compare by identity.
 */
package com.valvodor.device.abs.type

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class KeyMap(
    var key: String = "0",
    var startIndex: Int = 0,
    var keyLength: Int = 0,
    var code: String = ""
) {
	var byteCode: ByteArray
		get() {
			var buffer = ByteArray(0)
			try {
				buffer = code.toByteArray(Charset.forName("UTF-8"))
			} catch (e: UnsupportedEncodingException) {
				e.printStackTrace()
			}
			return buffer
		}
		set(buffer) {
			code = String(buffer)
		}
}
