/*
 * Checks that the lock connector frames and encrypts a lock command and decrypts lock replies. The
 * expected bytes are rebuilt with a local AES-CTR helper that uses the same key and IV as the
 * connector. Each check gets a fresh connector from connector(), so a setting changed in one check
 * never carries into another.
 */
package com.valvodor.device.impl.lock

import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.milebex.App
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Lock/unlock (job 43): the command is sent under the communication key and the reply decrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LockUnlockTest {
    private val lockKey = ByteArray(16) { it.toByte() }
    private val lockIv = ByteArray(16) { (0xA0 + it).toByte() }

    /**
     * CTR with NoPadding keeps the output the same length as the input, so expected frames can be
     * built by concatenation, and the same call also serves to decrypt.
     */
    private fun aesCtr(data: ByteArray): ByteArray = Cipher.getInstance("AES/CTR/NoPadding")
        .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(lockKey, "AES"), IvParameterSpec(lockIv)) }.doFinal(data)

    private fun connector() = LockMqttConnector().apply {
        keyBytes = lockKey
        ivBytes = lockIv
        keyId = 5
    }

    @Test
    fun unlockIsEncryptedUnderTheKeyAndTheReplyDecrypted() {
        val unlock = CmdGenerator.lockAction(LockConnector.SOURCE_APP, LockConnector.DEV_DEFAULT, LockConnector.UNLOCK, 0, 1, 0)
        // Expected plain command for these arguments; its first byte, 0x57, is the one the
        // encrypted frame keeps in clear.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x4E, 0x01, 0x01, 0x10, 0x40), unlock)
        val sent = connector().encrypt(unlock)
        // magic byte, lockKey id, first two lockIv bytes, then the rest under AES-CTR
        assertArrayEquals(byteArrayOf(0x57, 5, lockIv[0], lockIv[1]) + aesCtr(unlock.copyOfRange(1, unlock.size)), sent)

        val state = byteArrayOf(0x02, 0x01)
        // Reply frame: status 0x01, key id 5, two IV bytes, then the encrypted state; decrypt
        // drops those three header bytes and returns the status followed by the decrypted state.
        val reply = byteArrayOf(0x01, 5, lockIv[0], lockIv[1]) + aesCtr(state)
        assertArrayEquals(byteArrayOf(0x01) + state, connector().decrypt(reply))
    }

    @Test
    fun statusOnlyReplyAndMissingDeviceOrKey() {
        // A reply made only of the four header bytes, with nothing to decrypt, yields just its
        // status byte.
        assertArrayEquals(byteArrayOf(0x07), connector().decrypt(byteArrayOf(0x07, 5, lockIv[0], lockIv[1])))
        // without a lockKey the bytes go out as they are
        val plain = CmdGenerator.lockAction(LockConnector.SOURCE_APP, LockConnector.DEV_DEFAULT, LockConnector.LOCK, 0, 1, 0)
        assertArrayEquals(plain, LockMqttConnector().encrypt(plain))
        // a connector whose lock is gone fails without sending
        val gone = connector().apply { refreshUserKey = false }
        // write is a suspend call, so runBlocking waits for its result before the success flag is
        // checked.
        assertFalse(runBlocking { gone.write(plain) }.success)
    }
}
