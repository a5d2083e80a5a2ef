package com.valvodor.device.impl.motionsensor

import androidx.test.core.app.ApplicationProvider
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.motionsensor.device.SensorGetStatusAction
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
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

/** Motion sensor status (jobs 57, 59): the sensor's settings are read over BLE into what its pages show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MotionSensorTest {

    @Test
    fun statusIsReadOverBle() {
        val stand = BleDeviceStandIn("B9:B8:B7:B6:B5:B4", 's').link(ApplicationProvider.getApplicationContext())
        // firmware 6.9; settings byte: LED on, long-range mode off, distance 1, cloud on; 3 stored actions
        stand.firmware = 69
        stand.mode = 0x01 or (1 shl 2) or 0x10
        stand.holdTime = 3
        val sensor = WoSensorDevice(PhysicalDevice(deviceMac = "B9B8B7B6B5B4", deviceType = DeviceType.WoPresence.code))
        var result: Pair<Boolean, Int>? = null
        MainScope().launch { result = sensor.getAction(SensorGetStatusAction::class.java)!!.invokeSync() }
        idleUntil { result != null }
        assertTrue(result!!.first)
        assertEquals(6.9f, sensor.getRunFloatValue(RunDataType.WO_MOTION_SENSOR_VERSION), 0.01f)
        assertEquals(1, sensor.getRunIntValue(RunDataType.WO_SENSOR_LED))
        assertEquals(0, sensor.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE))
        assertEquals(1, sensor.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE))
        assertTrue(sensor.getRunBoolValue(RunDataType.WO_SENSOR_LOCAL_CLOUD))
        assertEquals(3, sensor.getRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM))
    }
}
