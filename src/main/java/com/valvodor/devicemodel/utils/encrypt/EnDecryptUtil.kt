/*
 * Encrypts text with AES/CBC under one fixed key and IV and stores it as Base64 without line
 * breaks, then reverses that on decrypt. Each call builds a new Cipher through cipher(), and any
 * failure ends up as null.
 */
package com.valvodor.devicemodel.utils.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 本地存储数据的加解密（AES/CBC，Base64 文本）
 */
class EnDecryptUtil {

    /**
     * Returns null when the text cannot be encrypted.
     */
    fun defaultEncrypt(plain: String): String? {
        return runCatching {
            val bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }.getOrNull()
    }

    /**
     * Returns null when the text was not encrypted by defaultEncrypt, e.g. a plain password.
     */
    fun defaultDecrypt(encrypted: String): String? {
        // Empty input returns null before any decoding or cipher work.
        if (encrypted.isEmpty()) return null
        return runCatching {
            String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
        }.getOrNull()
    }

    private fun cipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // AES accepts only 16, 24 or 32 key bytes and a 16-byte IV, so init throws if the constant
        // strings change length; both callers turn that into null.
        cipher.init(mode, SecretKeySpec(DEFAULT_KEY.toByteArray(), "AES"), IvParameterSpec(DEFAULT_IV.toByteArray()))
        return cipher
    }

    companion object {
        private const val DEFAULT_KEY = "valvodorMilebex0"
        private const val DEFAULT_IV = "milebexValvodor0"
    }
}
