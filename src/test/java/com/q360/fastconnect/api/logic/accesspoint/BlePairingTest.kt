/*
 * Runs BLE pairing end to end through Robolectric's Bluetooth shadows. A GATT connection to the
 * remote device is intercepted and given the device's service and notifiable characteristic, and
 * its callback is wrapped so the device object answers. The model's messages drive the steps as
 * the pairing page would: 3 requests the version, 4 sends the Wi-Fi config, and 6 or -1 ends the
 * run. The result is checked on what the device finally received.
 */
package com.q360.fastconnect.api.logic.accesspoint

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.q360.common.module.api.bean.ScanDeviceInfo
import com.q360.fastconnect.api.bean.ModelMsg
import com.qihoo.ble.scan.data.BleDevice
import com.valvodor.device.util.FastConnectInitializer
import com.valvodor.milebex.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcBleDeviceStandIn

/** Job 5: BLE pairing reads the device's version, exchanges keys and hands it the home Wi-Fi encrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlePairingTest {

    @Test
    fun deviceGetsTheHomeWifiOverTheExchangedKey() {
        FastConnectInitializer().init()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both permissions are granted before connecting, because Android 12 and later check them
        // for Bluetooth connect and scan calls.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val device = FcBleDeviceStandIn("0C:05:00:00:03:05", "SN0305", "pk305")
        val remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address)
        shadowOf(remote).setGattConnectionInterceptor { gatt ->
            val shadow = shadowOf(gatt)
            shadow.addDiscoverableService(device.service())
            shadow.allowCharacteristicNotification(device.service().getCharacteristic(FcBleDeviceStandIn.NOTIFY))
            shadow.setGattCallback(device.wrap(gatt, shadow.gattCallback))
            // The connection is posted rather than reported at once, so it arrives only after the
            // interceptor has installed the service and the wrapped callback.
            android.os.Handler(Looper.getMainLooper()).post { shadow.notifyConnection(device.address) }
        }
        val ids = ArrayList<Int>()
        // as ODWifiFragment's BLE pairing drives its model
        val model = BleConnectModelImpl()
        // The scan name has the FC01-<key>-<serial> shape and matches pk305 and SN0305. The RSSI
        // is -50.
        model.setScanInfo(ScanDeviceInfo().apply { productScanName = "FC01-pk305-SN0305"; bleDevice = BleDevice(remote, -50, null) })
        // The activity is the lifecycle owner, and setup() left it resumed, so messages are
        // delivered to this observer.
        model.observe(activity, Observer<Any> {
            val id = (it as ModelMsg).id
            ids.add(id)
            // Reacting inside the observer keeps the order the model expects: the version request
            // after 3, the Wi-Fi config after 4.
            if (id == 3) model.requestVersion()
            if (id == 4) model.sendWifiConfig("Home", "Passw0rd", "code305", 1)
        })
        try {
            model.connect()
            // Runs up to 400 rounds of 100 ms of looper time. return@repeat only skips the rest of
            // the current round, so once 6 or -1 arrives the remaining rounds do nothing.
            repeat(400) {
                if (ids.contains(6) || ids.contains(-1)) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
            }
            // On failure, the message lists every id received.
            assertEquals(ids.toString(), 6, ids.last())
            assertEquals("Home", device.lastConfig["wifi_ssid"].asString)
            // Both values passed to sendWifiConfig must arrive at the device.
            assertEquals("code305", device.lastConfig["code"].asString)
        } finally {
            // This runs even when an assertion fails.
            model.destroy()
        }
    }
}
