/*
 * Keeps a long-running BLE scan whose results are cached by simplified MAC with a last-seen time;
 * each read drops entries older than the TTL. It also runs separate one-off scans as cold Flows:
 * each collection starts its own scan and stops it when the collector cancels or the scan ends.
 * The scanning flag makes start and stop idempotent, so restart must call stop before start.
 * OTA-mode devices are posted to their own LiveData, and other devices go through
 * refreshDeviceOnline.
 */
package com.valvodor.device.control

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.isPairMode
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.bootloader.OTAModeDeviceName
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

import java.util.Collections
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

object DeviceScanner : ScanCallBack {
    private const val TAG = "DeviceScanner"
    private var lastBleScanTime = 0L
    private var scanning = false
    // scanned devices keyed by simplified MAC, with the time they were last seen
    private val scanCache = Collections.synchronizedMap(hashMapOf<String, Pair<Long, PhysicalDevice>>())
    /**
     * Compared in milliseconds against currentTimeMillis: a device last seen at 1000 is still kept
     * by a read at 8000, but a read at 8001 drops it (7001 > 7000).
     */
    private val cacheTTL = 7000
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, so the background scan lasts 30 minutes. When it ends,
     * onScanFinished clears the flag so start can run again.
     */
    private const val SCAN_PERIOD = 30 * 60 * 1000L
    private val _deviceChanged = MutableLiveData<PhysicalDevice>()
    val deviceChanged: LiveData<PhysicalDevice> = _deviceChanged
    private val _otaDeviceChanged = MutableLiveData<WoBleDevice>()
    val otaDeviceChanged: LiveData<WoBleDevice> = _otaDeviceChanged

    val otaDeviceNotified = HashSet<String>()

    fun restart() {
        stop()
        start()
    }

    @Synchronized
    fun start() {
        // If Bluetooth is disabled nothing starts and the flag stays false, so a later call can
        // retry.
        if (scanning) return

        val bleManager = IBleManager.getInstance()
        if (bleManager.isBleEnabled()) {
            Logger.d(TAG, "开始扫描蓝牙设备")
            scanning = true
            bleManager.startScan(
                ScanRule(
                    scanTimeOut = SCAN_PERIOD
                ), this
            )
        }
    }

    fun isScanning(): Boolean = scanning

    @Synchronized
    fun stop() {
        if (!scanning) return
        Logger.d(TAG, "停止扫描蓝牙设备")
        scanning = false
        IBleManager.getInstance().stopScan(this)
        clearTimeoutData()
    }

    fun getOnlineDevice(): List<PhysicalDevice> {
        clearTimeoutData()
        // A synchronizedMap must be locked by hand while it is iterated. The result is a snapshot
        // list, so later scans do not change it.
        return synchronized(scanCache) { scanCache.map { it.value.second } }
    }

    // nearby Bots that are not in the user's device list
    @Synchronized
    fun getNearByBot(): List<PhysicalDevice> {
        clearTimeoutData()
        // Registered ids are matched against simplified MACs, so both sides use the same format.
        val reg = DeviceRepo.getDeviceIdList()
        return getOnlineDevice().filter {
            it.deviceType == DeviceType.WoHand.code && !reg.contains(DeviceController.simplifyMac(it.deviceMac))
        }
    }

    private fun clearTimeoutData() {
        val now = System.currentTimeMillis()
        // Expired keys are first collected into a temporary map while the lock is held. They are
        // removed afterwards, because removing entries during forEach would throw
        // ConcurrentModificationException.
        HashMap<String, Pair<Long, PhysicalDevice>>().run {
            synchronized(scanCache) {
                scanCache.forEach { (t, u) ->
                    if (now - u.first > cacheTTL) {
                        set(t, u)
                    }
                }
            }
            forEach { (t, _) ->
                scanCache.remove(t)
            }
        }
    }

    override fun onScanning(device: WoBleDevice) {
        // OTA-mode names are routed here only when a user is logged in, while "WoHand_D" is routed
        // here regardless of login.
        if ((UserUtil.isLogin() && OTAModeDeviceName.LIST.contains(device.deviceName))
            || "WoHand_D" == device.deviceName
        ) {
            // setValue is only valid on the main thread, so postValue is used. OTA-mode devices are
            // reported here and never enter scanCache.
            _otaDeviceChanged.postValue(device)
        } else {
            // A device the conversion cannot map becomes null and is ignored.
            val dev = DeviceUtil.bleDeviceToWoDevice(device) as PhysicalDevice?
            dev?.apply {
                refreshDeviceOnline(this)
            }
        }
    }

    fun refreshDeviceOnline(device: PhysicalDevice) {
        // Each new sighting of the same MAC overwrites its entry, which refreshes the last-seen
        // time. postValue may coalesce rapid updates, so observers can miss intermediate devices.
        scanCache[DeviceController.simplifyMac(device.deviceMac)] =
            Pair(System.currentTimeMillis(), device)
        _deviceChanged.postValue(device)
    }

    override fun onScanFinished() {
        // Only the flag is reset here; cached devices stay until they pass the TTL.
        scanning = false
    }

    fun startScan(
        excludeUserDevice: Boolean = false,
        includeTypes: Array<DeviceType> = arrayOf(),
        scanRule: ScanRule = ScanRule(scanTimeOut = 30000),
        existCallback: ((IDevice) -> Unit)? = null
    ): Flow<IDevice> = callbackFlow<IDevice> {
        // This set is built once, when collection starts, so devices added during the scan are not
        // excluded.
        val exists =
            if (excludeUserDevice) DeviceRepo.loadPhysicalDevice().map { DeviceController.simplifyMac(it.uniqueId()) }
            else emptySet()

        val callBack = object : ScanCallBack {
            override fun onScanning(device: WoBleDevice) {
                try {
                    val mac = DeviceController.simplifyMac(device.deviceAddress)
                    val woDev = DeviceUtil.bleDeviceToWoDevice(device) ?: return
                    val type = DeviceType.getTypeByCode(woDev.devType)
                    // The type filter runs before the exclusion check, so existCallback only
                    // receives devices of included types.
                    if (includeTypes.isNotEmpty() && !includeTypes.contains(type)) return
                    if (excludeUserDevice && exists.contains(mac)) {
                        existCallback?.invoke(woDev)
                        return
                    }
                    // The result of trySend is ignored, so a device that does not fit in the
                    // channel buffer is lost.
                    trySend(woDev)
                } catch (e: Exception) {
                    Logger.e(e, e.message)
                }
            }

            override fun onScanFinished() {
                // When the scan times out, the collector receives a TimeoutException unless it has
                // already stopped collecting.
                close(TimeoutException())
            }
        }
        IBleManager.getInstance().startScan(scanRule, callBack)
        // Suspends until the channel closes or the collector cancels, then stops only this
        // callback's scan. The shared background scan is unaffected.
        awaitClose {
            IBleManager.getInstance().stopScan(callBack)
        }
    }

    /**
     * Unfiltered variant whose timeout is in milliseconds.
     */
    fun startScan(timeout: Int): Flow<WoBleDevice> = callbackFlow<WoBleDevice> {
        val callBack = object : ScanCallBack {
            override fun onScanning(device: WoBleDevice) {
                try {
                    trySend(device)
                } catch (e: Exception) {
                    Logger.e(e, e.message)
                }
            }

            override fun onScanFinished() {
                close(TimeoutException())
            }
        }
        IBleManager.getInstance().startScan(ScanRule(scanTimeOut = timeout.toLong()), callBack)
        awaitClose {
            IBleManager.getInstance().stopScan(callBack)
        }
    }

    //    find a device in pair mode.
    fun findPairDevice(
        excludeUserDevice: Boolean = false,
        includeTypes: Array<DeviceType> = arrayOf(),
        scanRule: ScanRule = ScanRule(scanTimeOut = 30000)
    ): Flow<IDevice> = startScan(
        excludeUserDevice, includeTypes, scanRule
    ).filter {
        // After the first pair-mode device, take(1) cancels upstream, which runs awaitClose and
        // stops the scan. If none appears before the timeout, the TimeoutException reaches the
        // collector.
        it.isPairMode()
    }.take(1)

    /**
     * Emits 100 devices, one per second, each with a randomly picked type from
     * addPhysicalTypeList. updateTime is the first 12 characters of the current millisecond
     * timestamp.
     */
    fun mackScan(): Flow<IDevice> = flow {
        for (i in 0 until 100) {
            delay(1000)
            val phyDev =
                DeviceUtil.addPhysicalTypeList.run { get((Math.random() * size).toInt()) }
            emit(
                PhysicalDevice(
                    deviceType = phyDev.type.code,
                    updateTime = System.currentTimeMillis().toString().substring(0, 12)
                )
            )
        }
    }
}
