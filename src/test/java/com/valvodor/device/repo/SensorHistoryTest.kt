/*
 * Saves one BLE meter sample locally through ExtraDataRepo, uploads it for a meter device, and
 * reads the device's history back from the cloud. The upload has no return value to await. Instead
 * the test waits for the per-device upload time preference to become non-zero. The read-back
 * checks three things: the sample comes back once, its temperature is rounded, and it is marked as
 * network data.
 */
package com.valvodor.device.repo

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.MeterDataType
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn

/** Job 32: a meter's history read over BLE is backed up to the cloud and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SensorHistoryTest {

    @Test
    fun meterHistoryIsBackedUpAndReadBack() {
        signUpAndIn()
        // Seconds, the unit the returned timeStamp is compared in; the sample is dated ten minutes
        // back.
        val now = System.currentTimeMillis() / 1000
        // The sample is stored under the colon form of the MAC, while the upload and the query use
        // the colon-less form, yet the read-back still finds it.
        ExtraDataRepo.saveMeterData(listOf(MeterData("D6:D5:D4:D3:D2:E6", now - 600, 45, 23.46f, MeterDataType.Ble.code)))
        ExtraDataRepo.uploadMeterData(PhysicalDevice(deviceMac = "D6D5D4D3D2E6", deviceType = DeviceType.WoMeter.code))
        // The key is the prefix followed by the colon-less MAC; the default 0 means no upload has
        // been recorded yet.
        idleUntil("the upload") { SpAccessor.getLong("meter_data_upload_time" + "D6D5D4D3D2E6", 0L) > 0 }

        // The two empty strings leave the remaining request fields blank, and the sample is still
        // returned.
        val (status, samples) = runBlocking { ExtraDataRepo.getCloudMeterDataV2(ReqMeterDataV2("D6D5D4D3D2E6", "", "")) }
        assertEquals(100, status)
        // the temperature is sent rounded to one decimal
        assertEquals(listOf(Triple(now - 600, 45, 23.5f)), samples.map { Triple(it.timeStamp, it.humidity, it.temperature) })
        // The sample was saved as Ble, but the cloud hands it back as Net.
        assertEquals(MeterDataType.Net.code, samples.single().dataType)
    }
}
