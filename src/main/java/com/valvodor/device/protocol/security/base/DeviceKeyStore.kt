/*
 * Keeps each device's communication key and key id in SpAccessor under names built from a prefix
 * plus DeviceController.simplifyMac(mac, true). Every method builds the name the same way, so
 * save, read and delete reach the same entries for a given MAC.
 */
package com.valvodor.device.protocol.security.base

import android.text.TextUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.tool.WoUtils

object DeviceKeyStore {
    private const val KEY_PREFIX = "ck-"

    // communication key
    private const val KEY_ID_PREFIX = "ckId-"

    fun saveKey(deviceMac: String, key: String, keyId: Int) {
        SpAccessor.put("$KEY_PREFIX${DeviceController.simplifyMac(deviceMac, true)}", key)
        // Only the low byte of keyId is stored, so 0x1A5 becomes 0xA5 (165) and -1 becomes 255.
        SpAccessor.put(
            "$KEY_ID_PREFIX${DeviceController.simplifyMac(deviceMac, true)}",
            keyId and 0xff
        )
    }

    fun deleteKey(deviceMac: String) {
        SpAccessor.delete("$KEY_PREFIX${DeviceController.simplifyMac(deviceMac, true)}")
        SpAccessor.delete("$KEY_ID_PREFIX${DeviceController.simplifyMac(deviceMac, true)}")
    }

    fun getKey(deviceMac: String): ByteArray {
        val key = "$KEY_PREFIX${DeviceController.simplifyMac(deviceMac, true)}"
        val value = SpAccessor.getString(key, "")
        // A missing or empty value gives an empty array rather than null, so callers test its
        // size.
        return if (TextUtils.isEmpty(value)) {
            ByteArray(0)
        } else {
            WoUtils.hexStringToByteArray(value)
        }
    }

    fun getKeyId(deviceMac: String): Int {
        val key = "$KEY_ID_PREFIX${DeviceController.simplifyMac(deviceMac, true)}"
        // Returns -1 when no id is saved; stored ids are always 0..255, so -1 cannot clash with a
        // real one.
        return SpAccessor.getInt(key, -1)
    }
}
