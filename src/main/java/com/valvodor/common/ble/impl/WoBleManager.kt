/*
 * Manages BLE connections as a singleton and gives each device address its own WoBleClient, held
 * in a WoBleClientCache built with MAX_CONNECT_COUNT. connect looks up a BluetoothDevice from the
 * scanner or the adapter, then getClient returns a cached client, takes back one still parked in
 * mDisconnectingClients, or builds a new one. Clients dropped by the cache are parked and
 * disconnected on the main scope, and the connection callback unparks them when the disconnect
 * arrives. Client notifications pass through handleNotify into per-address notify channels, and
 * scanning is handed to WoBleScanner.
 */
package com.valvodor.common.ble.impl

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import com.valvodor.common.CommonApp
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WoBleManager private constructor() : IBleManager() {

    /**
     * Starts from CommonApp.instance so the manager has a context before init, which replaces it.
     */
    private var mContext: Context = CommonApp.instance as Context
    private val mBleAdapter = BluetoothAdapter.getDefaultAdapter()

    companion object {
        // These limits are passed unchanged to WoBleClient calls.
        private const val RETRY_DELAY = 1000
        private const val CONNECT_TIMEOUT = 12000L
        private const val WRITE_TIMEOUT = 8000L
        private const val DISCONNECT_TIMEOUT = 8000L
        private const val MAX_CONNECT_COUNT = 2
        private val instance by lazy { WoBleManager() }
        internal fun getInstance(): WoBleManager = instance
    }

    // Evicted clients are parked until their disconnect completes, then disconnected on the main scope
    @SuppressLint("MissingPermission")
    private val mClientCache = WoBleClientCache(MAX_CONNECT_COUNT) {
        val bleDevice = it.bluetoothDevice
        bleDevice?.address?.let { mac ->
            mDisconnectingClients[mac] = it
        }
        val scope = MainScope()
        scope.launch {
            // The callback is cleared first so data still arriving from the departing client no
            // longer reaches handleNotify.
            it.setNotificationCallback(null)
            Logger.d("BleManager", "客户端被淘汰:mac:${it.bluetoothDevice?.address}")
            it.disconnect(WRITE_TIMEOUT)
        }
    }

    private val mDisconnectingClients = ConcurrentHashMap<String, WoBleClient>()

    private var mScanner: WoBleScanner = WoBleScanner.instance

    override fun init(app: Application) {
        mContext = app
    }

    override fun isSupportBle(): Boolean {
        return mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    @SuppressLint("MissingPermission")
    override fun isBleEnabled(): Boolean {
        return mBleAdapter.isEnabled
    }

    override fun isConnected(mac: String): Boolean {
        // Parked clients are not in the cache, so a device that is still disconnecting reports
        // false.
        return mClientCache[mac]?.isConnected() ?: false
    }

    override suspend fun read(mac: String, service: String, characteristic: String): ByteArray? {
        // Always null, whatever the arguments.
        return null
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @SuppressLint("MissingPermission")
    override suspend fun connect(mac: String, retryTimes: Int): Boolean {
        // A device found by the scanner is preferred over one built from the adapter.
        val bluetoothDevice =
            mScanner.getScannedDevice(mac) ?: mBleAdapter.getRemoteDevice(mac) ?: return false
        return getClient(mac).connect(bluetoothDevice, retryTimes, RETRY_DELAY, CONNECT_TIMEOUT)
    }

    override suspend fun disconnect(mac: String): Boolean {
        mClientCache.remove(mac)
        // Waits a fixed 500 ms after dropping the client, and always reports true.
        delay(500)
        return true
    }

    override suspend fun disconnectAll() {
        mClientCache.evictAll()
    }

    override suspend fun write(
        mac: String, data: ByteArray, autoDisConnect: Boolean
    ): Pair<Boolean, ByteArray> {
        // Only writes through a client already in the cache and never connects; an unknown address
        // gives (false, empty array).
        val client = mClientCache[mac] ?: return Pair(false, byteArrayOf())
        val result = client.write(data, WRITE_TIMEOUT)
        // The write result is returned even when auto-disconnect follows.
        if (autoDisConnect) disconnect(mac)
        return result
    }

    override fun startScan(rule: ScanRule?, callBack: ScanCallBack) {
        mScanner.startScan(rule, callBack)
    }

    override fun stopScan(callBack: ScanCallBack?): Boolean {
        return mScanner.stopScan(callBack)
    }

    /**
     * Synchronized so that two connects for the same address cannot both build a new client.
     */
    @Synchronized
    @SuppressLint("MissingPermission")
    private fun getClient(mac: String): WoBleClient {
        var client = mClientCache[mac]
        if (client == null) {
            client = mDisconnectingClients[mac]
            // Taking back a parked client restores its notification callback, which eviction
            // cleared; its connection callback was never removed.
            if (client != null) {
                mDisconnectingClients.remove(mac)
                client.setNotificationCallback { mMac, data -> handleNotify(mMac, data) }
                mClientCache.put(mac, client)
            }
        }
        if (client == null) {
            // Every new client routes notifications to handleNotify and connection events to
            // mConnectionCallback.
            client = createClient()
                mClientCache.put(mac, client)
        }
        return client
    }

    private fun createClient(): WoBleClient {
        val client = WoBleClient(mContext)
        client.setNotificationCallback { mac, data -> handleNotify(mac, data) }
        client.setConnectionCallback(mConnectionCallback)
        return client
    }

    private fun handleNotify(mac: String, data: ByteArray) {
        // Data is dropped while notify is off for the address; a trySend failure, such as a full
        // or closed channel, is only logged.
        if (isNotifyEnable(mac)) {
            val notifyResult = getNotifyChannel(mac).trySend(data)
            if (notifyResult.isFailure) {
                Logger.d(
                    "BleManager",
                    "notify send failure, mac:${mac} notifyResult:${notifyResult.exceptionOrNull()}"
                )
            }
        }
    }

    private val mConnectionCallback = object : ConnectionCallback() {
        override fun onDeviceConnected(device: BluetoothDevice) {
            for (callback in callBacks) {
                callback.onDeviceConnected(WoBleDevice(device.address))
            }
            Logger.d("BleManager", "onDeviceConnected:mac:${device.address}")
        }

        @SuppressLint("MissingPermission")
        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            // Unparking here means a later getClient for this address builds a fresh client
            // instead of taking back the closed one; notify is also switched off.
            mDisconnectingClients.remove(device.address)
            enableNotify(device.address, false)
            for (callback in callBacks) {
                callback.onDeviceDisconnected(WoBleDevice(device.address))
            }
            Logger.d("BleManager", "onDeviceDisconnected:mac:${device.address}")
        }
    }
}
