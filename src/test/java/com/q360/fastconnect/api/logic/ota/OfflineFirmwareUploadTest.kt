/*
 * Runs the firmware upgrade page over a device's hotspot. The page scans, joins the hotspot once
 * the system grants the network, then sends the file named in its intent to the device at the
 * gateway. Setup gives the phone location permission, GPS, Wi-Fi, and a scan result carrying the
 * product key and serial. Success means the page shows its confirm button and the device holds
 * exactly the file's bytes.
 */
package com.q360.fastconnect.api.logic.ota

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.q360.fastconnect.ui.FCDeviceUpgradeActivity
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import org.robolectric.shadows.ShadowNetwork
import cn.valvodor.milebex.R
import com.valvodor.milebex.App
import com.valvodor.device.util.FastConnectInitializer
import com.q360.common.module.locator.ServiceHub
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.fastconnect.FcDeviceStandIn

/** Job 15: the downloaded firmware is sent to the device over its hotspot in acknowledged blocks; the upgrade page runs to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OfflineFirmwareUploadTest {

    @Test
    fun upgradePageRunsToItsEnd() {
        FastConnectInitializer().init()
        val context = ServiceHub.getContext().applicationContext
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val wifi = context.getSystemService(WifiManager::class.java).apply { setWifiEnabled(true) }
        // The SSID carries pk15 and SN0016, the same values as the device and the intent extras.
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "FC01-pk15-SN0016"; frequency = 2412 }))
        // on the device's hotspot its gateway is the device (here on this machine)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        val device = FcDeviceStandIn("SN0016", "pk15", "https://fc-us.api.example", 65360)
        // The bytes follow the pattern 0, 5, 10 and so on, wrapping at 256: index 52 gives 260,
        // which is stored as 4. A missing or misplaced block therefore changes the bytes and fails
        // the final array check.
        val firmware = ByteArray(3000) { (it * 5).toByte() }
        val file = File(context.cacheDir, "fw16.bin").apply { writeBytes(firmware) }
        try {
            // the extras the firmware download page hands on once its files are in
            val intent = Intent(context, FCDeviceUpgradeActivity::class.java)
                .putExtra("extra_upgrade_trans_file", arrayListOf(UpdateFileInfo().apply {
                    // The declared size equals the file's length, 3000.
                    group = "main"; version = "2.0.0"; size = firmware.size.toLong(); filePath = file.absolutePath
                }))
                .putExtra("extra_prepare_bind_pk", "pk15").putExtra("extra_prepare_bind_sn", "SN0016")
            // The page is kept as a controller so it can be destroyed once the checks pass.
            val page = Robolectric.buildActivity(FCDeviceUpgradeActivity::class.java, intent).setup()
            // scan and connect, before the device's OTA info names the transfers
            assertEquals(2, page.get().findViewById<ListView>(R.id.list_view).adapter.count)
            // the phone joins the device's hotspot when the system grants it
            val cm = context.getSystemService(ConnectivityManager::class.java)
            // Only the SDK's Wi-Fi callbacks are picked.
            val joins = { shadowOf(cm).networkCallbacks.filter { it.javaClass.name.startsWith("com.q360.common.module.wifi.") } }
            idleUntil { joins().isNotEmpty() }
            // Reports network 16 as available, as the system would on joining, which lets the
            // transfer go ahead.
            joins().forEach { it.onAvailable(ShadowNetwork.newInstance(16)) }
            val next = page.get().findViewById<TextView>(R.id.btn_next)
            // The button is hidden while the work runs, so the wait below covers the whole
            // transfer.
            assertFalse(next.isShown)
            idleUntil { next.isShown }
            assertEquals(page.get().getString(R.string.fc_confirm), next.text.toString())
            // Every one of the 3000 bytes must arrive in order.
            assertArrayEquals(firmware, device.firmware)
            // The page is destroyed before the device stops in finally.
            page.destroy()
        } finally {
            device.stop()
        }
    }

    /**
     * Runs up to 1000 rounds of 100 ms of looper time plus 10 ms of real sleep. On timeout it
     * returns without failing, so the next assertion reports it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
