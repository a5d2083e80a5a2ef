package com.valvodor.device.impl.remote

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.remote.tool.GetQuestJson
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A remote's key (job 65): the IR code is framed for the hub the way its firmware reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RemoteKeySendTest {
    private val code = byteArrayOf(1, 2)

    @Test
    fun keyCodeIsFramedForTheHub() {
        // older hubs: Base64 text of 00 00 <mode> <remote type> <code> and a checksum of its characters
        assertEquals("CMD sess01idx00a AAAKAgEC3e", WoUtils.formatPayload(code, "idx", 10, 2, "sess"))
        // hubs that take raw codes: the bytes, their checksum and a 00
        assertArrayEquals("CMD sess02idx008 ".toByteArray() + byteArrayOf(0, 0, 10, 2, 1, 2, 0x0F, 0),
            WoUtils.formatBytePayload(code, "idx", 10, 2, "sess"))
    }

    @Test
    fun hubFirmwareChoosesTheFrameAndRetryCountIsClamped() {
        assertFalse(RemoteTool.canDeviceSendTimeCode(PhysicalDevice()))
        assertFalse(RemoteTool.canDeviceSendTimeCode(PhysicalDevice(deviceType = DeviceType.WoLinkPlus.code, bleVersion = 22, wifiVersion = 17)))
        assertTrue(RemoteTool.canDeviceSendTimeCode(PhysicalDevice(deviceType = DeviceType.WoLinkPlus.code, bleVersion = 22, wifiVersion = 18)))
        assertTrue(String(WoUtils.formatBytePayload3(code, "idx", 10, 2, "sess", 300)).contains(Regex("sess03idx008[0-9a-f]{8}ff ")))
        assertTrue(String(WoUtils.formatBytePayload3(code, "idx", 10, 2, "sess", -4)).contains(Regex("sess03idx008[0-9a-f]{8}0 ")))
    }

    @Test
    fun bulbRequestCarriesTheOnOrOffCommand() {
        fun cmd(status: Int) = JSONObject(GetQuestJson.RequestControlBulbString("bulb", "WoBulb", "AA:BB", 100, status, null))
            .getJSONObject("command").getString("deviceCmd")
        assertEquals("turnOn", cmd(1))
        assertEquals("turnOff", cmd(0))
    }
}
