/*
 * Holds one key entry whose code text is Base64, with byteCode exposing it as raw bytes. equals
 * and hashCode compare all five fields, so entries with equal fields are equal and hash alike.
 */
package com.valvodor.device.abs.type

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class KeyDetail(
    var code: String = "",
    var keyName: String = "",
    var keyType: String = "",
    var codeType: String = "",
    var study: Boolean = false
) {
	var byteCode: ByteArray
		get() {
			var buffer = ByteArray(0)
			try {
				buffer = code.toByteArray(Charset.forName("UTF-8"))
			} catch (e: UnsupportedEncodingException) {
				e.printStackTrace()
			}
			// DEFAULT decoding tolerates line breaks in the text, and an empty code yields an
			// empty array.
			return Base64.decode(buffer, Base64.DEFAULT)
		}
		/**
		 * Java callers see this setter as setCode(byte[]), an overload next to code's String
		 * setter. NO_WRAP keeps the stored text on one line.
		 */
		@JvmName("setCode")
		set(buffer) {
			code = String(Base64.encode(buffer, Base64.NO_WRAP))
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as KeyDetail

		if (study != other.study) return false
		if (keyName != other.keyName) return false
		if (code != other.code) return false
		if (keyType != other.keyType) return false
		if (codeType != other.codeType) return false

		return true
	}

	override fun hashCode(): Int {
		var result = study.hashCode()
		result = 31 * result + keyName.hashCode()
		result = 31 * result + code.hashCode()
		result = 31 * result + keyType.hashCode()
		result = 31 * result + codeType.hashCode()
		return result
	}

	companion object{
		const val EDIT_MODE_ADD_BTN = "Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN"
		const val TEXT_TYPE_SUB_FIX = "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd"
	}
}
