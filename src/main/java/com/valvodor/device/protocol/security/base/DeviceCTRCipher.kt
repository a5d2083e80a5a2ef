/*
 * Implements IDeviceCipher with AES in CTR mode without padding, using the caller's random as the
 * counter IV; each call builds its own Cipher, so the object keeps no state between calls.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.device.protocol.security.IDeviceCipher

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * CTR加密模式, 不填充.
 */
object DeviceCTRCipher: IDeviceCipher {
    override fun encrypt(key: ByteArray, random: ByteArray, data: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, "AES")
        // The random is the initial counter block and must be 16 bytes, and the key 16, 24 or 32
        // bytes, or init throws.
        val ivSpec = IvParameterSpec(random)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding") //AES加密模式
        val params = ivSpec
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, params)
        return cipher.doFinal(data)
    }

    override fun decrypt(key: ByteArray, random: ByteArray, data: ByteArray): ByteArray {
        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(random)

        val cipher = Cipher.getInstance("AES/CTR/NoPadding") //AES加密模式
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // CTR output is as long as the input, and decryption only recovers the plaintext with the
        // same key and random used to encrypt.
        return cipher.doFinal(data)
    }
}
