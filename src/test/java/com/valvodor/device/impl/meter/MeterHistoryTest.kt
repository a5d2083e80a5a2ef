package com.valvodor.device.impl.meter

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.dto.MeterStoreInfo
import com.valvodor.milebex.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A meter's stored history (job 53): sections, the read commands and the samples that feed the chart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MeterHistoryTest {
    private fun ble(vararg bytes: Int) = CmdResult(true, ByteArray(bytes.size) { bytes[it].toByte() }, CmdConnectType.CMD_BLE)

    @Test
    fun historySectionIsReadAndSamplesGetTheirTimes() {
        val meter = WoMeterDevice(PhysicalDevice(deviceMac = "AABBCCDDEE30"))
        val sections = meter.parseStoreInfo(ble(1, 0x02, 5, 6))
        assertEquals(listOf<Byte>(5, 6), sections.map { it.section })

        val section = sections[0]
        // start 1000 s, end 1300 s, 6 samples, every 60 s
        meter.parseSectionInfo(section, ble(1, 0, 0, 0x03, 0xE8, 0, 0, 0x05, 0x14, 0, 6, 0, 60))
        val reads = meter.meterHistory(section, 0)
        assertEquals(1, reads.size)
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x3C, 5, 0, 0, 6), reads[0])

        // two samples per 5 bytes: temperature (bit 7 = above zero), humidity, both tenths, ...
        val samples = meter.parseSampleData(section, ble(1,
            0x80 or 21, 45, 0x53, 0x80 or 22, 50,
            5, 40, 0x20, 0x80, 41,
            0x80 or 20, 44, 0x00, 0x80 or 20, 44), 0)
        assertEquals(listOf(1000L, 1060L, 1120L, 1180L, 1240L, 1300L), samples.map { it.timeStamp })
        assertEquals(21.5f, samples[0].temperature, 0.01f)
        assertEquals(45, samples[0].humidity)
        assertEquals(22.3f, samples[1].temperature, 0.01f)
        assertEquals(-5.2f, samples[2].temperature, 0.01f)
    }

    @Test
    fun failedOrAlreadyReadHistoryGivesNothing() {
        val meter = WoMeterDevice(PhysicalDevice(deviceMac = "AABBCCDDEE31"))
        assertTrue(meter.parseStoreInfo(ble(0, 0x02, 5, 6)).isEmpty())
        assertTrue(meter.parseStoreInfo(ble(1)).isEmpty())
        val section = MeterStoreInfo(5, startTime = 1000, endTime = 1300, dataLength = 6, interval = 60)
        // samples newer than the last stored one by less than the read interval are not read again
        assertTrue(meter.meterHistory(section, 1250).isEmpty())
    }
}
