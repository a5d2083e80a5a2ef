/*
 * Tests that bulb and ceiling light requests are built as the expected byte frames. The bulb
 * colour packet is wrapped by MqttCmdGenerator into a BCD text frame that starts with the current
 * session ID and the request id and ends with the colon-free MAC and the hex payload. The BLE
 * reply check is exercised on one-byte replies. Ceiling light tests check the brightness and
 * colour temperature bytes, and that the night light overrides the requested brightness.
 */
package com.valvodor.device.impl.bulb

import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.bean.ControlChannel
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.bean.LightType
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bulb colour/brightness (job 18) and ceiling light control (job 21). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LightCommandTest {

    @Test
    fun bulbColourGoesToTheHubAsBcdFrameAndReplyIsChecked() {
        val colour = BulbCommandUtil.newSetColorSaveREQPacket(50, 255, 0, 16)
        // Bytes 5 to 8 are brightness, then the three colour values in call order; 255 appears as
        // 0xFF.toByte() because Kotlin bytes are signed.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x47, 0x01, 0x12, 50, 0xFF.toByte(), 0, 16), colour)
        // brightness 0 would switch the bulb off, so it is sent as 1
        assertEquals(1, BulbCommandUtil.newSetColorSaveREQPacket(0, 1, 2, 3)[5].toInt())

        val frame = String(MqttCmdGenerator.sendBcdCommandV3("AA:BB:CC:DD:EE:20", "WoBulb", "r1", true, colour))
        assertTrue(frame.startsWith("BCD " + MqttService.sessionID + "03r1"))
        // The length prefix is the payload's hex character count: 9 bytes give 18, written as
        // "12".
        assertTrue(frame.endsWith("AABBCCDDEE20" + HexUtil.bytesToHex(byteArrayOf((colour.size * 2).toByte()) + colour)))

        assertTrue(BleMsgParser.checkReplySuccess(byteArrayOf(0x01)))
        assertFalse(BleMsgParser.checkReplySuccess(byteArrayOf(0x00)))
        // With success = false, a 0x01 reply does not count as success.
        assertFalse(BleMsgParser.checkReplySuccess(byteArrayOf(0x01), success = false))
    }

    @Test
    fun ceilingLightBrightnessAndColourTemperature() {
        val day = CeilingCmdGenerator.controlLightCmd(CeilingBean(LightType.SunLight, LightStatus.ON, ControlChannel.APP, 80, 4600))
        // Brightness 80 is byte 7, and 4600 is written big-endian in the last two bytes: 0x11F8 =
        // 17 × 256 + 248.
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x54, 0x01, 0x01, 0x00, 0x01, 80, 0x11, 0xF8.toByte()), day)
        // night light always runs at its own fixed brightness
        val night = CeilingCmdGenerator.controlLightCmd(CeilingBean(LightType.NightLight, LightStatus.ON, ControlChannel.APP, 80, 4600))
        // Byte 7 holds brightness, so 80 is replaced by 0x14 here.
        assertEquals(0x14, night[7].toInt())
    }
}
