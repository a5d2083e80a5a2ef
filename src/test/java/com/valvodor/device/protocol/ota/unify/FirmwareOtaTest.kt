package com.valvodor.device.protocol.ota.unify

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.UserData
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.milebex.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleDeviceStandIn
import standin.ble.idleUntil
import standin.ble.link
import standin.pointARouterAt

/** Job 12: the unified firmware page upgrades a Wi-Fi humidifier's firmware over BLE up to the cloud's target version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FirmwareOtaTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun wifiFirmwareIsUpgradedToTheTarget() {
        pointARouterAt(app)
        val humidifier = BleDeviceStandIn("D6:D5:D4:D3:D2:E5", 'e').link(app)
        val record = PhysicalDevice(wifiVersion = 3, deviceMac = "D6D5D4D3D2E5", deviceType = DeviceType.WoHumi.code)
        DeviceUtil.addCacheDevice(record)
        // the target versions the cloud gave with the user's data
        val saved = UserDataStore.getUserData()
        UserDataStore.saveUserData(UserData().apply { targetVersion = mapOf(OTAManager.getVersionKey(DeviceType.WoHumi.code, "Wifi") to 9) })
        try {

            val home = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouterUtil.navigation(home, "/device/ota/deviceCommonFirmwareOta", "deviceMac", "D6D5D4D3D2E5")
            val page = Robolectric.buildActivity(FirmwareOtaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val step = page.requireViewById<TextView>(R.id.stepText)
            idleUntil("the upgrade") { step.text.toString() == page.getString(R.string.dfu_success) }
            assertEquals(9, humidifier.wifiOtaTarget)
            assertEquals(100, humidifier.wifiOtaProgress)
            assertEquals(9, record.wifiVersion)
        } finally {
            UserDataStore.saveUserData(saved)
        }
    }
}
