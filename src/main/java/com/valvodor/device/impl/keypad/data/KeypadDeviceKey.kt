/*
 * Describes one stored key with its category, validity window, type and creator; defaults on every
 * field allow construction with no arguments.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadDeviceKey(val keyCategory: String = "",
                           val id: Int = 0,
                           val name: String = "",
                           val magic: Int = 0,
                           val value: String = "",
                           val startTime: Long = 0,
                           val endTime: Long = 0,
                           val keyType: String = "",
                           val createTime: Long = 0,
                           val creator: String = "",
                           var enhancedId: Int? = null) : Serializable {
    companion object {
        const val CATEGORY_PASSWORD = "password"
        const val CATEGORY_FINGERPRINT = "fingerprint"
        const val CATEGORY_NFC = "nfc"

        const val TYPE_URGENT = "urgent"
        const val TYPE_PERMANENT = "permanent"
        const val TYPE_TIME_LIMIT = "timeLimit"
        const val TYPE_DISPOSABLE = "disposable"
    }

    /**
     * A null enhancedId maps to -1, so only a non-null id of zero or more counts as enhanced; for
     * example 0 gives true and null gives false.
     */
    fun isEnhanced() = (enhancedId ?: -1) >= 0
}
