/*
 * Symmetric encrypt/decrypt contract taking a key, a random value and data.
 */
package com.valvodor.device.protocol.security

interface IDeviceCipher {
    fun encrypt(key: ByteArray, random: ByteArray, data: ByteArray): ByteArray
    fun decrypt(key: ByteArray, random: ByteArray, data: ByteArray): ByteArray
}
