package com.valvodor.device.impl.blindtilt

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.RNDeviceModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Blind tilt control (job 8): the RN page's call reaches the blind tilt over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlindTiltTest {

    @Test
    fun rnPageSetsTheModeOverBle() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val stand = BleDeviceStandIn("B1:B2:B3:B4:B5:B6", 'x').link(app)
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "B1B2B3B4B5B6", deviceType = DeviceType.WoBlindTilt.code))
        val module = RNDeviceModule(ReactApplicationContext(app))
        val answers = ArrayList<Any?>()
        val promise = PromiseImpl({ answers.add(it.firstOrNull()) }, { answers.add("rejected") })
        module.controlDevicePromise(JavaOnlyMap.of("handler", DeviceType.WoBlindTilt.code, "method", "setBlindTiltMode",
            "deviceMac", "B1B2B3B4B5B6", "methodPara", JavaOnlyMap.of("mode", 2)), promise)
        idleUntil { answers.isNotEmpty() }
        assertEquals(true, answers[0])
        assertEquals(listOf<Byte>(1, 2), stand.received.last().takeLast(2))
    }
}
