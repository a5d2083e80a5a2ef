/*
 * Keeps per-user local caches in a Room database and fronts the cloud device service for meter and
 * IO-sensor readings. The caches hold meter readings, extra metadata, execution logs, lock logs,
 * plug electricity data, keypad logs and chart data. Every DAO call goes through the single
 * `extraDatabase` field, which `switchUser` replaces, so reads and writes after a user change
 * reach that user's file. Device addresses are normalised before use. Meter rows use
 * `revivificationMac`; metadata, lock logs, chart data and cloud requests use `simplifyMac`; plug,
 * keypad and exec-log calls use the string as given. Meter readings flow in two directions: BLE
 * rows are uploaded through a signed URL, and cloud rows come back tagged `Net`.
 */
package com.valvodor.device.repo

import android.content.Context

import androidx.room.Room

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.dto.ReqClearMeterData
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.impl.meter.dto.ReqPutMeterData
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.repo.data.ChartDataEntity
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.repo.data.ExtraMeta
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.repo.data.LockLog
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.MeterDataType
import com.valvodor.device.repo.db.ExtraDatabase
import com.valvodor.device.repo.service.DeviceService

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Being an `object`, all callers share one service instance and one open database.
 */
object ExtraDataRepo {
    /**
     * The Retrofit service is built on first use, so methods that only touch the database never
     * create it.
     */
    private val service by lazy {
        NetWorkingManager.create(DeviceService::class.java)
    }
    /**
     * Assigned in `init` and reassigned by `switchUser`; every method reads whichever instance is
     * current at call time.
     */
    private lateinit var extraDatabase: ExtraDatabase

    /**
     * Runs on first access to the object, so the database opened is the one for the user id
     * current at that moment.
     */
    init {
        switchUser()
    }

    /**
     * Closes any previous database first, then opens a file named after the current user id, e.g.
     * user id 42 gives `extra_db_42.db`. Main-thread queries are allowed because the synchronous
     * DAO methods here are called without a dispatcher. A schema version change without a
     * migration drops and rebuilds the tables, which loses cached data.
     */
    fun switchUser() {
       if (::extraDatabase.isInitialized) extraDatabase.close()
       extraDatabase =  Room.databaseBuilder(
            DeviceApp.instance,
            ExtraDatabase::class.java,
            "extra_db_${UserUtil.getUserId()}.db"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Spreads the list into the DAO's vararg insert; an empty list inserts nothing.
     */
    fun saveMeterData(data: List<MeterData>) {
        extraDatabase.meterDataDao().insert(*data.toTypedArray())
    }

    /**
     * Looks up by the `revivificationMac` form, the same form `getCloudMeterDataV2` writes, so BLE
     * and cloud rows for one device share a key.
     */
    fun readMeterDataFromDb(mac: String, dataType: Int): List<MeterData> {
        return extraDatabase.meterDataDao().getByMac(DeviceController.revivificationMac(mac), dataType)
    }

    fun readMeterDataFromDb(mac: String, dataType: Int, startTimeStamp: Long, endTimeStamp: Long): List<MeterData> {
        return extraDatabase.meterDataDao().getByMac(DeviceController.revivificationMac(mac), dataType, startTimeStamp, endTimeStamp)
    }

    fun readMeterDataFromDb(mac: String, dataType: Int, startTimeStamp: Long): List<MeterData> {
        return extraDatabase.meterDataDao().getByMac(DeviceController.revivificationMac(mac), dataType, startTimeStamp)
    }

    fun clearMeterDataFromDb(mac: String, dataType: Int) {
        extraDatabase.meterDataDao().clearByMac(DeviceController.revivificationMac(mac), dataType)
    }

    /**
     * Widens the DAO count to `Long` for callers.
     */
    fun countMeterData(mac: String, dataType: Int):Long{
        return extraDatabase.meterDataDao().count(DeviceController.revivificationMac(mac), dataType).toLong()
    }

    fun countByTimeInterval(mac: String, dataType: Int, start: Long, end: Long): Long {
        return extraDatabase.meterDataDao()
            .countByTimeInterval(DeviceController.revivificationMac(mac), dataType, start, end).toLong()
    }
    fun getFirstMeterData(mac: String, dataType: Int): MeterData? {
        return extraDatabase.meterDataDao().getFirst(DeviceController.revivificationMac(mac), dataType)
    }

    fun getLastMeterData(mac: String, dataType: Int): MeterData? {
        return extraDatabase.meterDataDao().getLast(DeviceController.revivificationMac(mac), dataType)
    }

    /**
     * Uploads BLE meter readings recorded since the server's last accepted put. It returns at
     * once: the work runs on an IO coroutine, and its outcome appears only in logs and in the
     * stored upload time.
     */
    fun uploadMeterData(device: IDevice?){
        if (device == null) {
            Logger.d("uploadMeterData device == null")
            return
        }
        val devType = device.devType
        val mac = device.uniqueId()
        // The device must be a `PhysicalDevice`, because this cast runs before the type filter
        // below.
        val parentMac = (device as PhysicalDevice).parentMac
        // Only `WoMeter` and `WoMeterPlus` device types are uploaded.
        if (devType != DeviceType.WoMeter.code && devType != DeviceType.WoMeterPlus.code) {
            Logger.d("uploadMeterData typeError")
            return
        }
        Logger.d("uploadMeterData start")
        val tag = "uploadMeterData"
        // A fresh `MainScope` launched on `Dispatchers.IO`; the caller gets no handle to wait on
        // or cancel.
        val coroutineScope = MainScope()
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val deviceId = DeviceController.simplifyMac(mac)
                val parentDeviceId = DeviceController.simplifyMac(parentMac)
                // Throttle per device, stored in seconds. Example: if the last success was at 1000
                // and now is 1500, the gap is 500, which is under 600, so the upload is skipped.
                val lastUploadTime = SpAccessor.getLong("meter_data_upload_time$deviceId", 0L)
                if (((System.currentTimeMillis()/1000) - lastUploadTime) < 10 * 60) {
                    Logger.d("$tag 间隔小于10分钟")
                    return@launch
                }
                // The prepare step supplies the signed upload URL and `lastPutTime`; a non-success
                // status or a blank URL ends the attempt without recording a time.
                val prepareResult = service.prepareUploadMeterData(ReqPutMeterData(deviceID = deviceId))
                Logger.d("$tag${prepareResult}")
                if (prepareResult.statusCode != BizStatus.success.code || prepareResult.body.signedUrl.isBlank()) {
                    return@launch
                }
                val lastPutTime = prepareResult.body.lastPutTime
                // Reads only `Ble`-sourced rows from `lastPutTime` onward, so rows downloaded from
                // the cloud (`Net`) are not sent back.
                val bleData = extraDatabase.meterDataDao().getByMac(DeviceController.revivificationMac(mac), MeterDataType.Ble.code, lastPutTime)
                if (bleData.isEmpty()) {
                    Logger.d("$tag no ble data lastPutTime:${lastPutTime}--mac:${device.uniqueId()}")
                    return@launch
                }
                val data = JSONObject()
                data.put("parentID", parentDeviceId)
                data.put("deviceType", devType)
                data.put("deviceID", deviceId)
                val dataCollect = JSONArray()
                bleData.forEach {
                    // Rounds temperature to one decimal place. `Locale.ENGLISH` guarantees a '.'
                    // separator so `toFloat` can parse the text, e.g. 23.46 gives "23.5" and then
                    // 23.5f.
                    val t = String.format(Locale.ENGLISH, "%.1f", it.temperature).toFloat()
                    val param = JSONObject()
                    param.put("d", it.timeStamp)
                    param.put("t", t)
                    param.put("h", it.humidity)
                    dataCollect.put(param)
                }
                data.put("dataCollect", dataCollect)
                Logger.d("$tag dataCollect:${dataCollect.length()}")

                // Splits the signed URL at its first ".com". Everything up to and including
                // ".com/" becomes the domain registered under "uploadMeterUrl" in
                // `RetrofitUrlManager`, and the remainder, including any query, is passed as the
                // relative path.
                val e = prepareResult.body.signedUrl.substringBefore(".com") + ".com/"
                val path = prepareResult.body.signedUrl.substringAfter( ".com/")
                RetrofitUrlManager.getInstance().putDomain("uploadMeterUrl", e)
                // A null media type sends the JSON text without a Content-Type from the body.
                val body = data.toString().toRequestBody(null)
                val upLoadResult  = service.uploadMeterData(path, body)
                // Only HTTP 200 records the upload time, so any other code lets the next call
                // retry without waiting ten minutes.
                if (upLoadResult.code() == 200) {
                    SpAccessor.put("meter_data_upload_time$deviceId", System.currentTimeMillis()/1000)
                    Logger.d("$tag success")
                } else {
                    Logger.d("$tag fail code:${upLoadResult.code()}")
                }
            } catch (e: Exception) {
                // Any exception, including network and JSON errors, is logged and swallowed; the
                // throttle time stays unchanged.
                Logger.d("$tag exception ${e.message}")
            }
        }

    }

    /**
     * This and the next two are thin suspend pass-throughs to the service, with no address
     * normalisation.
     */
    suspend fun prepareUploadIOSensorData(body:ReqPutMeterData) = service.prepareUploadIOSensorData(body)

    suspend fun prepareUploadMeterData(body:ReqPutMeterData) = service.prepareUploadMeterData(body)

    suspend fun uploadMeterData(url: String, body: RequestBody) = service.uploadMeterData(url, body)

    /**
     * Metadata is keyed by the `simplifyMac` form of the id.
     */
    fun loadDeviceMeta(deviceId:String): List<ExtraMeta>{
        return extraDatabase.extraMetaDao().getByDeviceId(DeviceController.simplifyMac(deviceId))
    }

    fun deleteMeta(deviceIdList:List<String>){
        // Skips the DAO for an empty list; every id is normalised before the delete.
        if (!deviceIdList.isNullOrEmpty()){
            extraDatabase.extraMetaDao().deleteByDeviceId(deviceIdList.map {
                DeviceController.simplifyMac(it)
            })
        }
    }

    fun updateDeviceMeta(metas: List<ExtraMeta>) {
        extraDatabase.extraMetaDao().insert(* metas.toTypedArray())
    }

    /**
     * Matches by name across all devices, with no id normalisation.
     */
    fun getAllMetaByName(name:String): List<ExtraMeta> {
        return extraDatabase.extraMetaDao().getByName(name)
    }

    fun getMetaData(deviceId:String, name:String):ExtraMeta?{
        return extraDatabase.extraMetaDao().getMetaData(DeviceController.simplifyMac(deviceId), name)
    }

    fun deleteDeviceMeta(deviceId: String, metaName: String) {
        extraDatabase.extraMetaDao().delete(DeviceController.simplifyMac(deviceId), metaName)
    }

    fun deleteDeviceMetas(deviceId: String, metaNames: List<String>){
        extraDatabase.extraMetaDao().deleteSomeInfo(DeviceController.simplifyMac(deviceId), * metaNames.toTypedArray())
    }

    /**
     * Flattens every item's `dataCollect` into `MeterData` rows tagged `Net`, e.g. two items with
     * 3 and 4 entries yield 7 rows. Nothing is saved here. A failure whose message is exactly
     * "HTTP 408 network error" reports 408; any other failure reports its own status code. Both
     * failures return an empty list.
     */
    suspend fun getCloudMeterDataV2(req: ReqMeterDataV2): Pair<Int, List<MeterData>> {
        val datas = mutableListOf<MeterData>()
        val res = service.getMeterDataV2(req)
        if (res.statusCode == BizStatus.success.code) {
            res.body.items.forEach { data ->
                data.dataCollect.forEach { collect ->
                    datas.add(
                        MeterData(
                            DeviceController.revivificationMac(data.deviceID),
                            collect.dd,
                            collect.h,
                            collect.t,
                            MeterDataType.Net.code
                        )
                    )
                }
            }
            return Pair(res.statusCode, datas)
        } else {
            if (res.message == "HTTP 408 network error") {
                return Pair(408, emptyList())
            }
        }
        return Pair(res.statusCode, emptyList())
    }

    /**
     * Same flattening and status rules as `getCloudMeterDataV2`, but reading the IO-sensor
     * endpoint; its rows are also tagged `Net`.
     */
    suspend fun getIOSensorData(req: ReqMeterDataV2): Pair<Int, List<MeterData>> {
        val datas = mutableListOf<MeterData>()
        val res = service.getIOSensorData(req)
        if (res.statusCode == BizStatus.success.code) {
            res.body.items.forEach { data ->
                data.dataCollect.forEach { collect ->
                    datas.add(
                        MeterData(
                            DeviceController.revivificationMac(data.deviceID),
                            collect.dd,
                            collect.h,
                            collect.t,
                            MeterDataType.Net.code
                        )
                    )
                }
            }
            return Pair(res.statusCode, datas)
        } else {
            if (res.message == "HTTP 408 network error") {
                return Pair(408, emptyList())
            }
        }
        return Pair(res.statusCode, emptyList())
    }

    /**
     * Sends the `simplifyMac` form of the address and returns the raw response for the caller to
     * check.
     */
    suspend fun clearCloudMeterData(mac: String): NetResponse<Any> {
        return service.clearMeterData(ReqClearMeterData(DeviceController.simplifyMac(mac)))
    }

    suspend fun clearIOSensorData(mac: String): NetResponse<Any> {
        return service.clearIOSensorData(ReqClearMeterData(DeviceController.simplifyMac(mac)))
    }

    /**
     * Inserts only logs whose `itemID` is absent or whose stored `statusCode` differs, and returns
     * exactly those. Example: of 3 logs, one stored with the same status gives 2 inserted and
     * returned. Duplicates within the input are checked only against the database, so both copies
     * pass.
     */
    fun saveDeviceExecLog(logs: List<DeviceExecLog>): List<DeviceExecLog> {
        val dao = extraDatabase.deviceExecLogDao()
        val insertLogs = mutableListOf<DeviceExecLog>()
        logs.forEach {
            val isExists = dao.getById(it.itemID)
            if (isExists == null || isExists.statusCode != it.statusCode) {
                insertLogs.add(it)
            }
        }
        dao.insert(* insertLogs.toTypedArray())
        return insertLogs
    }

    /**
     * `isParent` selects the parent-device query instead of the per-device one; the id is used as
     * given.
     */
    fun loadDeviceExecLog(deviceID: String, isParent: Boolean): List<DeviceExecLog> {
        val dao = extraDatabase.deviceExecLogDao()
        return if (!isParent) {
            dao.getDeviceLog(deviceID)
        } else {
            dao.getParentDeviceLog(deviceID)
        }
    }

    fun loadCeilingExecLog(deviceID: String): List<DeviceExecLog> {
        return extraDatabase.deviceExecLogDao().getCeilingDeviceLog(deviceID)
    }


    /**
     * Lock logs are keyed by the `simplifyMac` form.
     */
    fun loadLockLog(mac: String): List<LockLog> {
         return  extraDatabase.lockLogDao().findAll(DeviceController.simplifyMac(mac))
    }

    fun saveLockLog(itmes: List<LockLog>) {
        extraDatabase.lockLogDao().insert(*itmes.toTypedArray())
    }

    /**
     * Sets `deviceMac` on the caller's objects before inserting, so the list passed in is
     * modified. `PTwoCommonUtils.saveTimeZone` is then called for the same mac.
     */
    fun insertElecToDb(context: Context, deviceMac: String, dataList: List<PlugMiniServiceData>) {
        // 插入前设置mac
        dataList.forEach { it.deviceMac = deviceMac }
        extraDatabase.plugMiniDao().insertPTwoElecData(dataList)
        PTwoCommonUtils.saveTimeZone(context, deviceMac)
    }

    /**
     * Returns stored rows only when `PTwoCommonUtils.judgeTimeZoneChange` is true for this mac;
     * otherwise it returns an empty list whatever is stored.
     */
    fun getDbElecData(deviceMac: String): List<PlugMiniServiceData> {
        return if (PTwoCommonUtils.judgeTimeZoneChange(deviceMac)) {
            extraDatabase.plugMiniDao().getAllElec(deviceMac)
        } else {
            emptyList()
        }
    }

    fun clearAllElec(deviceMac: String) {
        extraDatabase.plugMiniDao().clearPTwoData(deviceMac)
    }

    /**
     * Passes the vararg times straight through to the DAO's delete.
     */
    fun deleteElecDataInTimes(deviceMac: String, vararg onTimes: Long){
        extraDatabase.plugMiniDao().deleteServiceData(deviceMac, * onTimes)
    }

    /**
     * Queries a window from six calendar months before `timestamp` up to `timestamp`, limited to
     * `size` rows. `Calendar` uses the default time zone and clamps short months, e.g. 31 August
     * moves back to the last day of February.
     */
    fun getKeypadLogs(deviceMac: String, timestamp: Long, size: Int): List<KeypadLogEntity> {
        val time = Calendar.getInstance().run {
            timeInMillis = timestamp
            add(Calendar.MONTH, -6)
            timeInMillis
        }
        return extraDatabase.keypadLogDao().getLogs(deviceMac, time, timestamp, size)
    }

    fun saveKeypadLogs(list: List<KeypadLogEntity>) {
        extraDatabase.keypadLogDao().insert(list)
    }

    fun clearKeypadLogs(deviceMac: String) {
        extraDatabase.keypadLogDao().clear(deviceMac)
    }

    /**
     * Chart rows take a string `dataType`, unlike the integer type used for meter rows.
     */
    fun saveChartData(data: List<ChartDataEntity>) {
        extraDatabase.chartDataDao().insert(*data.toTypedArray())
    }

    /**
     * Chart reads, counts and clears all use the `simplifyMac` form; these counts return `Int`,
     * unlike the `Long` meter counts.
     */
    fun getChartData(mac: String, dataType:String): List<ChartDataEntity> {
        return extraDatabase.chartDataDao().getByMac(DeviceController.simplifyMac(mac), dataType)
    }

    fun getChartDataByTimeStart(mac: String, dataType:String, startTimeStamp: Long):List<ChartDataEntity>  {
        return extraDatabase.chartDataDao().getByMacTimeStart(DeviceController.simplifyMac(mac), dataType, startTimeStamp)
    }

    fun getChartDataByTimeInterval(
        mac: String,
        dataType: String,
        startTimeStamp: Long,
        endTimeStamp: Long
    ): List<ChartDataEntity> {
        return extraDatabase.chartDataDao().getByMacTimeInterval(DeviceController.simplifyMac(mac), dataType, startTimeStamp, endTimeStamp)
    }

    fun clearChartData(mac: String,dataType:String) {
        extraDatabase.chartDataDao().clearByMac(DeviceController.simplifyMac(mac),dataType)
    }

    fun countChartDataByMac(mac: String, dataType: String): Int {
        return extraDatabase.chartDataDao().countByMac(DeviceController.simplifyMac(mac), dataType)
    }

    fun countChartDataByTimeStart(mac: String, dataType: String, startTimeStamp: Long): Int {
        return extraDatabase.chartDataDao().countByTimeStart(DeviceController.simplifyMac(mac),dataType,startTimeStamp)
    }

    fun countChartDataByTimeInterval(mac: String, dataType: String, startTimeStamp: Long, endTimeStamp: Long): Int {
        return extraDatabase.chartDataDao().countByTimeInterval(DeviceController.simplifyMac(mac),dataType,startTimeStamp,endTimeStamp)
    }

    /**
     * Returns null when the device has no chart rows of this type.
     */
    fun getFirstChartData(mac: String,dataType:String): ChartDataEntity? {
        return extraDatabase.chartDataDao().getFirst(DeviceController.simplifyMac(mac),dataType)
    }

    fun getLastChartData(mac: String,dataType:String): ChartDataEntity? {
        return extraDatabase.chartDataDao().getLast(DeviceController.simplifyMac(mac),dataType)
    }
}
