package com.valvodor.device.impl.thermostat

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.RNDeviceModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Thermostat control (job 84): the RN page's command bytes reach the thermostat over BLE and its reply comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ThermostatTest {

    @Test
    fun rnCommandGoesOverBle() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val stand = BleDeviceStandIn("C1:C2:C3:C4:C5:D1", 'T').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C1C2C3C4C5D1", deviceType = DeviceType.WoThermostat.code))
        var answer: Any? = null
        // The cmd array holds ints, and 255 reaches the device as the byte 0xFF. The reject
        // callback stores "rejected", so the wait ends on either outcome and the check on the
        // answer reports it.
        RNDeviceModule(ReactApplicationContext(app)).controlDevicePromise(JavaOnlyMap.of("handler", DeviceType.WoThermostat.code,
            "method", "setTemperature", "deviceMac", "C1C2C3C4C5D1", "cmd", JavaOnlyArray.of(0x57, 0x0F, 0x60, 255)),
            PromiseImpl({ answer = it.firstOrNull() }, { answer = "rejected" }))
        idleUntil { answer != null }
        assertArrayEquals(byteArrayOf(0x57, 0x0F, 0x60, 0xFF.toByte()), stand.received.last())
        assertEquals("01", answer)
    }
}
