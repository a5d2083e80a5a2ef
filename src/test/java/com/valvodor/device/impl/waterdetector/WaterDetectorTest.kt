/*
 * Feeds a property push into DeviceCacheManager as the JSON bytes the cloud sends. It checks that
 * a WoWaterDetectorDevice for the same MAC follows the pushed "5600" value into alert. It then
 * checks that opening the detail page starts an activity whose bundle carries the route name and
 * both notify flags inside params' extra.
 */
package com.valvodor.device.impl.waterdetector

import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.milebex.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.idleUntil

/** Water leak monitoring (job 85): the cloud's property push sets the alert, and the RN page gets the notify flags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WaterDetectorTest {

    /**
     * Builds one message keyed by MAC, with "5600" set to the given state and "5601" fixed at 1;
     * seq and timestamp both take seq, which rises from 1 to 2 across the pushes.
     */
    private fun push(mac: String, seq: Int, state: Int) = DeviceCacheManager.handleNotifyAllProperty(
        """{"$mac":{"5600":{"seq":$seq,"timestamp":$seq,"value":$state},"5601":{"seq":$seq,"timestamp":$seq,"value":1}}}""".toByteArray())

    @Test
    fun pushedLeakStateSetsTheAlertAndDetailPageGetsFlags() {
        val detector = WoWaterDetectorDevice(PhysicalDevice(deviceMac = "F1F2F3F4F5A1", deviceType = DeviceType.WoWaterDetector.code))
        push("F1F2F3F4F5A1", 1, WoWaterDetectorDevice.DEHYDRATE_STATE)
        // Waits for the first push to be cached, so the not-in-alert check runs after
        // DEHYDRATE_STATE is applied, not before any data exists.
        idleUntil { DeviceCacheManager.getProperty("F1F2F3F4F5A1", "5600") != null }
        assertFalse(detector.isInAlert)
        push("F1F2F3F4F5A1", 2, WoWaterDetectorDevice.INUNDATE_STATE)
        idleUntil { detector.isInAlert }

        // Only the email flag is turned off, so the params show it separately from
        // deviceNotifyAble, which stays true.
        detector.device.setMeta("emailNotifyAble", false)
        HotUpdateUtils.isLocal = true // a bundle served locally: no download
        val app = ApplicationProvider.getApplicationContext<App>()
        var page: android.content.Intent? = null
        try {
            detector.toDeviceDetail(app)
            idleUntil { page = shadowOf(app).nextStartedActivity; page != null }
        } finally {
            // isLocal is global, so it is restored in finally; a failed wait would otherwise leave
            // later tests using local bundles.
            HotUpdateUtils.isLocal = false
        }
        val bundle = page!!.getBundleExtra("bundle")!!
        assertEquals("WaterDetectorPage", bundle.getString("routeName"))
        // params arrives as a JSON string, so it is parsed before extra is read.
        val extra = JSONObject(bundle.getString("params")!!).getJSONObject("extra")
        assertTrue(extra.getBoolean("deviceNotifyAble"))
        assertFalse(extra.getBoolean("emailNotifyAble"))
    }
}
