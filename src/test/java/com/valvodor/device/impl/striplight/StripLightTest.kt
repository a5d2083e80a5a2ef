package com.valvodor.device.impl.striplight

import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.striplight.device.StripSwitchAction
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.milebex.App
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Strip light control (job 24): the strip is switched on and off over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StripLightTest {

    @Test
    fun stripIsSwitchedOnAndOffOverBle() {
        val stand = BleDeviceStandIn("A1:A2:A3:A4:A5:B1", 'r').link(ApplicationProvider.getApplicationContext())
        val strip = WoStripDevice(PhysicalDevice(deviceMac = "A1A2A3A4A5B1", deviceType = DeviceType.WoStrip.code))
        val switch = strip.getActions().first { it is StripSwitchAction }
        for ((on, action) in listOf(true to WoStripDevice.ACTION_TURN_ON, false to WoStripDevice.ACTION_TURN_OFF)) {
            var result: Pair<Boolean, Int>? = null
            MainScope().launch { result = switch.invokeSync(boolValue = on) }
            idleUntil { result != null }
            assertTrue(result!!.first)
            assertEquals(action, stand.lastAction)
        }
    }
}
