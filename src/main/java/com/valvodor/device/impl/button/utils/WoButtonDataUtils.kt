/*
 * Holds the string keys and request codes that the button code passes between screens, plus a
 * helper that turns a byte array into one unbroken uppercase hex string.
 */
package com.valvodor.device.impl.button.utils

import okhttp3.internal.and

object WoButtonDataUtils {
    const val LINK_KEY_TYPE = "remote-lock"
    const val TYPE_PWD = "TYPE_PWD"
    const val TYPE_KEY = "TYPE_KEY"
    const val DEVICE_TYPE = "DEVICE_TYPE"
    var INDEX_KEY = "INDEX_KEY"
    const val SCENE_ID = "SCENE_ID"
    var TYPE_SCENE = "TYPE_SCENE"
    var FIRST_INDEX_VALUE = 0
    var SECOND_INDEX_VALUE = 1

    const val ADD_REMOTE_REQUEST_CODE = 101
    const val ACTION_REQUEST_CODE = 102

    const val TARGET_MAC = "TARGET_MAC"
    var TYPE_WOBUTTON_ACTION = "WOBUTTON_ACTION"
    const val NFC_ACTION_TYPE = "NFC_ACTION_TYPE"


    /**
     * Null or empty input returns null rather than an empty string. For example, bytes 0x0A and
     * 0xFF give "0AFF".
     */
    fun bytesToHexStringWithoutBlank(src: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        if (src == null || src.isEmpty()) {
            return null
        }
        for (i in src.indices) {
            // Masking maps a negative byte such as -1 to 255, so it prints as "ff" rather than a
            // sign-extended value.
            val v: Int = src[i] and 0xFF
            var hv: String = Integer.toHexString(v)

            // Values below 16 yield a single hex digit, so a leading zero keeps each byte exactly
            // two characters wide.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString().uppercase()
    }


}
