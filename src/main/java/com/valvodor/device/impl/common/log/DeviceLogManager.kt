/*
 * Records device command logs for the logged-in user and either uploads them at once or, when the
 * network is down, appends them to a JSON array kept in SPUtils under DEVICE_LOG_OFFLINE.
 * uploadDeviceLog builds the record and picks the path, createDeviceRecord sends one record and
 * reports success as a Boolean, and uploadOfflineLog replays the cached array. All three share
 * that one stored string, where an empty string means nothing is cached.
 */
package com.valvodor.device.impl.common.log

import com.google.gson.reflect.TypeToken
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.gson
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.common.log.data.CommandUploadLog
import com.valvodor.device.impl.common.log.data.DeviceUploadLog
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.repo.DeviceRepo

object DeviceLogManager {

    private var TAG = this::class.simpleName
    /**
     * Storage key for the offline cache, whose value is a Gson-serialized List<DeviceUploadLog> or
     * an empty string.
     */
    private var DEVICE_LOG_OFFLINE = "DEVICE_LOG_OFFLINE"

    suspend fun uploadDeviceLog(
        deviceID: String?,
        deviceName: String?,
        deviceType: String?,
        deviceCmd: String?,
        parameter: String?,
        parentDevice: String = "",
        statusCode: Int = 0,
        platform:String=""
    ) {

        if (!UserUtil.isLogin()) {
            // No logged-in user, nothing is logged
            return
        }
        val uploadLog = DeviceUploadLog().apply {
            this.deviceID = deviceID ?: ""
            this.deviceName = deviceName ?: ""
            this.deviceType = deviceType ?: ""
            // A status code of 0, which is also the default, is stored as 100; any other value
            // such as 404 is kept as given.
            this.statusCode = if (statusCode == 0) 100 else statusCode
            // An empty parentDevice leaves the record's parentDevice field untouched rather than
            // overwriting it with "".
            if (!parentDevice.isNullOrEmpty()) {
                this.parentDevice = parentDevice
            }
            this.timeStamp = System.currentTimeMillis()
            val commandUploadLog = CommandUploadLog().apply {
                this.cmdType = "command"
                this.deviceCmd = deviceCmd ?: ""
                this.parameter = parameter ?: ""
            }
            this.command = commandUploadLog
            this.platform= platform
        }

        val curFamilyId = FamilyManager.getCurFamilyId()
        // If the data service instance or the family name is null, groupName becomes an empty
        // string.
        val familyNameFromDb = ISpaceDataService.getInstance()?.getFamilyNameFromDb(curFamilyId) ?: ""
        uploadLog.apply {
            this.groupID = curFamilyId
            this.groupName = familyNameFromDb
        }
        if (!NetUtils.isNetworkAvailable(DeviceApp.getInstance())) {
            // Offline: keep the log in local storage until it can be uploaded
            val deviceLogCaches = SPUtils.get(
                DeviceApp.getInstance(),
                DEVICE_LOG_OFFLINE,
                ""
            ) as String
            // A non-empty cache is decoded, the new log is appended and the whole list is written
            // back, so earlier offline logs are kept.
            if (deviceLogCaches?.length!! > 0) {
                val listType =
                    object : TypeToken<List<DeviceUploadLog>>() {}.type
                var deviceLogCache: MutableList<DeviceUploadLog> = gson.fromJson<List<DeviceUploadLog>>(
                    deviceLogCaches,
                    listType
                ).toMutableList()
                if (deviceLogCache.isNullOrEmpty()) {
                    deviceLogCache = mutableListOf()
                }
                deviceLogCache.add(uploadLog)

                SPUtils.put(
                    DeviceApp.getInstance(),
                    DEVICE_LOG_OFFLINE,
                    gson.toJson(deviceLogCache)
                )
            } else {
                // With no cache yet, a single-element list is stored.
                val deviceLogCache = mutableListOf<DeviceUploadLog>().apply {
                    this.add(uploadLog)
                }
                SPUtils.put(
                    DeviceApp.getInstance(),
                    DEVICE_LOG_OFFLINE,
                    gson.toJson(deviceLogCache)
                )
            }
        } else {
            // The Boolean result is not used here, so a failed online upload is not written to the
            // offline cache.
            createDeviceRecord(uploadLog)
        }
    }

    /**
     * Exceptions are logged and not rethrown, so callers carry on after a failed upload. Returns
     * whether the upload went through.
     */
    suspend fun createDeviceRecord(curLog:DeviceUploadLog): Boolean{
        try {
            val result = DeviceRepo.createDeviceRecord(curLog)
            // The repository result is only logged; success means no exception was thrown.
            Logger.d(TAG, "设备上传:result$result")
            return true
        } catch (e: Exception) {
            Logger.e("设备上传日志:${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Drains the offline cache by uploading each stored log in order. For example, with three
     * cached logs where only the second upload fails, the cache afterwards holds just that second
     * log.
     */
    suspend fun uploadOfflineLog() {

        val deviceLogCaches = SPUtils.get(
            DeviceApp.getInstance(),
            DEVICE_LOG_OFFLINE,
            ""
        ) as String
        // An empty stored string means there is nothing to upload.
        if (deviceLogCaches?.length == 0) {
            return
        }
        val listType =
            object : TypeToken<List<DeviceUploadLog>>() {}.type
        val deviceLogCache: MutableList<DeviceUploadLog> = gson.fromJson<List<DeviceUploadLog>>(
            deviceLogCaches,
            listType
        ).toMutableList()
        if (deviceLogCache.isNullOrEmpty()) {
            return
        }
        val failedLogs = mutableListOf<DeviceUploadLog>()
        // Each suspend upload finishes before the next one starts, so logs are sent one at a time
        // in their cached order.
        deviceLogCache.forEach {
            if (!createDeviceRecord(it)) failedLogs.add(it)
        }
        // Once the loop ends, only the logs whose upload failed stay in the cache.
        SPUtils.put(
            DeviceApp.getInstance(),
            DEVICE_LOG_OFFLINE, if (failedLogs.isEmpty()) "" else gson.toJson(failedLogs)
        )


    }

}
