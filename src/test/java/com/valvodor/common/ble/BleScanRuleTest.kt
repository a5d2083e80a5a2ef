/*
 * Tests that two callers of IBleManager share one scan while each receives only the devices its
 * ScanRule accepts. The test enables Robolectric's Bluetooth adapter, grants the scan and connect
 * permissions, and starts one scan by MAC and one by name with a timeout. Advertisements are
 * injected into the LE scanner's callbacks, and Collector records what each caller hears. After
 * the name rule's timeout, that caller gets exactly one onScanFinished and no more devices, while
 * the MAC caller keeps receiving.
 */
package com.valvodor.common.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvodor.common.CommonApp
import com.valvodor.common.ble.dto.WoBleDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Job 4's scan: one platform scan serves every caller, and each caller's ScanRule picks its devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleScanRuleTest {

    @Test
    fun eachRuleGetsOnlyItsDevices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // CommonApp.instance is set before IBleManager is initialised.
        CommonApp.instance = app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        IBleManager.getInstance().init(app)

        val byMac = Collector()
        val byName = Collector()
        // The MAC rule has no scanTimeOut here, and it reports no finish after 2 s.
        IBleManager.getInstance().startScan(ScanRule(deviceMac = "C1:00:00:00:00:02"), byMac)
        // The name rule times out after 1000, and 2 s of looper time later it has finished.
        IBleManager.getInstance().startScan(ScanRule(deviceNames = arrayOf("WoHand"), scanTimeOut = 1000), byName)
        advertise(adapter, "C1:00:00:00:00:01", "WoHand")
        advertise(adapter, "C1:00:00:00:00:02", "WoCurtain")

        // Each collector holds only the device its own rule matches.
        assertEquals(listOf("C1:00:00:00:00:02"), byMac.found)
        assertEquals(listOf("C1:00:00:00:00:01"), byName.found)
        // a caller whose time is up is told so and hears nothing more; the other still scans
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1, byName.finished)
        assertEquals(0, byMac.finished)
        // The same two advertisements again: only the MAC caller hears them.
        advertise(adapter, "C1:00:00:00:00:01", "WoHand")
        advertise(adapter, "C1:00:00:00:00:02", "WoCurtain")
        assertEquals(1, byName.found.size)
        // The second entry is the same MAC, so repeated advertisements are delivered again.
        assertEquals(2, byMac.found.size)
    }

    private fun advertise(adapter: BluetoothAdapter, mac: String, name: String) {
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        // The ScanRecord is built by calling the static parseFromBytes through reflection.
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes",
            ReflectionHelpers.ClassParameter.from(ByteArray::class.java, byteArrayOf(2, 1, 6)))
        // the radio hears the advertisement; the app's scan settings batch results every 16 ms
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(1, ScanResult(device, record, -50, 0L)) }
        // 50 ms is more than one batch window, so each result reaches the callers before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    /**
     * Records each delivered MAC in arrival order, duplicates included, and counts onScanFinished
     * calls.
     */
    private class Collector : ScanCallBack {
        val found = ArrayList<String>()
        var finished = 0
        override fun onScanning(device: WoBleDevice) {
            found.add(device.deviceMac)
        }

        override fun onScanFinished() {
            finished++
        }
    }
}
