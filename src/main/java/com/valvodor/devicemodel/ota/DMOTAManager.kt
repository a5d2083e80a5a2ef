/*
 * Builds an OTAInfo from a device's type, chip and target version, fetches the firmware file if
 * needed, and hands it to a chip-specific BLE worker. startBleOTA drives the flow: buildOTAInfo
 * maps the chip to a chipSet number, and getOTAUrl derives the URL from a base-URL map kept in
 * preferences. getOTAFile picks a local path under the app's files directory. The worker starts
 * from the FileDownloader completion callback, or at once when a cached file is reused.
 */
package com.valvodor.devicemodel.ota

import android.app.Application
import com.google.common.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.freqchip.FreqChipOTAWorker
import com.valvodor.devicemodel.ota.nordic.NordicOTAWorker
import com.valvodor.devicemodel.ota.realtek.RealTekOTAWorker
import com.valvodor.devicemodel.ota.telink.TelinkOTAWorker
import java.io.File

/**
 * Description: OTA更新管理类
 *
 * * 离线升级
 * Nordic-zip
 * Realtek-bin
 * Freqchip - bin
 * Telink - bin
 *
 */
class DMOTAManager {

    private val context: Application = CommonApp.instance
    private val TAG = DMOTAManager::class.simpleName


    /**
     * Each failure path calls listener.onFail once and returns, and the chosen worker reports
     * progress and success. The chipType string goes through the String overload of buildOTAInfo,
     * so here chipSet can only be 1, 3 or 5.
     */
    fun startBleOTA(deviceId: String, deviceType: String, chipType: String, targetVersion: Int, listener: IOTAListener) {
        val otaInfo = buildOTAInfo(deviceId, deviceType, targetVersion, chipType)
        if (otaInfo == null) {
            listener.onFail(Throwable("otaInfo build error"))
            return
        }
        // 1-Nordic 2-Telink 3-Realtek 4-nRF52833 5-Freqchip
        val bleOTAWorker = when (otaInfo.chipSet) {
            1 -> NordicOTAWorker(context, otaInfo, listener)
            2 -> TelinkOTAWorker(context, otaInfo, listener)
            3 -> RealTekOTAWorker(context, otaInfo, listener)
            4 -> NordicOTAWorker(context, otaInfo, listener)
            5 -> FreqChipOTAWorker(context, otaInfo, listener)
            else -> null
        }
        if (bleOTAWorker == null) {
            listener.onFail(Throwable("chipset error"))
            return
        } else if (otaInfo.bleOTAUrl.isBlank()) {
            listener.onFail(Throwable("ota file not exist: ${otaInfo.bleOTAUrl}"))
            return
        } else {
            val otaFile = getOTAFile(otaInfo.bleOTAUrl)
            // A name containing LATEST is never served from cache: any existing copy is deleted
            // and fetched again. Other names are downloaded only when the file is absent, so a
            // fw_V07.zip already on disk is reused.
            if (otaFile.name.contains("LATEST") || !otaFile.exists()) {
                if (otaFile.name.contains("LATEST") && otaFile.exists()) {
                    otaFile.delete()
                }
                Logger.e("OTA文件不存在开始下载，URL-${otaInfo.bleOTAUrl}")
                // The download writes straight to the path the worker later reads. The worker
                // starts only in completed, and error reports onFail instead.
                FileDownloader.getImpl().create(otaInfo.bleOTAUrl)
                    .setPath(otaFile.absolutePath)
                    .setListener(object : FileDownloadSampleListener() {

                        override fun progress(
                            task: BaseDownloadTask,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            super.progress(task, soFarBytes, totalBytes)
                        }

                        override fun error(task: BaseDownloadTask, e: Throwable?) {
                            super.error(task, e)
                            listener.onFail(Throwable("file download error"))
                            Logger.e("OTA文件下载失败，URL-${otaInfo.bleOTAUrl}   ERROR-${e?.message}")
                        }

                        override fun completed(task: BaseDownloadTask) {
                            super.completed(task)
                            Logger.e("OTA文件下载完成，URL-${otaInfo.bleOTAUrl}， 开始升级")
                            bleOTAWorker.startOTA(otaInfo, otaFile)
                        }
                    })
                    .start()
            } else {
                Logger.e("OTA文件已下载，URL-${otaInfo.bleOTAUrl}， 开始升级")
                bleOTAWorker.startOTA(otaInfo, otaFile)
            }
        }
    }

    fun getOTAFile(url: String): File {
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val file = File(context.filesDir, "OTA")
        if (!file.exists()) {
            file.mkdir()
        }
        val otaPathFile = File(file, fileName)
        return otaPathFile
    }

    /**
     * 获取OTA地址
     * @param deviceType deviceType
     * @param version int 目标版本
     * @param chipSet int 1-Nordic 2-Telink 3-Realtek 4-nRF52833 5-Freqchip
     */
    fun getOTAUrl(deviceType: String, version: Int, chipSet: Int): String {
        // The first element goes into the preference key and the fallback name, and the second is
        // the file extension. chipSet 4 gets _52833 only for WoLinkMini.
        val (otaKeyPrefix, fileExtension) = when (chipSet) {
            1 -> Pair("", ".zip")
            2 -> Pair("", ".bin")
            3 -> Pair("_rtl", ".bin")
            4 -> {
                if (deviceType == DeviceType.WoLinkMini.code) {
                    Pair("_52833", ".zip")
                } else {
                    Pair("", ".zip")
                }
            }
            5 -> Pair("_freq", ".bin")
            else -> Pair("", ".zip")
        }
        // WoPresence and WoButton keys omit _Ble, and WoKeypadTouch shares the WoKeypad key. For
        // example, deviceType D with chipSet 3 looks up d_rtl_ble_base_url, because the whole key
        // is lowercased.
        val baseUrlKey = if (listOf(DeviceType.WoPresence.code, DeviceType.WoButton.code).contains(deviceType)) {
            // 特殊处理某些设备
            "${deviceType}${otaKeyPrefix}_base_url".lowercase()
        } else if (listOf(DeviceType.WoKeypadTouch.code, DeviceType.WoKeypad.code).contains(deviceType)) {
            // 特殊处理某些设备
            "${DeviceType.WoKeypad.code}${otaKeyPrefix}_Ble_base_url".lowercase()
        } else {
            "${deviceType}${otaKeyPrefix}_Ble_base_url".lowercase()
        }

        // Because lookup keys are lowercased, only lowercase entries in this stored map can match.
        val otaUrls: Map<String, Any>? =
            SpAccessor.getTObject(
                "ota_base_url",
                object :
                    TypeToken<Map<String, Any>>() {}.type
            ) as Map<String, Any>?

        if (otaUrls == null) {
            Logger.e(
                TAG,
                "查询ota_base_url为空, deviceType=$deviceType firmwareType=Ble chipSet=$chipSet"
            )
            return ""
        }

        // Values of any type are turned into text, and a missing key gives an empty string, which
        // selects the fallback path below.
        var configUrl = otaUrls[baseUrlKey]?.toString()
        if (null == configUrl) {
            configUrl = ""
        }
        // Versions below 10 get a leading zero: 7 becomes 07, while 12 stays 12.
        val targetVersionStr = if (version < 10) {
            "0${version}"
        } else {
            version.toString()
        }

        val targetVersion = targetVersionStr

        // The configured URL is a prefix joined directly to the version and extension, so a base
        // ending in d_V gives d_V07.bin. Without a base URL, the result is a relative path such as
        // /D_rtl_app_V07.bin, which keeps deviceType's original case.
        return if (configUrl.isEmpty()) {
            "/${deviceType}${otaKeyPrefix}_app_V$targetVersion$fileExtension"
        } else {
            "$configUrl$targetVersion${fileExtension}"
        }
    }

    /**
     * @param deviceId  设备id
     * @param deviceType  设备类型
     * @param targetVersion  目标版本
     * @param chipType  芯片类型
     * @return OTAInfo?
     */
    fun buildOTAInfo(deviceId: String, deviceType: String, targetVersion: Int, chipType: String): OTAInfo? {
        // Only three chipType strings are recognised, mapping to chipSet 3, 1 and 5. Any other
        // string yields null, which startBleOTA reports as a build error.
        val chipSet = when (chipType) {
            "RTK" -> 3
            "Nordic" -> 1
            "FRK" -> 5
            else -> null
        }
        return chipSet?.let {
            buildOTAInfo(deviceId, deviceType, targetVersion, it)
        }
    }


    /**
     * @param deviceId  设备id
     * @param deviceType  设备类型
     * @param targetVersion  目标版本
     * @param chipSet  芯片类型
     * @return OTAInfo?
     */
    fun buildOTAInfo(deviceId: String, deviceType: String, targetVersion: Int, chipSet: Int): OTAInfo? {
        // chipSet values outside 1..5 give null, and bleOTAUrl may come back empty or as a
        // relative path.
        return if (chipSet in 1..5) {
            val info = OTAInfo()
            info.deviceId = deviceId
            info.deviceType = deviceType
            info.chipSet = chipSet
            info.targetBleVersion = targetVersion
            info.bleOTAUrl = getOTAUrl(deviceType, targetVersion, chipSet)
            info
        } else {
            null
        }
    }


}
