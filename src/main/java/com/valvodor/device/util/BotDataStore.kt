/*
 * Stores a bot's password and alias per device in SpAccessor, keyed by a prefix plus
 * DeviceController.simplifyMac of the device id. Passwords are encrypted with NfcAESUtil, while
 * aliases are stored as plain text. Saving a null or empty value deletes the key instead of
 * writing it.
 */
package com.valvodor.device.util

import android.text.TextUtils

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.utils.NfcAESUtil

object BotDataStore {
    private const val BOT_PASSWORD = "bot_password:"
    private const val BOT_ALIAS = "bot_alias:"
    private fun getPasswordKey(deviceId: String): String {
        val mac: String = DeviceController.simplifyMac(deviceId)
        return BOT_PASSWORD + mac
    }

    private fun getAliasKey(deviceId: String): String {
        val mac: String = DeviceController.simplifyMac(deviceId)
        return BOT_ALIAS + mac
    }

    /**
     * 存储密码信息
     *
     * @param deviceId bot mac地址
     * @param password bot 密码
     */
    fun savePassword(deviceId: String, password: String?) {
        val key = getPasswordKey(deviceId)
        if (TextUtils.isEmpty(password)) {
            SpAccessor.delete(key)
        } else {
            // If encryption returns null, nothing is written and any previously stored value
            // stays.
            val encryptedPassword: String? = NfcAESUtil.encrypt(password)
            if (encryptedPassword != null) {
                SpAccessor.put(key, encryptedPassword)
            }
        }
    }

    /**
     * 获取密码信息
     *
     * @param deviceId mac地址
     * @return 密码
     */
    fun getPassword(deviceId: String): String {
        val key = getPasswordKey(deviceId)
        val encryptedPassword = SpAccessor.getString(key, "")
        // A stored value that does not decrypt is treated as an unencrypted password. It is
        // re-encrypted and written back, then returned as read, so later reads take the decrypt
        // path.
        return NfcAESUtil.decrypt(encryptedPassword) ?: run {
            Logger.i("BotDataStore,deviceId=$deviceId,未加密密码")
            val newEncryptedPassword: String? = NfcAESUtil.encrypt(encryptedPassword)
            if (newEncryptedPassword != null) {
                SpAccessor.put(key, newEncryptedPassword)
            }
            return encryptedPassword
        }
    }

    /**
     * 存储别名信息
     *
     * @param deviceId bot mac地址
     * @param alias    bot 别名
     */
    fun saveAlias(deviceId: String, alias: String?) {
        val key = getAliasKey(deviceId)
        if (TextUtils.isEmpty(alias)) {
            SpAccessor.delete(key)
        } else {
            SpAccessor.put(key, alias)
        }
    }

    /**
     * 获取别名信息
     *
     * @param deviceId mac地址
     * @return bot 别名
     */
    fun getAlias(deviceId: String): String {
        val key = getAliasKey(deviceId)
        // Returns an empty string when no alias is stored for this device.
        return SpAccessor.getString(key, "")
    }

}
