/*
 * Coordinates firmware updates for devices over BLE and Wi-Fi. buildOTAInfo and targetOTA fill an
 * OTAInfo from a PhysicalDevice: current versions, the chip set, target versions from the user's
 * stored data, and download URLs from the stored ota_base_url map. startBleOTA then downloads the
 * firmware file into the app's OTA folder, picks a chip-specific worker and shows a progress
 * dialog. The worker reports back through this object's IOTAListener callbacks. The listener, the
 * dialog and the 2-second debounce timestamp are shared singleton state, so only one dialog-driven
 * update can be tracked at a time.
 */
package com.valvodor.device.protocol.ota

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.common.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWifiWorker
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.ChipSet
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.freqchip.FreqChipOTAWorker
import com.valvodor.devicemodel.ota.nordic.NordicOTAWorker
import com.valvodor.devicemodel.ota.realtek.RealTekOTAWorker
import com.valvodor.devicemodel.ota.telink.TelinkOTAWorker
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object OTAManager: IOTAListener {
    val TAG = OTAManager::class.java.simpleName

    /**
     * Shared, reused instance returned by tempCheckOTA; each call resets and overwrites it, so
     * callers must not keep it across calls.
     */
    private val tempOTAInfo = OTAInfo()
    /**
     * These strings are joined into per-firmware keys: getVersionKey builds e.g. "BleVersion", and
     * getOTAUrl lowercases them into config keys such as "_ble_base_url".
     */
    const val VER = "Version"
    const val VER_TYPE_BLE = "Ble"
    const val VER_TYPE_WIFI = "Wifi"
    const val VER_TYPE_CPU = "Cpu"
    const val VER_TYPE_MCU = "Mcu"

    /**
     * Caller of the current startBleOTA run; it is cleared after a failure, a download error,
     * exit(), or a finished success once the dialog is gone.
     */
    private var listener: OTACompleteListener? = null
    /**
     * Dialog for the current startBleOTA run; the worker callbacks below update its text and
     * progress through this field.
     */
    private var progressDialog: OTAProgressDialog? = null
    /**
     * Time of the last accepted startBleOTA call; both BLE start methods ignore calls that come
     * within 2000 ms of it.
     */
    private var lastTime = 0L

    override fun onDownloadProgress(soFarBytes: Int, totalBytes: Int) {
        super.onDownloadProgress(soFarBytes, totalBytes)
    }

    /**
     * Detaches the caller and closes the dialog; worker callbacks still arriving afterwards find
     * null fields and do nothing visible.
     */
    fun exit() {
        listener = null
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * A null otaInfo is reported through onError, but a debounced call returns silently without
     * any callback. The worker receives this object as its listener, so its results pass through
     * onSuccess, onFail and onProgress here before they reach the caller.
     */
    fun startBleOTA(context: AppCompatActivity, otaInfo: OTAInfo?, listener: OTACompleteListener) {
        otaInfo ?: return listener.onError(Throwable("otaInfo error"))
        if (System.currentTimeMillis() - lastTime < 2000) return
        lastTime = System.currentTimeMillis()
        OTAManager.listener = listener
        // The dialog cannot be cancelled, so it stays up until onSuccess, onFail, an error branch
        // or exit() dismisses it.
        progressDialog = OTAProgressDialog().apply { setCancelable(false) }
        progressDialog?.show(context.supportFragmentManager, null)
        // 芯片类型：1、4 Nordic，2 Telink，3 Realtek，5 FreqChip
        val otaWorker = when (otaInfo.chipSet) {
            3 -> RealTekOTAWorker(context, otaInfo, this)
            2 -> TelinkOTAWorker(context, otaInfo, this)
            1 -> NordicOTAWorker(context, otaInfo, this)
            4 -> NordicOTAWorker(context, otaInfo, this)
            5 -> FreqChipOTAWorker(context, otaInfo, this)
            else -> null
        }
        // Any chip set other than 1 to 5 has no worker; the dialog shown above is dismissed before
        // returning.
        if (otaWorker == null) {
            listener.onError(Throwable("chipset error"))
            progressDialog?.dismiss()
            return
        }
        if (otaInfo.bleOTAUrl.isEmpty()) {
            "ota file not exist: ${otaInfo.bleOTAUrl}".run {
                listener.onError(Throwable(this))
                progressDialog?.dismiss()
            }
            return
        }
        // A file name containing "LATEST" means the URL always points to the newest build, so a
        // cached copy is deleted and downloaded again; any other name is downloaded only once.
        val file = getOTAFile(otaInfo.bleOTAUrl)
        if (file.name.contains("LATEST") || !file.exists()) {
            if (file.exists()) file.delete()
            Logger.e("蓝牙升级2")

            FileDownloader.getImpl()
                .create(otaInfo.bleOTAUrl)
                .setPath(file.absolutePath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        super.progress(task, soFarBytes, totalBytes)
                        progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_starting))
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable?) {
                        super.error(task, e)

                        listener.onError(Throwable("file download error"))
                        Logger.e(TAG, "OTA文件下载失败，URL-${otaInfo.bleOTAUrl}   ERROR-${e?.message}")
                        progressDialog?.dismiss()
                        this@OTAManager.listener = null
                    }

                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_connecting))
                        // The update starts only after the download completes, and the fake
                        // progress begins only then, reporting against a total of 100.
                        otaWorker.startOTA(otaInfo, file)
                        // Fake progress values go through onProgress with total 100, so a value of
                        // 42 shows as 42%.
                        FakeProgressUtil.startFakeProgress { onProgress(it, 100) }
                    }
                }).start()
        } else {
            Logger.e("蓝牙升级1")
            progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_connecting))
            otaWorker.startOTA(otaInfo, file)
            FakeProgressUtil.startFakeProgress { onProgress(it, 100) }
        }
    }

    /**
     * Returns a fresh OTAInfo, so each result is independent, unlike tempCheckOTA.
     */
    fun checkOTA(device: PhysicalDevice): OTAInfo {
        return OTAInfo().apply {
            buildOTAInfo(device, this)
        }
    }

    /**
     * Force versions only raise the target. For example, a stored BLE target of 5 with
     * forceBleVersion 8 gives 8, and a stored target of 9 stays 9.
     */
    fun checkForceOTA(device: PhysicalDevice, forceBleVersion: Int, forceWifiVersion: Int = 0): OTAInfo {
        return OTAInfo().apply {
            buildOTAInfo(device, this, forceBleVersion, forceWifiVersion)
        }
    }

    fun tempCheckOTA(device: PhysicalDevice): OTAInfo {
        tempOTAInfo.reset()
        buildOTAInfo(device, tempOTAInfo)
        return tempOTAInfo
    }

    /**
     * A URL is set only when the target is strictly above the current version, so an OTAInfo with
     * an empty URL means there is nothing to update for that firmware type. A zero force value
     * means "use the stored target".
     */
    private fun buildOTAInfo(
        device: PhysicalDevice,
        otaInfo: OTAInfo,
        forceBLEOTAVersion: Int = 0,
        forceWifiOTAVersion: Int = 0
    ) {
        otaInfo.wifiVersion = device.wifiVersion
        otaInfo.bleVersion = device.bleVersion
        otaInfo.deviceType = device.deviceType
        // For these camera types the update identifies the device by the BLE MAC stored in run
        // data, not by deviceMac.
        if (DeviceType.oscCameras.contains(device.deviceType)) {
            otaInfo.deviceId = device.getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
        } else {
            otaInfo.deviceId = device.deviceMac
        }
        if (DeviceType.kvsCameras.contains(device.deviceType)) {
            // Missing meta values default to 0, so any positive stored target counts as newer.
            otaInfo.cpuVersion = device.getMeta("cpuVersion", 0)?.toInt() ?: 0
            otaInfo.mcuVersion = device.getMeta("mcuVersion", 0)?.toInt() ?: 0
            otaInfo.targetMcuVersion = getUpdateVersion(device.deviceType, VER_TYPE_MCU)
            otaInfo.targetCpuVersion = getUpdateVersion(device.deviceType, VER_TYPE_CPU)
        }
        otaInfo.hardwareVersion = device.hardwareVersion
        otaInfo.deviceName = device.deviceName
        otaInfo.chipSet = getChipSet(device)
        // The chip set must be set before the URLs below, because getOTAUrl picks the file suffix
        // and extension from it.
        otaInfo.targetWifiVersion = if (forceWifiOTAVersion != 0) {
            getForceUpgradeVersion(device.deviceType, VER_TYPE_WIFI, forceWifiOTAVersion)
        } else getUpdateVersion(device.deviceType, VER_TYPE_WIFI)
        otaInfo.targetBleVersion = if (DeviceType.WoWaterDetector.code == device.deviceType) {
            //水浸传感器取 Wifi 的目标版本
            getUpdateVersion(device.deviceType, VER_TYPE_WIFI)
        } else if (forceBLEOTAVersion != 0) {
            getForceUpgradeVersion(device.deviceType, VER_TYPE_BLE, forceBLEOTAVersion)
        } else getUpdateVersion(device.deviceType, VER_TYPE_BLE)

        if (otaInfo.targetWifiVersion > otaInfo.wifiVersion) {
            otaInfo.wifiOTAUrl = getOTAUrl(device.deviceType, VER_TYPE_WIFI, otaInfo.targetWifiVersion, otaInfo.chipSet)
        }
        // Humidity meters get no BLE URL even when a newer target exists, so startBleOTA would
        // report "ota file not exist" for them.
        if (device.devType != DeviceType.WoHumi.code) { //湿度计不升级蓝牙
            if (otaInfo.targetBleVersion > otaInfo.bleVersion) {
                otaInfo.bleOTAUrl = getOTAUrl(device.deviceType, VER_TYPE_BLE, otaInfo.targetBleVersion, otaInfo.chipSet)
            }
        }
    }

    /**
     * Uses the given versions directly as targets without reading stored targets. With the default
     * 0, no URL is produced because 0 is never above a current version. deviceId is always
     * deviceMac here, even for camera types.
     */
    fun targetOTA(device: PhysicalDevice, bleVersion: Int = 0, wifiVersion: Int = 0) : OTAInfo {
        return OTAInfo().apply {
            this.wifiVersion = device.wifiVersion
            this.bleVersion = device.bleVersion
            deviceType = device.deviceType
            deviceId = device.deviceMac
            hardwareVersion = device.hardwareVersion
            deviceName = device.deviceName
            chipSet = getChipSet(device)
            targetWifiVersion = wifiVersion
            targetBleVersion = bleVersion
            if (targetWifiVersion > this.wifiVersion) {
                wifiOTAUrl = getOTAUrl(device.deviceType, VER_TYPE_WIFI, targetWifiVersion, chipSet)
            }
            if (device.devType != DeviceType.WoHumi.code) { //湿度计不升级蓝牙
                if (targetBleVersion > this.bleVersion) {
                    bleOTAUrl = getOTAUrl(device.deviceType, VER_TYPE_BLE, targetBleVersion, chipSet)
                }
            }
        }
    }

    /**
     * 根据不同的固件格式来确定下载URL，最后拼的格式如下：
     * ${base_url}${ver}${extension}
     * @return 未取到 ota_base_url 配置时返回空字符串 */
    // 根据配置表生成OTA的URL
    fun getOTAUrl(
        deviceType: String,
        firmwareType: String,
        version: Int,
        chipSet: Int
    ): String {
        // Example: chip set 3, firmware "Ble", version 7 and a type without a special case give
        // the key "<type>_rtl_ble_base_url". The result is base + "07.bin", or
        // "/<type>_rtl_app_V07.bin" when that key is absent from the map.
        val extension: String
        val chipSetSuffix: String
        when(chipSet) {
            1 -> {
                chipSetSuffix = "";  extension = ".zip";
            }
            2 -> {
                chipSetSuffix = "";  extension = ".bin";
            }
            3 -> {
                chipSetSuffix = "_rtl";  extension = ".bin";
            }
            4 -> {
                // Only the WoLinkMini type adds a suffix for chip set 4, so the other chip set 4
                // devices share the Nordic chip set 1 keys.
                if(deviceType == DeviceType.WoLinkMini.code) {
                    chipSetSuffix = "_52833";  extension = ".zip";
                } else { chipSetSuffix = "";  extension = ".zip"; }
            }
            5 -> {
                chipSetSuffix = "_freq";  extension = ".bin";
            }
            else -> {
                chipSetSuffix = "";  extension = ".zip";
            }
        }
        var firmUrlPrefix = if (listOf(DeviceType.WoPresence.code, DeviceType.WoButton.code).contains(deviceType)) {
            // WoPresence、WoButton 的 key 不含固件类型
            "$deviceType${chipSetSuffix}_base_url".lowercase()
        } else if (listOf(DeviceType.WoKeypadTouch.code, DeviceType.WoKeypad.code).contains(deviceType)) {
            "${DeviceType.WoKeypad.code}${chipSetSuffix}_${firmwareType}_base_url".lowercase()
        } else {
            // 通用规则为 ${deviceType}${SUFFIX}_${firmwareType}_base_url
            "$deviceType${chipSetSuffix}_${firmwareType}_base_url".lowercase()
        }

        // The map is read from stored preferences; if nothing is stored the method logs and
        // returns an empty string, which callers treat as "no file".
        val ota_base_url = SpAccessor.getTObject("ota_base_url", object : TypeToken<Map<String, Any>>() {}.type) as Map<String, Any?>?
        ota_base_url ?: Logger.e(TAG, "查询ota_base_url为空, deviceType=$deviceType firmwareType=$firmwareType chipSet=$chipSet").run { return "" }
        val firmBasePrefix = ota_base_url[firmUrlPrefix]?.toString() ?: ""
        // Versions below 10 are padded to two digits (7 becomes "07"), while 10 and above are used
        // as they are.
        val firmNumFormat = if (version < 10) "0$version" else "$version"

        // Without a configured base, the fallback is a relative path starting with "/", not a full
        // URL.
        return if (firmBasePrefix.isEmpty()) "/${deviceType}${chipSetSuffix}_app_V${firmNumFormat}${extension}"
        else "${firmBasePrefix}${firmNumFormat}${extension}"
    }

    /**
     * 得到目标版本号
     *
     * @param deviceType   设备型号
     * @param firmwareType 版本类型 [.VER_TYPE_WIFI] [.VER_TYPE_BLE] [.VER_TYPE_CPU] [.VER_TYPE_MCU]
     */
    fun getUpdateVersion(deviceType: String, firmwareType: String): Int {
        // Returns 0 when there is no user data or no entry for the key; buildOTAInfo then sees no
        // newer version.
        val userData = UserDataStore.getUserData() ?: return 0
        val key = getVersionKey(deviceType, firmwareType)
        // The stored value is cast to Number, so an entry of any other type throws here.
        return ((userData.targetVersion[key] ?: 0) as Number).toInt()
    }

    /**
     * 如果强制升级版本大于目标版本，就返回强制升级版本
     *
     * @param deviceType      设备类型
     * @param firmwareType    版本类型
     * @param forceOTAVersion 强制升级版本号
     * @return 需要的升级版本号
     */
    fun getForceUpgradeVersion(
        deviceType: String,
        firmwareType: String,
        forceOTAVersion: Int
    ): Int {
        val version = getUpdateVersion(deviceType, firmwareType)
        // Equivalent to the maximum of the stored target and the forced version.
        return if (version < forceOTAVersion) forceOTAVersion else version
    }

    /**
     * 返回json中key值
     */
    fun getVersionKey(_deviceType: String, firmwareType: String): String {
        var deviceType = _deviceType
        // Hub types are renamed before the key is built: for WoLink and "Ble" the key is
        // "hubBleVersion".
        deviceType = when {
            deviceType == DeviceType.WoLink.code -> "hub"
            deviceType == DeviceType.WoLinkPlus.code -> "hubPlus"
            else -> deviceType
        }
        // WoKeypadTouch shares WoKeypad's version key, matching how getOTAUrl shares the keypad
        // URL key.
        return (if (deviceType == DeviceType.WoKeypadTouch.code) DeviceType.WoKeypad.code else deviceType) + firmwareType + VER
    }

    /**
     * Runs on the main scope because it touches the dialog and waits between steps. The success
     * text shows for 3 s before dismissing, and the listener is cleared 1 s after onComplete
     * unless a dialog is still showing.
     */
    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        MainScope().launch {
            progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_success))
            delay(3 * 1000L)
            progressDialog?.dismiss()
            Logger.e("升级成功")
            listener?.onComplete()
            delay(1000)
            if (progressDialog?.dialog?.isShowing != true) listener = null
            // While the device is in OTA mode its address differs, so it is mapped back to the
            // normal address before the version is reported.
            val mac = if (otaInfo.inOTAMode) OTAWorker.getNormalAddr(otaInfo.deviceId) else otaInfo.deviceId
            // Only the literal "Ble" updates the BLE version; any other otaType is saved as a
            // Wi-Fi update.
            if (otaType == "Ble") updateVersion(mac ?: "", bleVersion = otaInfo.targetBleVersion)
            else updateVersion(mac ?: "", wifiVersion = otaInfo.targetWifiVersion)
        }
    }

    override fun onFail(throwable: Throwable) {
        // The fake animation is stopped first, so it cannot keep updating progress after the
        // failure.
        FakeProgressUtil.cancelAnim()
        Logger.d("ota onFail:"+throwable.message)
        // The dialog and listener calls are guarded so that a failure there still reaches the
        // finally block, which always detaches the listener.
        try {
            progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_failed))
            listener?.onError(throwable)
            progressDialog?.dismiss()
        } catch (exception :Exception){
            exception.printStackTrace()
        }finally {
            listener = null
        }
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        // The raw value is first mapped through FakeProgressUtil, then scaled to a percentage of
        // total; the fake progress path always passes a total of 100.
        val progress = FakeProgressUtil.handlerProgress(tempProgress)
        progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_uploading))
        progressDialog?.setProgress(progress * 100 / total)
    }

    override fun onDeviceConnecting() {
        progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_connecting))
    }

    override fun onDeviceConnected() {
        progressDialog?.setMsg(DeviceApp.instance.getString(R.string.dfu_starting))
    }

    /**
     * The file name is everything after the last '/'; a URL without '/' uses the whole string. The
     * OTA folder under filesDir is created on first use.
     */
    fun getOTAFile(url: String): File {
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val otaFolder = File(DeviceApp.instance.filesDir, "OTA")
        if (!otaFolder.exists()) otaFolder.mkdir()
        return File(otaFolder, fileName)
    }

    /**
     * Pre-fetches a file into the same cache that the start methods read from. An existing file is
     * never refreshed, even with "LATEST" in its name, and the result is only logged.
     */
    fun downloadTestVersion(url: String) {
        val file = getOTAFile(url)
        if (file.exists()) {
            return
        }
        FileDownloader.getImpl()
            .create(url)
            .setPath(file.absolutePath)
            .setListener(object : FileDownloadSampleListener() {
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    super.error(task, e)
                    Logger.e(TAG, "OTA文件下载失败，URL-${url}   ERROR-${e?.message}")
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    Logger.e(TAG, "TESTVersion OTA文件下载成功，URL-${url}")
                }
            }).start()
    }

    /**
     * Reports new versions to the server through DeviceRepo. Nothing is sent when both versions
     * are 0, and only positive values are included, so a zero never overwrites a stored version.
     */
    fun updateVersion(deviceMac: String, bleVersion: Int = 0, wifiVersion: Int = 0,
                      isCamDevice: Boolean = false, hardwareVersion: Int = 0) {
        if (bleVersion == 0 && wifiVersion == 0) return
        MainScope().launch {
            val array = JSONArray()
            val deviceJson = JSONObject()
            if (isCamDevice) {
                deviceJson.put("device_mac", deviceMac)
            } else {
                // Non-camera MACs are passed through simplifyMac before sending; camera MACs are
                // sent exactly as given.
                deviceJson.put("device_mac", DeviceController.simplifyMac(deviceMac))
            }
            if (bleVersion > 0) {
                deviceJson.put("ble_version", bleVersion)
            }
            if (wifiVersion > 0) {
                deviceJson.put("wifi_version", wifiVersion)
            }
            if (hardwareVersion > 0) {
                deviceJson.put("hardware_version", hardwareVersion)
            }
            // The request body is a one-element array holding this device's object.
            array.add(deviceJson)
            DeviceRepo.updateDeviceV3Json(array)
        }
    }

    // 不显示进度弹窗，结果直接回调给 listener
    fun startBleOTACompat(context: Context, otaInfo: OTAInfo, listener: IOTAListener) {
        // Uses the timestamp set by startBleOTA but does not update it, so repeated compat calls
        // are not debounced against each other.
        if (System.currentTimeMillis() - lastTime < 2000) return
        // The caller's listener is given straight to the worker, so no dialog or fake progress is
        // involved and results go directly to the caller.
        val otaWorker = when (otaInfo.chipSet) {
            3 -> RealTekOTAWorker(context, otaInfo, listener)
            2 -> TelinkOTAWorker(context, otaInfo, listener)
            1 -> NordicOTAWorker(context, otaInfo, listener)
            4 -> NordicOTAWorker(context, otaInfo, listener)
            5 -> FreqChipOTAWorker(context, otaInfo, listener)
            else -> null
        }

        if (otaWorker == null) {
            listener.onFail(Throwable("chipset error"))
            return
        }
        if (otaInfo.bleOTAUrl.isEmpty()) {
            "ota file not exist: ${otaInfo.bleOTAUrl}".run {
                listener.onFail(Throwable(this))
            }
            return
        }
        val file = getOTAFile(otaInfo.bleOTAUrl)
        // Same cache rule as startBleOTA: "LATEST" files are always downloaded again, and other
        // files are reused when present.
        val forceUpdate = file.name.contains("LATEST")
        if (!forceUpdate && file.exists()) {
            Logger.e(TAG, "OTA文件已下载，URL-${otaInfo.bleOTAUrl}， 开始升级")
            otaWorker.startOTA(otaInfo, file)
        } else {
            if (forceUpdate && file.exists()) {
                file.delete()
            }
            Logger.e(TAG, "OTA文件不存在开始下载，URL-${otaInfo.bleOTAUrl}")
            FileDownloader.getImpl()
                .create(otaInfo.bleOTAUrl)
                .setPath(file.absolutePath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        super.progress(task, soFarBytes, totalBytes)
                        // Real download byte counts are forwarded here, unlike startBleOTA, which
                        // only changes the dialog text.
                        listener.onDownloadProgress(soFarBytes, totalBytes)
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable?) {
                        super.error(task, e)
                        // The "1," prefix is part of the message the listener receives.
                        listener.onFail(Throwable("1,file download error"))
                        Logger.e(TAG, "OTA文件下载失败，URL-${otaInfo.bleOTAUrl}   ERROR-${e?.message}")
                    }

                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        Logger.e(TAG, "OTA文件下载完成，URL-${otaInfo.bleOTAUrl}， 开始升级")
                        otaWorker.startOTA(otaInfo, file)
                    }
                }).start()
        }
    }

    fun startWifiOTACompat(context: AppCompatActivity, otaInfo: OTAInfo?, listener: IOTAListener) {
        otaInfo ?: return listener.onFail(Throwable("otaInfo error"))
        // The Wi-Fi worker gets the device address produced by revivificationMac from deviceId,
        // not a downloaded file; any download is up to that worker.
        OTAWifiWorker(context, otaInfo, listener).startOTA(otaInfo, DeviceController.revivificationMac(otaInfo.deviceId))
    }

    /**
     * Numbers follow the chip-set comment in startBleOTA. Fixed ranges of hardware version pick
     * the chip first; otherwise the chip is read from the comma-separated broadcast UUIDs through
     * ChipSet.get.
     */
    fun getChipSet(device: PhysicalDevice): Int {
        when (device.deviceType) {
            DeviceType.WoHand.code -> {
                // Ranges are tested in order, so a hardware version of 60 matches the first range
                // and gives 5; the second range in effect covers 20 to 59.
                return if (device.hardwareVersion in 60..79) {
                    5
                } else if (device.hardwareVersion in 20..60) {
                    3
                } else {
                    device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                        .run { ChipSet.get(this) }
                }
            }

            DeviceType.WoMeter.code,
            DeviceType.WoButton.code,
            DeviceType.WoLock.code,
            DeviceType.WoCurtain.code -> {
                // For these types 20 through 60 inclusive give 3, and anything outside that range
                // falls back to the broadcast UUIDs.
                return if (device.hardwareVersion in 20..60) {
                    3
                } else {
                    device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                        .run { ChipSet.get(this) }
                }
            }

            DeviceType.WoCurtain3.code, // 以下均为 Realtek 芯片
            DeviceType.WoBatteryCam.code,
            DeviceType.WoOSC2.code,
            DeviceType.WoMeterPlus.code,
            DeviceType.WoBlindTilt.code,
            DeviceType.WoIOSensor.code,
            DeviceType.WoLockPro.code,
            in DeviceType.VacuumBleDevice -> {
                return 3
            }

            DeviceType.WoLinkMini.code -> {
                // A hardware version of 20 or more is fixed to chip set 4, which also selects the
                // "_52833" URL suffix in getOTAUrl.
                return if (device.hardwareVersion >= 20) {
                    4
                } else {
                    device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                        .run { ChipSet.get(this) }
                }
            }

            DeviceType.WoLinkMatter.code,
            DeviceType.WoHub2.code -> {
                return 4
            }

            else -> {
                // 根据广播 UUID 判断芯片类型
                return device.getRunStringValue(RunDataType.WO_BROADCAST_UUID).split(",")
                    .run { ChipSet.get(this) }
            }
        }
    }

}
