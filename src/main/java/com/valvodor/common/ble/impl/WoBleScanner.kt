/*
 * Shares one BLE scan from the Nordic compat scanner among many ScanCallBack listeners. startScan
 * wraps each listener in a WoBleScanCallback, arms a timeout for it and starts the platform scan
 * only when none is running. Every result, single or batched, goes to all registered wrappers.
 * Each wrapper filters the result by its ScanRule and passes a matching WoBleDevice to its
 * listener. The listener map and the isScanning flag are shared state: the hardware scan stops
 * once the last listener leaves through stopScan, a timeout or a scan failure, and timeouts run on
 * the main dispatcher.
 */
package com.valvodor.common.ble.impl

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import android.util.LruCache
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

internal class WoBleScanner private constructor() : ScanCallback() {

    /**
     * Holds up to 64 devices keyed by MAC address and evicts the least recently used entry when
     * full; getScannedDevice reads from it.
     */
    private val mScannedDevices = LruCache<String, BluetoothDevice>(64)
    /**
     * Keeps one WoBleDevice per MAC address, so repeated results for a device update the same
     * object.
     */
    private val mBleDevices = HashMap<String, WoBleDevice>()
    /**
     * Maps each caller's listener to its wrapper, so a listener is registered at most once; an
     * empty map means no listener needs the hardware scan.
     */
    private val mScanCallbacks = HashMap<ScanCallBack, WoBleScanCallback>()

    private var mScanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()

    private var isScanning = false

    fun getScannedDevice(mac: String): BluetoothDevice? = mScannedDevices[mac]

    /**
     * Batches arrive because the settings use a 16 ms report delay, and each result in a batch is
     * dispatched as if it had come alone.
     */
    override fun onBatchScanResults(results: List<ScanResult>) {
        super.onBatchScanResults(results)
        for (result in results) {
            onScan(result)
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        onScan(result)
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        Logger.d("BleManager", "onScanFailed:$errorCode")
        // isForce defaults to true here, so every listener gets onScanFinished after a failure.
        finishAll()
    }

    private fun onScan(result: ScanResult) {
        // The values are copied first, so a listener that calls stopScan from its scan callback
        // does not change the map while it is being iterated.
        val callbacks = ArrayList(mScanCallbacks.values)
        for (callback in callbacks) {
            callback.onScan(result)
        }
    }


    /**
     * Returns the cached object for the result's address, creating and caching it the first time
     * that address is seen; otherwise it overwrites the object's scan data, RSSI, timestamp and
     * name with the latest values.
     */
    private fun convertToWoBle(result: ScanResult): WoBleDevice {
        val device = mBleDevices[result.device.address]
        if (device == null) {
            return WoBleDevice(
                deviceMac = result.device.address,
                scanData = result.scanRecord?.bytes,
                rssi = result.rssi,
                timestampNanos = result.timestampNanos,
                deviceName = result.device.name,
            ).also {
                mBleDevices[result.device.address] = it
            }
        } else {
            device.apply {
                scanData = result.scanRecord?.bytes
                rssi = result.rssi
                timestampNanos = result.timestampNanos
                deviceName = result.device.name
            }
        }
        return device
    }


    /**
     * isForce decides whether listeners hear onScanFinished: explicit stopScan passes false, while
     * failures use the default true.
     */
    private fun finishAll(isForce: Boolean = true) {
        val callbacks = ArrayList(mScanCallbacks.values)
        mScanCallbacks.clear()
        internalStopScan()
        if (!isForce) {
            return
        } else {
            callbacks.forEach {
                it.onScanFinished()
            }
        }

    }

    /**
     * Stops the hardware scan only if this was the last listener; with listeners A and B
     * registered, finishing A leaves the scan running for B.
     */
    private fun finish(callBack: ScanCallBack, isForce: Boolean = true) {
        mScanCallbacks.remove(callBack)
        if (mScanCallbacks.isEmpty()) {
            internalStopScan()
        }
        if (isForce) {
            callBack.onScanFinished()
        }
    }


    @SuppressLint("MissingPermission")
    fun startScan(rule: ScanRule?, callBack: ScanCallBack) {

        // A listener that is already registered keeps its original rule and timeout, and calling
        // again only makes sure the scan is running.
        if (!mScanCallbacks.containsKey(callBack)) {
            val woBleScanCallback = WoBleScanCallback(callBack, rule, this)
            mScanCallbacks[callBack] = woBleScanCallback
            // A listener whose rule has no timeout is ended after 30 000 ms.
            timing(rule?.scanTimeOut ?: 30_000L, woBleScanCallback)
        }

        internalStartScan()


    }

    class WoBleScanCallback(
        callback: ScanCallBack,
        private val mScanRule: ScanRule?,
        val scanner: WoBleScanner
    ) {

        /**
         * Held weakly so the wrapper does not keep the listener alive; once the listener is
         * collected, the callbacks do nothing and the timer skips it.
         */
        private val mScanCallback = WeakReference(callback)

        /**
         * The rule's UUIDs are converted once per wrapper rather than for every result.
         */
        private val uuidList: List<ParcelUuid> =
            mScanRule?.serviceUuids?.map { ParcelUuid(it) } ?: emptyList()

        fun getCallback(): ScanCallBack? {
            return mScanCallback.get()
        }


        fun onScan(result: ScanResult) {
            if (filterDevice(result)) {
                val device = scanner.convertToWoBle(result)
                // Missing advertisement bytes become an empty array, so the listener always
                // receives a non-null record.
                device.scanRecord = if (result.scanRecord?.bytes != null) {
                    result.scanRecord!!.bytes!!
                } else {
                    ByteArray(0)
                }
                mScanCallback.get()?.onScanning(device)
            }
        }

        fun onScanFinished() {
            mScanCallback.get()?.onScanFinished()
        }


        /**
         * Every criterion the rule sets must match. For example, a rule with UUID X and names
         * ["A"] accepts a device named A that advertises X and Y, but rejects one that advertises
         * only Y.
         */
        @SuppressLint("MissingPermission")
        private fun filterDevice(result: ScanResult): Boolean {
            if (mScanRule == null) {
                return true
            }
            val isServiceUuid = if (mScanRule.serviceUuids != null) {
                // Every UUID in the rule must be advertised, and a result with no scan record or
                // no UUIDs is rejected.
                result.scanRecord?.serviceUuids?.containsAll(uuidList) == true
            } else true

            if (!isServiceUuid) {
                return false
            }
            val isDeviceName = if (mScanRule.deviceNames.isNotEmpty()) {
                mScanRule.deviceNames.contains(result.device.name)
            } else true

            if (!isDeviceName) {
                return false
            }

            val isDeviceMac = if (mScanRule.deviceMac != null) {
                mScanRule.deviceMac == result.device.address
            } else true
            return isDeviceMac
        }
    }


    /** Ends the scan for this callback once the timeout has passed. */
    private fun timing(scanTimeOut: Long, scanCallback: WoBleScanCallback) {
        MainScope().launch {
            delay(scanTimeOut)
            val callback = scanCallback.getCallback()
            // The identity check means a timer ends only the registration it was armed for; if the
            // listener was stopped and registered again, the new wrapper differs and the old timer
            // does nothing.
            if (callback != null && mScanCallbacks[callback] === scanCallback) {
                Logger.d("BleManager", "扫描超时,当前callBack=$callback  callBack总数=${mScanCallbacks.size}")
                finish(callback)
            }
        }

    }


    @SuppressLint("MissingPermission")
    private fun internalStartScan() {
        if (isScanning) {
            return
        }
        try {
            Logger.d("BleManager", "蓝牙扫描开始...")
            isScanning = true
            // No scanner filters are passed, so all filtering happens in software inside each
            // wrapper.
            mScanner.startScan(null, settings, this)
        } catch (e: Throwable) {
            Logger.d("BleManager", "startScan error：$e")
            finishAll()
            isScanning = false
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan(callBack: ScanCallBack?): Boolean {
        Logger.d("BleManager", "停止扫描被调用,当前callBack=$callBack  callBack总数=${mScanCallbacks.size}")
        if (callBack != null) {
            // false means the caller's own listener does not get onScanFinished when it stops
            // explicitly.
            finish(callBack, false)
        } else {
            finishAll(false)
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun internalStopScan() {
        if (!isScanning) {
            return
        }
        try {
            Logger.d("BleManager", "蓝牙扫描结束...")
            mScanner.stopScan(this)
            // The flag is cleared only after stopScan returns normally.
            isScanning = false
        } catch (e: Exception) {
            Logger.d("BleManager", "stopScan error：$e")
        }
    }

    companion object {
        /**
         * Creates one process-wide instance lazily on first access; the private constructor leaves
         * this as the only way to get one.
         */
        internal val instance: WoBleScanner by lazy { WoBleScanner() }

        /**
         * Low-latency, non-legacy scanning with a 16 ms report delay, so results arrive through
         * onBatchScanResults; hardware batching and filtering are turned off.
         */
        private val settings: ScanSettings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(16L)
            .setUseHardwareBatchingIfSupported(false)
            .setUseHardwareFilteringIfSupported(false)
            .build()
    }

}
