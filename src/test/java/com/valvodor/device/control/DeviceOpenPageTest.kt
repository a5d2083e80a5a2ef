package com.valvodor.device.control

import android.app.Activity
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.ui.activity.BotSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 8: a device's card opens the page its type names, by its route; an unknown id opens nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceOpenPageTest {

    @Test
    fun botOpensItsSettingsPage() {
        // a phone has an ANDROID_ID (the app's MQTT client id is made from it)
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "E1E2E3E4E5E6", deviceType = DeviceType.WoHand.code))
        DeviceController.openDeviceDetail(home, "E1E2E3E4E5E6")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BotSettingsActivity::class.java.name, next.component!!.className)
        assertEquals("E1E2E3E4E5E6", next.getStringExtra("deviceMac"))

        // neither a cached device nor a stored remote: nothing opens
        DeviceController.openDeviceDetail(home, "E1E2E3E4E5E7")
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
