/*
 * Keeps device properties in a concurrent in-memory map backed by a per-user database table, and
 * decides which incoming updates are accepted, announced, stored and uploaded. Reads try the map,
 * then the database, then built-in defaults, and each hit is copied into the map. Writes pass a
 * seq/timestamp validity check, then a string-equality change check, then a size filter for
 * property 141, before notifying DeviceEventCenter, persisting and uploading through
 * DeviceServiceRepo. Database writes, deletes and reloads run as MainScope coroutines on
 * Dispatchers.IO, so callers return before they finish. A retry loop for failed uploads starts in
 * the object's initializer.
 */
package com.valvodor.devicemodel.core

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IDeviceService
import com.valvodor.devicemodel.PropertyId
import com.valvodor.devicemodel.core.bean.DeviceInfoBean
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.bean.getDeviceInfoBeanByUniqueId
import com.valvodor.devicemodel.database.DMDatabase
import com.valvodor.devicemodel.database.DMDatabaseRepo
import com.valvodor.devicemodel.database.data.PropertyData
import com.valvodor.devicemodel.simpleMac
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

internal typealias DeviceId = String

object DeviceCacheManager {
    private const val tag = "DeviceCacheManager"
    private const val keySpliterator = "#"
    /**
     * A property 141 change whose absolute difference from the previous value is at most this is
     * treated as too small; -60 to -68 (difference 8) is dropped, while -60 to -72 (difference 12)
     * passes.
     */
    private const val BLE_RSSI_DIFF = 10

    /**
     * Keys are simpleMac of the device id, then "#", then the property id; getDeviceIdList and
     * clearCacheByMacs depend on this layout to recover the device part.
     */
    private val devicePropertyCache = ConcurrentHashMap<String, DeviceProperty>()
    internal val dmDatabase: DMDatabase = DMDatabaseRepo.getDMDatabase()
    private val mainScope = MainScope()

    init {
        // Runs on first access to the object, so the retry loop starts as soon as anything touches
        // DeviceCacheManager.
        uploadFailedPropWatcher()
    }

    // 更新内存，不触发通知
    internal fun setInternalCache(deviceProperty: DeviceProperty) {
        // Builds the same key as getInternalCache, so a later write for the same device and
        // property replaces the earlier entry.
        val key = "${deviceProperty.deviceId.simpleMac()}${keySpliterator}${deviceProperty.propertyId}"
        devicePropertyCache[key] = deviceProperty
    }

    // 缓存中读取
    private fun getInternalCache(deviceId: DeviceId, propertyId: String): DeviceProperty? {
        val key = "${deviceId.simpleMac()}${keySpliterator}${propertyId}"
        return devicePropertyCache[key]
    }

    /**
     * Goes through getProperty, so a miss may query the database or produce a default. The reified
     * safe cast returns defaultValue both when nothing is found and when the stored value has
     * another type, such as an Int where a Boolean is asked for.
     */
    inline fun <reified T> getPropertyValue(deviceId: DeviceId, propertyId: String, defaultValue: T): T {
        val propertyValue = getProperty(deviceId, propertyId)?.value
        return propertyValue as? T ?: defaultValue
    }

    // 读取属性值，先读内存，再读SQL，最后默认数据
    fun getProperty(deviceId: DeviceId, propertyId: String): DeviceProperty? {
        // 缓存中读取
        var deviceProperty = getInternalCache(deviceId, propertyId)

        // 数据库中读取
        if (deviceProperty == null) {
            // A database hit is copied into the map, so later reads of the same key skip the
            // query.
            deviceProperty = getDevicePropertyFromDB(deviceId, propertyId)
            deviceProperty?.let {
                setInternalCache(it)
            }
        }

        // 默认过渡数据
        if (deviceProperty != null) return deviceProperty
        // Reached only when both map and database miss. A produced default is cached like a real
        // value, so it becomes the baseline that setPropertyInternal compares against, and its
        // device id shows up in getDeviceIdList.
        deviceProperty = getDefaultProperty(deviceId, propertyId)
        deviceProperty?.let {
            setInternalCache(it)
            return it
        }

        return null
    }

    /**
     * 设置属性，如果属性值有发生变化，则通知
     * @param postToServer 是否上报服务器
     * @param saveToDB 是否保存到数据库
     */
    private fun setPropertyInternal(property: DeviceProperty, postToServer: Boolean = true, saveToDB: Boolean = true): Boolean {
        // The previous value comes through getProperty, so an id that has a default is compared
        // against that default on its first update. Values are compared as strings, so 1 and "1"
        // count as equal, and a missing previous property reads as "null".
        val preProperty = getProperty(property.deviceId, property.propertyId)
        val preValue = preProperty?.value.toString()
        val valueChange = property.value.toString() != preValue

        // 新属性有效才更新
        if (isValidNewProperty(preProperty, property)) {
            // An RSSI update dropped below as too small is not cached, so the last reported value
            // stays the baseline for the next comparison.
            if (!valueChange || isPropertyValueDiffEnough(property, preProperty)) setInternalCache(property)

            // 属性值变化
            if (valueChange) {
                // 属性映射
                propertyMapToDeviceValue(property)

                // 属性变化值太小
                if (!isPropertyValueDiffEnough(property, preProperty)) return false

                Logger.d(tag, "属性发生变化，deviceId=${property.deviceId} pid=${property.propertyId} value=${property.value} seq=${property.seq} ts=${property.timestamp}")

                // 保存到数据库
                if (saveToDB) {
                    persistProps(listOf(property))
                }

                // 上报
                if (postToServer) {
                    DeviceServiceRepo.uploadPropertyChanged(property.deviceId, listOf(property))
                }
            }
            // Reaching here with valueChange true means the change passed the size filter and was
            // stored and uploaded as the flags asked. A valid but unchanged update still refreshes
            // the cached entry, yet returns false so that no listener is notified.
            return valueChange
        }
        // Updates rejected by isValidNewProperty leave the map, the database and the listeners
        // untouched.
        return false
    }

    /**
     * 设置属性
     * @param property 属性
     * @param postToServer 是否上报服务器
     * @param saveToDB 是否保存到数据库
     * @return 是否更新了值
     */
    fun setProperty(property: DeviceProperty, postToServer: Boolean = true, saveToDB: Boolean = true): Boolean {
        // Notification is done here rather than in setPropertyInternal so that setPropertyList can
        // send one batched notification per device.
        val valueChanged = setPropertyInternal(property, postToServer, saveToDB)
        if (valueChanged) {
            DeviceEventCenter.notifyPropertiesUpdate(property.deviceId, listOf(property))
        }
        return valueChanged
    }

    // 重置缓存属性值
    fun resetCache() {
        // The map is emptied at once but refilled asynchronously by loadDbProperty, so reads in
        // between fall back to per-key database queries and defaults.
        devicePropertyCache.clear()
        loadDbProperty()
    }

    /**
     * @param macs: mac地址列表
     * 如果 devicePropertyCache 中的 key(DeviceId#PropertyId) 中 DeviceId 的mac地址在 macs 中
     * 则清除这个key的缓存
     */
    fun clearCacheByMacs(macs: List<String>) {
        try {
            for (mac in macs) {
                val simpleMac = mac.simpleMac()
                val removedKeys = devicePropertyCache.keys.filter { it.startsWith(simpleMac) }
                removedKeys.forEach {
                    devicePropertyCache.remove(it)
                }
            }
            // The database delete is launched only after the whole key loop finishes; any
            // exception skips it and is only logged.
            removePropsByMacs(macs)
        } catch (e: Throwable) {
            Logger.d("clearCacheByMacs err:${e.message}")
        }
    }

    // 删除不在新设备列表中的缓存
    fun removeDeviceCacheByNewList(macs: List<String>) {
        // Existing ids come from cache keys, which already hold simpleMac values, so both sides
        // are compared in the same form. An id repeats once per cached property, but the HashSet
        // collapses the repeats.
        val newMacsName = macs.map { mac -> mac.simpleMac() }
        val notExistsMacs = hashSetOf<String>()
        val existsDeviceIds = getDeviceIdList()
        existsDeviceIds.forEach {
            if (!newMacsName.contains(it)) {
                notExistsMacs.add(it)
            }
        }
        Logger.d("DeviceCacheManager removeDeviceCacheByNewList notExistsMacs:$notExistsMacs")
        clearCacheByMacs(notExistsMacs.toList())
    }

    // 设置属性(有变化才会触发通知)
    fun setPropertyList(propertyList: List<DeviceProperty>, postListToServer: Boolean = true) {
        // Grouping by device gives each device one notification, one database write and one
        // upload. For example, three properties for device A, of which only two change, yield a
        // single notification for A carrying two items.
        val deviceIdSet = propertyList.map { it.deviceId }.toSet()
        for (deviceId in deviceIdSet) {
            val properties = propertyList.filter { it.deviceId  == deviceId }
            val changedList = mutableListOf<DeviceProperty>()
            for (property in properties) {
                // Per-property storing and uploading are turned off here and done once for the
                // batch below; changed properties are persisted even when postListToServer is
                // false.
                if (setPropertyInternal(property, postToServer = false, saveToDB = false)) {
                    changedList.add(property)
                }
            }
            if (changedList.isNotEmpty()) {
                DeviceEventCenter.notifyPropertiesUpdate(deviceId, changedList)
                persistProps(changedList)
                if (postListToServer) {
                    DeviceServiceRepo.uploadPropertyChanged(deviceId, changedList)
                }
            }
        }
    }

    private fun persistProps(deviceProperties: List<DeviceProperty>) {
        val userId = UserUtil.getUserId()
        // Without a signed-in user nothing is written, because each row is built with the user id.
        if (userId.isBlank()) return
        mainScope.launch(Dispatchers.IO) {
            try {
                // Only ids listed in supportSQLList are stored, and conversions that return null
                // are dropped. Any failure is logged and the whole batch is not written.
                val onlyPersistPropIds = deviceProperties.filter { PropertyCfgManager.instance.supportSQLList.contains(it.propertyId) }
                val propertyData = onlyPersistPropIds.mapNotNull {
                    PropertyData.fromDeviceProperty(userId, it)
                }

                dmDatabase.propertyDataDao().setProperties(propertyData)
            } catch (e: Throwable) {
                Logger.d("DeviceCacheManager persistProps err:${e.message} deviceProperties:$deviceProperties")
            }
        }
    }

    // 更新数据库中属性的 uploadFailed 字段
    fun setUploadChangeFailedProperties(deviceProperties: List<DeviceProperty>, uploadFailedCode: Int) {
        val userId = UserUtil.getUserId()
        if (userId.isBlank()) return
        mainScope.launch(Dispatchers.IO) {
            try {
                val onlyPersistPropIds = deviceProperties.filter { PropertyCfgManager.instance.supportSQLList.contains(it.propertyId) }
                val propertyData = onlyPersistPropIds.mapNotNull {
                    val propertyData = PropertyData.fromDeviceProperty(userId, it)
                    propertyData?.apply {
                        // The same rows are rewritten carrying the given uploadFailed code;
                        // uploadFailedPropWatcher passes 0 after a successful upload.
                        this.uploadFailed = uploadFailedCode
                    }
                }

                dmDatabase.propertyDataDao().setProperties(propertyData)
            } catch (e: Throwable) {
                Logger.d("DeviceCacheManager persistProps err:${e.message} deviceProperties:$deviceProperties")
            }
        }
    }

    private fun removePropsByMacs(macs: List<String>) {
        mainScope.launch(Dispatchers.IO) {
            val macsName = macs.map { mac -> mac.simpleMac() }
            dmDatabase.propertyDataDao().removeByDeviceId(macsName)
        }
    }

    private fun loadDbProperty() {
        mainScope.launch(Dispatchers.IO) {
            val userId = UserUtil.getUserId()
            if (userId.isBlank()) return@launch
            // Rows that fail to convert are skipped one at a time instead of stopping the load.
            val deviceDataList = dmDatabase.propertyDataDao().getPropertiesByUser(userId)
            deviceDataList.forEach { deviceData ->
                runCatching {
                    deviceData.toDeviceProperty()
                }.getOrNull()?.let { deviceProperty ->
                    setInternalCache(deviceProperty)
                    // On load, only property 66 is also passed to propertyMapToDeviceValue, which
                    // acts only if 66 is in needMapToDeviceValue.
                    if (deviceProperty.propertyId == "66") {
                        propertyMapToDeviceValue(deviceProperty)
                    }
                }
            }
        }
    }

    private fun getDevicePropertyFromDB(deviceId: DeviceId, propertyId: String): DeviceProperty? {
        // Runs on the caller's thread, because getProperty calls it directly.
        val deviceData = dmDatabase.propertyDataDao().getProperty(UserUtil.getUserId(), deviceId, propertyId)
        return deviceData?.toDeviceProperty()
    }

    fun getDeviceInfo(deviceId: String): DeviceInfoBean {
        val deviceInfoBean = getDeviceInfoBeanByUniqueId(deviceId)
        // An unknown id yields an empty DeviceInfoBean instead of null.
        return deviceInfoBean ?: DeviceInfoBean()
    }

    // 强制更新所有设备在线情况
    fun updateAllOnlineState(bleOnlineState: Boolean? = null, ioTOnlineState: Boolean? = null, bleConnectState: Int? = null) {
        try {
            // Ids come from cache keys, one per cached property, so a device with several cached
            // properties is updated several times. After the first pass the value is unchanged, so
            // the later calls return false and send no notification.
            val deviceIds = getDeviceIdList()
            for (deviceId in deviceIds) {
                bleOnlineState?.let {
                    // The value is true only when the given state is true and Bluetooth is
                    // enabled. The update goes to memory and listeners only, with no database
                    // write and no upload.
                    val deviceProperty = DeviceProperty(deviceId, "65", it && BleUtils.isBleEnabled(), 0L, 0, 1)
                    setProperty(deviceProperty, postToServer = false, saveToDB = false)
                }

                ioTOnlineState?.let {
                    val deviceProperty = DeviceProperty(deviceId, "66", if (it) 1 else 0, 0L, 0, 1)
                    setProperty(deviceProperty, postToServer = false, saveToDB = false)
                }

                bleConnectState?.let {
                    val deviceProperty = DeviceProperty(deviceId, "64", it, 0L, 0, 1)
                    setProperty(deviceProperty, postToServer = false, saveToDB = false)
                }
            }
        } catch (e: Throwable) {
            Logger.d("updateAllOnlineState err:${e.message} -- bleOnlineState:$bleOnlineState -- ioTOnlineState:$ioTOnlineState")
        }
    }

    private fun getDeviceIdList(): MutableList<String> {
        val deviceIdList = mutableListOf<String>()
        devicePropertyCache.entries.forEach {
            val key = it.key
            val deviceId = key.split(keySpliterator)[0]
            deviceIdList.add(deviceId)
        }
        return deviceIdList
    }

    fun handleNotifyAllProperty(payload: ByteArray) {
        mainScope.launch(Dispatchers.IO) {
            try {
                // {deviceId:{propertyId:{"seq":..,"timestamp":..,"value":..}, ...}}
                val jsonStr = String(payload)
                val jsonObject = JSONObject(jsonStr)
                // Only the first top-level key is read as the device id. A missing seq, timestamp
                // or value field throws, and the whole payload is dropped with a log line.
                val deviceId = jsonObject.keys().next()
                val propertyObject = jsonObject.getJSONObject(deviceId)
                val propertyList = mutableListOf<DeviceProperty>()
                val iterator = propertyObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val propertyValueObject = propertyObject.getJSONObject(key)
                    val seq = propertyValueObject.getInt("seq")
                    val timestamp = propertyValueObject.getLong("timestamp")
                    val value = propertyValueObject.get("value")
                    val deviceProperty = DeviceProperty(deviceId, key, value, timestamp, seq, 0)
                    propertyList.add(deviceProperty)
                }
                // Changes from this payload are notified and persisted but are not uploaded.
                setPropertyList(propertyList, postListToServer = false)
            } catch (e: Throwable) {
                Logger.d("DeviceCacheManager handleNotifyAllProperty err:${e.message}")
            }
        }
    }

    // 属性变化值是否足够大
    private fun isPropertyValueDiffEnough(curProperty: DeviceProperty, preProperty: DeviceProperty?): Boolean {
        // 只过滤 141 的 rssi 强度变化
        if (curProperty.propertyId == "141") {
            // A missing previous property or a non-numeric value counts as 0, so a first reading
            // of -70 differs by 70 and passes.
            val preRssi = preProperty?.value.toString().toIntOrNull() ?: 0
            val curRssi = curProperty.value.toString().toIntOrNull() ?: 0
            if (abs(preRssi - curRssi) <= BLE_RSSI_DIFF) return false
        }

        return true
    }

    private fun getDefaultProperty(deviceId: DeviceId, propertyId: String): DeviceProperty? {
        // A default exists only when the id is in needDefaultPropertyIds and is also handled by
        // the when below; any other id gives null.
        if(PropertyId.needDefaultPropertyIds.contains(propertyId)) {
            val defaultValue = when(propertyId) {
                "64" -> 0
                "65" -> false
                "66" -> 0
                "836" -> true

                else -> null
            }

            if(defaultValue != null) {
                return DeviceProperty(deviceId, propertyId, defaultValue)
            }
        }

        return null
    }

    // 设备属性映射
    internal fun propertyMapToDeviceValue(property: DeviceProperty) {
        // Does nothing when IDeviceService.instance is null or when the id is not in
        // needMapToDeviceValue.
        if (PropertyId.needMapToDeviceValue.contains(property.propertyId)) {
            IDeviceService.instance?.propertyMapToDeviceValue(property.deviceId, property.propertyId, property.value)
        }
    }

    // 是否是新属性
    private fun isValidNewProperty(preProperty: DeviceProperty?, newProperty: DeviceProperty): Boolean {
        // Updates with source 0, 1 or 2, and any update with nothing cached, skip the ordering
        // rules below.
        if (preProperty == null || newProperty.source == 0 || newProperty.source == 1 || newProperty.source == 2) return true

        val preSeq = preProperty.seq
        val newSeq = newProperty.seq
        val timeDiff = newProperty.timestamp - preProperty.timestamp

        // 存在 0 seq、相等 seq 或时间相差超过10秒，只用时间比较是否有效
        if (preSeq == 0 || newSeq == 0 ||
            preSeq == newSeq || timeDiff > 10000) {
            // For example, with preSeq 0, or with a timestamp 15000 ms later, the update is valid
            // only if its timestamp is strictly greater, so an equal timestamp is rejected.
            return newProperty.timestamp > preProperty.timestamp
        }

        // seq发生重置
        if ((newSeq - preSeq).absoluteValue > 10 && newSeq < 10) {
            // This counts as a counter restart when the gap exceeds 10 and the new seq is below
            // 10; pre 250 and new 3 give a gap of 247 and are accepted.
            Logger.d("isValidNewProperty newSeq:$newSeq preSeq:$preSeq seq发生了重置")
            return true
        }

        // Within 10 seconds, seq order decides: pre 5 and new 6 is accepted, while new 4 is
        // rejected.
        return newSeq > preSeq
    }


    // 上报失败重试
    private fun uploadFailedPropWatcher() {
        mainScope.launch(Dispatchers.IO) {
            while (isActive) {
                // The delay comes before the first check, so nothing is retried in the first
                // minute. A blank user id skips the round without spinning, because the next pass
                // waits again.
                delay(1 * 60_000L) // 1分钟
                val userId = UserUtil.getUserId()
                // A blank user id skips this round.
                if (userId.isBlank()) continue

                try {
                    val failedProps = dmDatabase.propertyDataDao().getUploadFailedProperties(userId)
                    Logger.d("DeviceCacheManager uploadFailedPropWatcher failedProps size:${failedProps.size} ${failedProps.joinToString { "deviceId:${it.deviceId}--propId:${it.propertyId}" }}")

                    val deviceProperties = failedProps.map { it.toDeviceProperty() }
                    // On failure the rows keep their mark and are tried again the next minute. On
                    // success they are rewritten with code 0 through
                    // setUploadChangeFailedProperties, which filters by supportSQLList again.
                    val uploadSuccess = DeviceServiceRepo.uploadPropertyList(deviceProperties)
                    if (uploadSuccess) {
                        // 上报成功 更新状态
                        setUploadChangeFailedProperties(deviceProperties, 0)
                    }
                } catch (e: Throwable) {
                    Logger.d("DeviceCacheManager uploadFailedPropWatcher err:${e.message}")
                }
            }
        }
    }
}
