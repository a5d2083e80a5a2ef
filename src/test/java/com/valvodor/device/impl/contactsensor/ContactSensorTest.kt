package com.valvodor.device.impl.contactsensor

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.contactsensor.ui.SensorFirmwareActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link

/** Contact sensor settings (job 62): the firmware page reads battery and version off the sensor over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ContactSensorTest {

    @Test
    fun firmwarePageShowsWhatTheSensorReports() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val stand = BleDeviceStandIn("C9:C8:C7:C6:C5:C4", 'd').link(app)
        stand.battery = 73
        stand.firmware = 69
        DeviceUtil.addCacheDevice(PhysicalDevice(deviceMac = "C9C8C7C6C5C4", deviceType = DeviceType.WoContact.code))
        val page = Robolectric.buildActivity(SensorFirmwareActivity::class.java,
            Intent(app, SensorFirmwareActivity::class.java).putExtra("deviceMac", "C9C8C7C6C5C4")).setup().get()
        val battery = page.requireViewById<ItemViewEvo>(R.id.sivBatteryLevel).getRightTextView()
        idleUntil("the battery to show") { battery.text == "73%" }
        assertEquals("V6.9", page.requireViewById<ItemViewEvo>(R.id.sivFirmware).getRightTextView().text.toString())
    }
}
