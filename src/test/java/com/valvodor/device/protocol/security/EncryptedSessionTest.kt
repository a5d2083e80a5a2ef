/*
 * Checks that KeypadSecurityWriter.write sends a keypad command encrypted with AES/CTR and
 * decrypts the keypad's reply. The key comes from the communication key that DeviceRepo fetches
 * from the cloud, and the counter starts at the random that the keypad hands out. The
 * BleDeviceStandIn object answers two shapes of frame: a request for its random, and a command
 * carrying the key id. It records each command it decrypts in `heard`. That lets the assertions
 * check both what the keypad received and what the writer returned. The writer runs in MainScope,
 * and idleUntil pumps the main looper until the coroutine sets `result`.
 */
package com.valvodor.device.protocol.security

import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.protocol.security.keypad.KeypadSecurityWriter
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.cloud.signUpAndIn

/** Job 7: a keypad command goes out under the cloud's communication key and the device's random, and the reply is decrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EncryptedSessionTest {

    @Test
    fun keypadCommandIsEncryptedAndTheReplyDecrypted() {
        signUpAndIn()
        // The MAC is given here without colons, while the keypad below is linked under the colon
        // form of the same address.
        val cloudKey = runBlocking { DeviceRepo.getLockCKey(LockCKReq("D6D5D4D3D2E8", "user")) }.body.communicationKey
        // Each pair of hex characters becomes one byte; for example "1F" becomes 31, so a
        // 32-character key string gives a 16-byte AES key.
        val key = cloudKey.key.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Sixteen bytes 0x30 to 0x3F, the length CTR needs for its starting counter block.
        val random = ByteArray(16) { (0x30 + it).toByte() }
        // CTR uses no padding, so output length equals input length, and the same key and counter
        // both encrypt and decrypt. The keypad and the writer must therefore start from the same
        // random.
        fun ctr(mode: Int, data: ByteArray) = Cipher.getInstance("AES/CTR/NoPadding")
            .apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(random)) }.doFinal(data)
        val heard = ArrayList<ByteArray>()
        // the keypad: hands out its random for a key id, and answers commands under that key
        object : BleDeviceStandIn("D6:D5:D4:D3:D2:E8", 'y') {
            override fun answer(cmd: ByteArray): ByteArray = when {
                // An 8-byte frame whose sixth byte is 0x21 is checked first, so it gets the random
                // even if its second byte equals the key id. The reply is 0x01, three zeros and
                // the 16 random bytes: 20 bytes in all.
                cmd.size == 8 && cmd[5] == 0x21.toByte() -> byteArrayOf(0x01, 0, 0, 0) + random
                // Any other frame whose second byte is the key id counts as an encrypted command;
                // everything else gets the single byte 0x05.
                cmd[1] == cloudKey.keyId.toByte() -> {
                    // The first four bytes are a plain header; only bytes 4 onward are decrypted.
                    heard += ctr(Cipher.DECRYPT_MODE, cmd.copyOfRange(4, cmd.size))
                    // The header echoes the key id and the first two random bytes. The reply
                    // asserted below is 0x01 followed by the decrypted 0x2A 0x07, so the writer
                    // keeps the first byte and drops header bytes 1 to 3.
                    byteArrayOf(0x01, cmd[1], random[0], random[1]) + ctr(Cipher.ENCRYPT_MODE, byteArrayOf(0x2A, 0x07))
                }
                else -> byteArrayOf(0x05)
            }
        }.link(ApplicationProvider.getApplicationContext())

        val keypad = PhysicalDevice(deviceMac = "D6D5D4D3D2E8", deviceType = DeviceType.WoKeypad.code)
        var result: CmdResult? = null
        // The coroutine only sets `result` when the write finishes, so the null check below is the
        // completion signal.
        MainScope().launch { result = KeypadSecurityWriter.write(keypad, byteArrayOf(0x57, 0x0F, 0x41, 0x01)) }
        idleUntil("the keypad's reply") { result != null }
        assertTrue(result!!.success)
        // The writer was given 0x57 0x0F 0x41 0x01 but the keypad decrypted only 0x0F 0x41 0x01,
        // so the leading 0x57 is not among the encrypted bytes. `single` also fails if more than
        // one command arrived.
        assertArrayEquals(byteArrayOf(0x0F, 0x41, 0x01), heard.single())
        assertArrayEquals(byteArrayOf(0x01, 0x2A, 0x07), result!!.reply)
    }
}
