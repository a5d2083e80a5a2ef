/*
 * Checks Bot command bytes and reply parsing without opening any page. CmdGenerator frames are
 * compared byte for byte. BotController's static helpers get hand-built CmdResult values for both
 * BLE and MQTT. WoHandDevice and WoButtonDevice are built directly from PhysicalDevice to check
 * their mode and connection choices.
 */
package com.valvodor.device.impl.hand

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.dto.WoButtonDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bot press/switch (job 11), Bot modes (12) and the remote button's channel choice (14-15). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BotPressTest {

    @Test
    fun pressBuildsActionCommandAndReadsBleAndHubReplies() {
        // A plain press on a Bot without a password is a three-byte frame.
        assertArrayEquals(byteArrayOf(0x57, 0x01, 0x00), CmdGenerator.actionCmd(WoHandDevice.ACTION_PRESS))
        // a password-protected Bot gets the encrypted header and the password's CRC32 before the action
        val off = CmdGenerator.actionCmd(WoHandDevice.ACTION_TURN_OFF, "1234")
        // With a password, byte 1 becomes 0x11, bytes 2 to 5 hold the four CRC32 bytes of "1234",
        // and the last byte is 2.
        assertEquals(0x11, off[1].toInt())
        assertArrayEquals(HexUtil.crc32("1234"), off.copyOfRange(2, 6))
        assertEquals(2, off.last().toInt())

        // Over BLE, a reply whose status byte is 1 counts as success.
        assertTrue(BotController.isSuccess(CmdResult(true, byteArrayOf(1), CmdConnectType.CMD_BLE)))
        // through a hub the status follows the Bot's address in "ACTH <session>:<mac><status>"
        val hubReply = CmdResult(true, "ACTH s1:AABBCCDDEEFF0101".toByteArray(), CmdConnectType.CMD_MQTT)
        // In "s1:AABBCCDDEEFF0101", the four hex digits after the twelve-digit address are 0101,
        // and getResultCode yields 1 for them.
        assertEquals(1, BotController.getResultCode(hubReply))
        assertTrue(BotController.isSuccess(hubReply))
    }

    @Test
    fun wrongPasswordAndFailedTransportAreNotSuccess() {
        // A BLE reply with status 7 is reported as an invalid password and not as success.
        val wrongPassword = CmdResult(true, byteArrayOf(7), CmdConnectType.CMD_BLE)
        assertFalse(BotController.isSuccess(wrongPassword))
        assertTrue(BotController.invalidPassword(wrongPassword))
        // A failed transport is not success, even when the status byte says 1.
        assertFalse(BotController.isSuccess(CmdResult(false, byteArrayOf(1), CmdConnectType.CMD_BLE)))
        val noReply = CmdResult(false, byteArrayOf(), CmdConnectType.CMD_MQTT)
        // An empty MQTT reply yields code 0 and is not taken for a password error.
        assertEquals(0, BotController.getResultCode(noReply))
        assertFalse(BotController.invalidPassword(noReply))
    }

    @Test
    fun botModeComesFromDualModeAndStoredMode() {
        val bot = WoHandDevice(PhysicalDevice(deviceMac = "AABBCCDDEEF1"))
        // A fresh WoHandDevice is in press mode.
        assertEquals("press", bot.modeFromStr())
        bot.isDualMode = true
        // With dual mode on, mode 0x10 reads as turnOnOff and 0x21 reads as custom.
        bot.mode = 0x10
        assertEquals("turnOnOff", bot.modeFromStr())
        bot.mode = 0x21
        assertEquals("custom", bot.modeFromStr())
    }

    @Test
    fun remoteButtonUsesBleWhenSeenElseTheHub() {
        val button = WoButtonDevice(PhysicalDevice(deviceMac = "AABBCCDDEEF2"))
        assertFalse(button.isOnline())
        // With no connection at all, BLE is still the type chosen.
        assertEquals(CmdConnectType.CMD_BLE, button.getAvailableConnectType())
        button.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
        // Once IoT is connected and no scan has heard the button, MQTT is used.
        assertEquals(CmdConnectType.CMD_MQTT, button.getAvailableConnectType())
        button.setRunBoolValue(RunDataType.WO_BLE_SCANNED, true)
        // With both IoT and a BLE scan, BLE is preferred.
        assertEquals(CmdConnectType.CMD_BLE, button.getAvailableConnectType())
    }
}
