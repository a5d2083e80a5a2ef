package standin.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Joins a BLE device stand-in to Robolectric's Bluetooth shadows: the app's connectGatt to its address reaches it. */
fun BleDeviceStandIn.link(app: Application): BleDeviceStandIn {
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    // a phone has an ANDROID_ID (the app's MQTT client id is made from it while the test idles)
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val wasOn = adapter.isEnabled
    shadowOf(adapter).setEnabled(true)
    // switched on after the app started: the phone tells the app, as when the user turns Bluetooth on
    if (!wasOn) app.sendBroadcast(android.content.Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
    // the app's BLE manager keeps the adapter of the sandbox's first test (the sandbox is shared): switch that one on too
    val manager = com.valvodor.common.ble.IBleManager.getInstance()
    shadowOf(manager.javaClass.getDeclaredField("mBleAdapter").apply { isAccessible = true }.get(manager) as BluetoothAdapter).setEnabled(true)
    shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor { gatt ->
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service())
        shadow.allowCharacteristicNotification(service().getCharacteristic(BleDeviceStandIn.TX))
        shadow.setGattCallback(wrap(gatt, shadow.gattCallback))
        // in its bootloader it is not at its normal address: no connection comes up there
        android.os.Handler(Looper.getMainLooper()).post { if (!dfu.active) shadow.notifyConnection(address) }
    }
    // in DFU mode (after the OTA command) it answers under its DFU address with its chip set's update service
    dfu.started = Runnable {
        shadowOf(adapter.getRemoteDevice(dfu.address())).setGattConnectionInterceptor { gatt ->
            val shadow = shadowOf(gatt)
            dfu.services().forEach { shadow.addDiscoverableService(it) }
            shadow.allowCharacteristicNotification(dfu.notifying())
            shadow.setGattCallback(wrap(gatt, shadow.gattCallback))
            android.os.Handler(Looper.getMainLooper()).post { shadow.notifyConnection(dfu.address()) }
        }
    }
    return this
}

/** One advertisement of the stand-in (in DFU mode: its bootloader's), as the phone's scanner reports it to every running scan. */
fun BleDeviceStandIn.advertise() {
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val record = android.bluetooth.le.ScanRecord.parseFromBytes(if (dfu.active) dfu.advertisement() else advertisement())
    val result = android.bluetooth.le.ScanResult(adapter.getRemoteDevice(if (dfu.active) dfu.address() else address), record, -60, android.os.SystemClock.elapsedRealtimeNanos())
    val scanner = shadowOf(adapter.bluetoothLeScanner)
    scanner.addScanResult(result)
    scanner.scanCallbacks.forEach { it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
}

/** Runs the main looper, moving its clock on, until done(); fails after about 100 s of device time (30 s or more of a busy machine's). */
fun idleUntil(what: String = "the device", done: () -> Boolean) {
    repeat(2000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(15)
    }
    throw AssertionError("timed out waiting for $what")
}
