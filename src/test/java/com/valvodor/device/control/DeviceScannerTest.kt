package com.valvodor.device.control

import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.ble.IBleManager
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.advertise
import standin.ble.idleUntil
import standin.ble.link

/** Job 4: the home's BLE scan finds an advertising Bot, reads its advertisement and lists it as online and nearby. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DeviceScannerTest {

    @Test
    fun advertisingBotIsOnlineWithItsState() {
        val bot = BleDeviceStandIn("D1:D2:D3:D4:D5:F9", 'H').link(ApplicationProvider.getApplicationContext())
        bot.battery = 66
        bot.state = 0x40
        // the sandbox is shared: the home scan an earlier test started, and any scan it left running
        // (on its own adapter), are ended first; ending scans with stopScan(null) leaves the home scan marked running
        DeviceScanner.stop()
        IBleManager.getInstance().stopScan(null)
        DeviceScanner.start()
        bot.advertise()
        idleUntil { DeviceScanner.getOnlineDevice().any { it.deviceMac == bot.address } }
        DeviceScanner.stop()

        val found = DeviceScanner.getOnlineDevice().single { it.deviceMac == bot.address }
        assertEquals(DeviceType.WoHand.code, found.deviceType)
        assertEquals(66, found.getRunIntValue(RunDataType.WO_BATTERY_LEVEL))
        assertTrue(found.getRunBoolValue(RunDataType.WO_HAND_SWITCH_OFF))
        // not in the user's device list, so it is offered as a nearby Bot
        assertTrue(found in DeviceScanner.getNearByBot())
    }
}
