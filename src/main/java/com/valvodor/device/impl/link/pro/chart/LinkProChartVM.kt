/*
 * Loads, caches and exports one device's chart history for a single data type, which is either
 * temperature and humidity or a light value. Most work starts in viewModelScope coroutines and
 * reports back through LiveData. Server data is fetched in day slices spread over a limited number
 * of async groups, saved to the local repository and posted in pieces. Local reads, per-day marks
 * and CSV export query that repository by time window. initState must run before any other member,
 * because deviceMac and dataType are lateinit and every query and preference key uses them.
 */
package com.valvodor.device.impl.link.pro.chart

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.CommonApp
import com.valvodor.common.csv.CsvWriter
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.link.pro.bean.ChartDataBean
import com.valvodor.device.impl.link.pro.bean.ChartDayBean
import com.valvodor.device.impl.link.pro.bean.LinkProChartReq
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.ChartDataEntity
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Holds the chart state for one device and data type; loading, errors and results reach the UI
 * only through LiveData.
 */
class LinkProChartVM : BaseViewModel() {

    /**
     * Both are lateinit, so touching any member that reads them before initState throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var deviceMac: String
    internal lateinit var dataType: String

    fun initState(deviceMac: String, dataType: String) {
        this.deviceMac = deviceMac
        this.dataType = dataType
    }

    // 单次最多并发执行的协程数
    private val maxNetAsyncCount = Runtime.getRuntime().availableProcessors() / 2 + 1
    // 每个时间片请求的天数范围
    private val minNetIntervalDay = 8
    /**
     * The slice length in days is clamped to lie between minNetIntervalDay and maxNetIntervalDay.
     * On an 8-core device maxNetAsyncCount is 8 / 2 + 1 = 5.
     */
    private val maxNetIntervalDay = 28


    /**
     * The full local history replaces the chart. It is internal and mutable so that code in the
     * same module can post to it.
     */
    internal val _fullMeterData = MutableLiveData<List<ChartDataEntity>>()
    val fullMeterData: LiveData<List<ChartDataEntity>> = _fullMeterData

    /**
     * Each successful server group posts its new, de-duplicated rows here so the chart can append
     * them.
     */
    private val _appendMeterData = MutableLiveData<List<ChartDataEntity>>()
    val appendMeterData: LiveData<List<ChartDataEntity>> = _appendMeterData

    private val _exportDataUri = MutableLiveData<Uri>()
    val exportDataUri: LiveData<Uri> = _exportDataUri

    val dateMarkLiveData = MutableLiveData<CamDateMarkInfo>()

    // 某天数据LiveData
    val dayChartLiveData = MutableLiveData<ChartDayBean<ChartDataEntity>>()

    /**
     * Holds the remaining sync span in seconds while loading and 0 when loading ends.
     */
    val loadDataTimeLiveData = MutableLiveData<Long>()


    /**
     * Each of these flags is stored per device under a key built from deviceMac, so it defaults to
     * false for a device that has not set it.
     */
    var isShowVPDChart: Boolean
        get() = SpAccessor.getBool("$deviceMac-SP_VPD_CHART_VISIBLE", false)
        set(value) {
            SpAccessor.put("$deviceMac-SP_VPD_CHART_VISIBLE", value)
        }

    var isShowDPTChart: Boolean
        get() = SpAccessor.getBool("$deviceMac-SP_DPT_CHART_VISIBLE", false)
        set(value) {
            SpAccessor.put("$deviceMac-SP_DPT_CHART_VISIBLE", value)
        }

    var isShowAbsHumiChart: Boolean
        get() = SpAccessor.getBool("$deviceMac-SP_ABS_HUMI_CHART_VISIBLE", false)
        set(value) {
            SpAccessor.put("$deviceMac-SP_ABS_HUMI_CHART_VISIBLE", value)
        }

    /**
     * Records that the three-year sync in loadMore finished without a failed group. The key is
     * built from both the device and the data type.
     */
    var isLoadedYear: Boolean
        get() = SpAccessor.getBool(loadedYearKey, false)
        set(value) {
            SpAccessor.put(loadedYearKey, value)
        }

    private val loadedYearKey: String
        get() = "$deviceMac-hub2LoadYear-$dataType"

    /**
     * fullLoad first posts the last 365 days from the database. The sync then fetches only what
     * lies after the newest stored row. isNeedLoadTime controls whether the remaining span is
     * posted.
     */
    fun loadChartData(fullLoad: Boolean = false, isNeedLoadTime: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadingState.postValue(true)
                val currentSecond = System.currentTimeMillis() / 1000L

                if (fullLoad) {
                    // 3600 * 8760 seconds is 8760 hours, which is 365 days before now.
                    _fullMeterData.postValue(
                        loadRangeDbData(currentSecond - 3600 * 8760, currentSecond)
                    )
                }

                val maxSql = ExtraDataRepo.getLastChartData(deviceMac, dataType)
                // Resumes one second after the newest stored timestamp. With no stored row it goes
                // back 720 hours, which is 30 days.
                val maxRecordTime: Long = maxSql?.timeStamp?.plus(1) ?: (currentSecond - 3600 * 720)
                val loadRecentMonthTime = currentSecond - maxRecordTime

                if (isNeedLoadTime) {
                    loadDataTimeLiveData.postValue(loadRecentMonthTime)
                }
                // The deferreds have already started inside this coroutine's scope. awaitAll
                // returns their results in request order.
                val deferredList = loadChartDataByTime(this, maxRecordTime, currentSecond)

                // Each group is saved before its code is checked, so any rows it got are stored
                // even when a slice in it failed. The throw then skips every later group and lands
                // in the catch below.
                deferredList.awaitAll().forEach { bean ->
                    ExtraDataRepo.saveChartData(bean.chartList)
                    if (bean.code != BizStatus.success.code) {
                        throw Exception("错误码：${bean.code} 错误信息：${bean.errorMsg}")
                    }
                    val distinctList: List<ChartDataEntity> = withContext(Dispatchers.IO) {
                        // 去掉同一时间点的重复数据
                        bean.chartList.distinctBy { it.timeStamp }
                    }
                    // The UI receives only rows with unique timestamps, and for temperature and
                    // humidity only rows with humidity above zero.
                    _appendMeterData.postValue(filterErrorHumi(distinctList))
                }

                // Posting 0 marks the sync as finished. It is skipped when an exception is thrown.
                loadDataTimeLiveData.postValue(0)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("OkHttp", "获取Hub2.0数据失败，e=${e.message}")
                stateLiveData.postValue(defaultError)
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currentSecond = System.currentTimeMillis() / 1000L
                // 86400 * 365 * 3 = 94608000 seconds, which is three 365-day years.
                val loadSyncTime = 86400L * 365 * 3
                loadDataTimeLiveData.postValue(loadSyncTime)
                val deferredList = loadChartDataByTime(this, currentSecond - loadSyncTime, currentSecond)

                // Unlike loadChartData, a failed group here does not stop the loop. Every group is
                // still awaited and saved, and a single error is posted at the end.
                var syncFail = false
                withContext(Dispatchers.IO) {
                    deferredList.awaitAll().forEach { bean ->
                        ExtraDataRepo.saveChartData(bean.chartList)
                        if (bean.code != BizStatus.success.code) {
                            syncFail = true
                        }
                    }
                }
                if (syncFail) {
                    stateLiveData.postValue(defaultError)
                } else {
                    isLoadedYear = true
                    loadDataTimeLiveData.postValue(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("OkHttp", "同步Hub2.0数据失败，e=${e.message}")
                stateLiveData.postValue(defaultError)
            }
        }
    }

    /**
     * 并发加载开始时间 - 结束时间 的数据，按maxNetAsyncCount分组，每组一个协程
     * 结束时间<=开始时间时返回空列表
     * @param scope 协程作用域
     * @param startTime 两个时间都是秒
     * @param endTime
     * @return 分组后的协程列表，自行处理
     */
    private suspend fun loadChartDataByTime(
        scope: CoroutineScope,
        startTime: Long,
        endTime: Long
    ): List<Deferred<ChartDataBean>> {
        val deferredList = mutableListOf<Deferred<ChartDataBean>>()
        // An empty or reversed range produces no requests.
        if (endTime <= startTime) {
            return deferredList
        }
        // Whole days in the range are divided by the concurrency limit and rounded up, then
        // clamped. For example, 30 days with a limit of 5 gives 6, raised to 8. For loadMore, 1095
        // days / 5 gives 219, lowered to 28.
        val reqTimeList: List<Pair<Long, Long>> = loadReqInfoList(
            startTime,
            endTime,
            ceil((endTime - startTime) / 86400 * 1f / maxNetAsyncCount).toInt()
                .coerceAtMost(maxNetIntervalDay).coerceAtLeast(minNetIntervalDay)
        )
        // 分组，每组作为一个协程执行
        val groupSize = if (reqTimeList.size % maxNetAsyncCount == 0) {
            reqTimeList.size / maxNetAsyncCount
        } else {
            reqTimeList.size / maxNetAsyncCount + 1
        }
        var reqTimeSubList = mutableListOf<Pair<Long, Long>>()
        reqTimeList.forEachIndexed { index, item ->
            reqTimeSubList.add(item)
            // The buffer is cleared after each flush, so it flushes when it reaches groupSize. The
            // last index flushes any smaller remainder.
            if (reqTimeSubList.size % groupSize == 0 && reqTimeSubList.isNotEmpty()
                || index == reqTimeList.size - 1
            ) {
                // The slices are copied because the shared buffer is cleared right after this and
                // reused for the next group.
                val reqList = ArrayList(reqTimeSubList)
                deferredList.add(
                    scope.async {
                        // 组内按时间片依次请求并合并结果
                        val chartList = mutableListOf<ChartDataEntity>()
                        var code = BizStatus.success.code
                        var errorMsg: String? = null
                        // The slices in one group run in sequence. If several fail, the code and
                        // message kept are those of the last failing slice.
                        reqList.forEach { (reqStart, reqEnd) ->
                            val bean = getLinkProData(reqStart, reqEnd)
                            chartList.addAll(bean.chartList)
                            if (bean.code != BizStatus.success.code) {
                                code = bean.code
                                errorMsg = bean.errorMsg
                            }
                        }
                        // The group's time bounds are the start of its first slice and the end of
                        // its last slice.
                        ChartDataBean(
                            code = code,
                            chartList = chartList,
                            startTimeReq = reqList.first().first,
                            endTimeReq = reqList.last().second,
                            errorMsg = errorMsg
                        )
                    }
                )
                reqTimeSubList.clear()
            }
        }
        Logger.d(
            "loadMore",
            "reqTimeList size =${reqTimeList.size} groupSize=$groupSize " +
                    "deferredList.size=${deferredList.size}"
        )
        return deferredList
    }

    /**
     * 在某时间范围内按每interval天分割
     * @param startTime
     * @param endTime
     * @param interval
     * @return List<Pair<Long, Long>> first为较小值，second为较大值
     */
    private fun loadReqInfoList(
        startTime: Long,
        endTime: Long,
        interval: Int
    ): List<Pair<Long, Long>> {
        // Produces back-to-back slices that are each interval days long. The last slice can end
        // after endTime. For example, 30 days split by 8 gives four slices, and the fourth ends 2
        // days past endTime.
        val rangeList = mutableListOf<Pair<Long, Long>>()
        var pos = startTime
        while (pos < endTime) {
            val temp = pos + (86400 * interval)
            rangeList.add(Pair(pos, temp))
            pos = temp
        }
        return rangeList
    }

    /**
     * 获取一段时间的chart数据
     *
     * @param startTimeReq 秒
     * @param endTimeReq 秒
     */
    internal suspend fun getLinkProData(
        startTimeReq: Long,
        endTimeReq: Long
    ): ChartDataBean {
        try {
            // The requested start is moved back by one day, which is 86400000 ms, so each request
            // also covers the day before startTimeReq.
            val startTime = DateUtils.getPTwoElecFormat((startTimeReq * 1000) - 24 * 60 * 60 * 1000L)
            val endTime = DateUtils.getPTwoElecFormat(endTimeReq * 1000)
            val simplifyMac = DeviceController.simplifyMac(deviceMac)
            val reqBean = LinkProChartReq(simplifyMac, dataType, startTime, endTime)
            val retrofitResp = DeviceRepo.getLinkProData(reqBean)
            val chartList = mutableListOf<ChartDataEntity>()
            // When the business check fails, the list stays empty but the response status code and
            // message are still returned to the caller.
            if (retrofitResp.isSuccessBiz()) {
                retrofitResp.body?.Items?.forEach { item ->
                    item.dataCollect?.forEach { dataCollectItem ->
                        if (dataType == "temHumidity") {
                            chartList.add(
                                ChartDataEntity(
                                    deviceMac = simplifyMac,
                                    timeStamp = dataCollectItem.dd,
                                    value1 = dataCollectItem.t,
                                    value2 = dataCollectItem.h.toFloat(),
                                    dataType = dataType
                                )
                            )
                        } else {
                            chartList.add(
                                ChartDataEntity(
                                    deviceMac = simplifyMac,
                                    timeStamp = dataCollectItem.dd,
                                    value1 = dataCollectItem.l.toFloat(),
                                    dataType = dataType
                                )
                            )
                        }
                    }
                }
            }
            return ChartDataBean(
                code = retrofitResp.statusCode,
                chartList = chartList,
                startTimeReq = startTimeReq,
                endTimeReq = endTimeReq,
                errorMsg = retrofitResp.message
            )
        } catch (e: Exception) {
            return ChartDataBean(
                -1,
                emptyList(),
                startTimeReq,
                endTimeReq,
                e.message
            )
        }
    }

    /**
     * This assigns values directly rather than posting them, so it runs on the main thread where
     * onCleared is called.
     */
    override fun onCleared() {
        _fullMeterData.value = emptyList()
        _appendMeterData.value = emptyList()
        dayChartLiveData.value = ChartDayBean("", 0, emptyList())
        super.onCleared()
    }

    /**
     * The server copy is deleted first. Local rows are cleared and the chart emptied only when the
     * server reports success.
     */
    fun clearData() {
        viewModelScope.launch {
            loadingState.postValue(true)
            val simplifyMac = DeviceController.simplifyMac(deviceMac)
            val reqBean = LinkProChartReq(simplifyMac, dataType)
            val isSuccess = DeviceRepo.deleteLinkProData(reqBean)
            try {
                if (isSuccess) {
                    TipUtil.showToast(
                        CommonApp.getInstance(),
                        com.tuya.ota.R.string.success
                    )
                    ExtraDataRepo.clearChartData(deviceMac, dataType)
                    _fullMeterData.postValue(emptyList())
                } else {
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                Logger.e("OkHttp", "清除Hub 2.0数据失败" + e.message)
                stateLiveData.postValue(defaultError)
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    /**
     * Returns 0 when the count query throws.
     */
    fun getExportCount(startTime: Long, endTime: Long): Int {
        return try {
            ExtraDataRepo.countChartDataByTimeInterval(deviceMac, dataType, startTime, endTime)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Writes rows between start and end into a CSV in the app's external files directory and posts
     * a FileProvider URI for it. interval is the minimum number of seconds between exported rows.
     */
    fun exportData(context: Context, start: Long, end: Long, interval: Long) {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                val device = DeviceUtil.getDevice(deviceMac) as PhysicalDevice
                // A device name containing "/" is rejected through FileNotFoundException, which
                // the catch maps to the invalid-filename message.
                if (device.devName.contains("/")) throw FileNotFoundException("contains /")
                // 文件体数据
                val csvFileBody: MutableList<Array<String>> = mutableListOf()
                // The header row and the file name both depend on the data type. Temperature and
                // humidity use the shared meter export header.
                val csvTitle = if (dataType == "temHumidity") {
                    csvFileBody.add(MeterChartUtil.getTHExportHead())
                    // 文件名
                    "${device.deviceName}_T_H_data.csv"
                } else {
                    csvFileBody.add(arrayOf("Date", "Light_Value"))
                    // 文件名
                    "${device.deviceName}_light_data.csv"
                }

                // 本地文件名
                val file = File(context.getExternalFilesDir(""), csvTitle)

                val csvWriter = CsvWriter()
                // 分段查询的结束时间
                var queryEndTime = start
                // 分段查询的开始时间
                var queryStartTime = start
                // 当前分段查询到的数据
                var rangeData: List<ChartDataEntity>? = null

                withContext(Dispatchers.IO) {
                    var lastExportTime: Long? = null
                    // 按90天分段查询数据库
                    while (queryStartTime < end) {
                        // 7776000 seconds is 90 days. The last window is cut off at end.
                        queryEndTime = minOf(queryStartTime + 7776000, end)
                        rangeData = ExtraDataRepo.getChartDataByTimeInterval(
                            deviceMac,
                            dataType,
                            queryStartTime,
                            queryEndTime
                        )
                        rangeData?.forEach { chartData ->
                            val lastTime = lastExportTime
                            // 按导出间隔筛选数据
                            if (lastTime == null || chartData.timeStamp - lastTime >= interval) {
                                lastExportTime = chartData.timeStamp
                                csvFileBody.add(formatMeterData(chartData))
                            }
                        }
                        // The next window starts one second past the previous end so that rows on
                        // the boundary are not read twice.
                        queryStartTime = queryEndTime + 1
                    }
                    csvWriter.write(file, csvFileBody)
                }

                // The authority must match a provider declared as the package name plus
                // ".provider", otherwise getUriForFile throws and the generic error is posted.
                val logDataUri: Uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )

                _exportDataUri.postValue(logDataUri)
            } catch (e: Exception) {
                // Only the filename case gets its own message. Every other failure shows the
                // default error.
                if (e is FileNotFoundException) {
                    stateLiveData.postValue(
                        BaseViewModel.StateBean(
                            cn.valvodor.milebex.R.string.meter_plug_export_invalid_filename.resIdToString()
                        )
                    )
                } else {
                    stateLiveData.postValue(defaultError)
                }
                Logger.d("exportData err", e.message.toString())
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    /**
     * Turns one row into a CSV line. Temperature and humidity are formatted by the shared meter
     * utility, with humidity truncated to an int. Light uses the formatted date and value1
     * truncated to an int.
     */
    internal fun formatMeterData(chartData: ChartDataEntity): Array<String> {
        // 时间戳转化为字符串
        val dateString = DateUtils.getCommonDateTimeBySecond(chartData.timeStamp)
        return if (dataType == "temHumidity") {
            MeterChartUtil.getTHExportData(
                chartData.timeStamp,
                chartData.value1,
                chartData.value2.toInt()
            )
        } else {
            arrayOf(
                dateString,
                chartData.value1.toInt().toString()
            )
        }
    }

    /**
     * 获取数据时间标记
     *
     * @param year
     * @param month
     * @param isShowLoad 是否显示页面的loading框
     * @param isRefresh
     */
    fun getExistData(
        year: Int,
        month: Int,
        isShowLoad: Boolean = false,
        isRefresh: Boolean = false
    ) {
        // Marks the days of the given month that have local data. It runs one count query per day,
        // for example 29 queries for February 2024.
        viewModelScope.launch {
            if (isShowLoad) {
                loadingState.postValue(true)
            }
            try {
                // 统计当月每天是否有数据
                val markDays = withContext(Dispatchers.IO) {
                    val firstDay = LocalDate.of(year, month, 1)
                    (1..firstDay.lengthOfMonth()).filter { day ->
                        val dayStart = firstDay.withDayOfMonth(day)
                            .atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                        // The window covers one local-zone day inclusively, from 00:00:00 to
                        // 23:59:59.
                        ExtraDataRepo.countChartDataByTimeInterval(
                            deviceMac,
                            dataType,
                            dayStart,
                            dayStart + 86399
                        ) > 0
                    }
                }
                dateMarkLiveData.postValue(CamDateMarkInfo(year, month, markDays.toMutableList()))
            } catch (e: Exception) {
                // On failure no mark is posted, and the loading flag is still reset if it was set.
                e.printStackTrace()
            } finally {
                if (isShowLoad) {
                    loadingState.postValue(false)
                }
            }
        }
    }

    /**
     * 获取数据库指定时间段下的图表数据
     *
     * @param startTime long 开始时间戳
     * @param endTime   long 结束时间戳
     */
    internal suspend fun loadRangeDbData(
        startTime: Long,
        endTime: Long
    ): List<ChartDataEntity> {
        val localData = mutableListOf<ChartDataEntity>()
        withContext(Dispatchers.IO) {
            try {
                val dbCount = ExtraDataRepo.countChartDataByMac(deviceMac, dataType)
                Logger.i("获取Hub2.0数据库$startTime - $endTime 的数据")
                // 分批查询后合并数据
                val dbTimesPair = MeterChartUtil.getDBTimes(dbCount.toLong(), startTime, endTime)
                val doTimes = dbTimesPair.first
                val srvTime = dbTimesPair.second
                val dbData = ArrayList<Deferred<List<ChartDataEntity>>>()
                for (i in 1..doTimes) {
                    // Batch i starts (i - 1) * (srvTime + 1) seconds after startTime, so batches
                    // do not overlap. With srvTime 100, the first batch covers start to start+100
                    // and the second covers start+101 to start+201.
                    val st = startTime + ((i - 1) * srvTime + i - 1)
                    dbData.add(
                        async {
                            ExtraDataRepo.getChartDataByTimeInterval(deviceMac, dataType, st, st + srvTime)
                        }
                    )
                }
                dbData.awaitAll().forEach { dataArr ->
                    localData.addAll(dataArr)
                }
                Logger.i("获取Hub2.0数据库成功，localData.size=${localData.size}")
            } catch (e: Exception) {
                Logger.e("获取Hub 2.0数据库数据失败" + e.message)
            }
        }
        return filterErrorHumi(localData)
    }

    /**
     * 获取某天的图表数据
     *
     * @param keyString 记录时间的某天0点时间戳（秒级）的字符串
     * @param dayLocalDate 记录时间的某天的日期数据
     * @param monthKeyCache 已缓存的月份key列表
     */
    fun getDayChartData(
        keyString: String,
        dayLocalDate: LocalDate,
        monthKeyCache: List<String>
    ) {
        viewModelScope.launch {
            loadingState.postValue(true)
            try {
                val dayDateLong =
                    dayLocalDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                val curMonthSecond = MeterChartUtil.getCurMonthSecond(dayLocalDate)
                val chartDataBean = getLinkProData(
                    curMonthSecond.first,
                    curMonthSecond.second
                )
                if (chartDataBean.code == BizStatus.success.code) {
                    withContext(Dispatchers.IO) {
                        // 从整月数据中筛选出当天的数据
                        val dayEnd = dayDateLong + 86400
                        val dayChartList = chartDataBean.chartList.filter {
                            // The range is half-open, from midnight up to but not including the
                            // next midnight.
                            it.timeStamp in dayDateLong until dayEnd
                        }
                        dayChartLiveData.postValue(
                            ChartDayBean(keyString, dayDateLong, filterErrorHumi(dayChartList))
                        )
                    }
                } else {
                    // A non-success code posts the generic error and leaves dayChartLiveData
                    // unchanged.
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                Logger.e("OkHttp", "获取Hub2 某天数据失败")
                stateLiveData.postValue(defaultError)
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    /**
     * For temperature and humidity, rows whose humidity is zero or negative are dropped. Other
     * data types pass through unchanged.
     */
    internal fun filterErrorHumi(originalList: List<ChartDataEntity>): List<ChartDataEntity> {
        return if (dataType == "temHumidity") {
            originalList.filter { it.value2 > 0 }
        } else {
            originalList
        }
    }

    /**
     * This queries the repository synchronously on the caller's thread.
     */
    fun getDBDataCount(): Int {
        return ExtraDataRepo.countChartDataByMac(deviceMac, dataType)
    }

    /**
     * Returns 0 when there is no stored row for this device and data type.
     */
    fun getLastRecordTime(): Long {
        return ExtraDataRepo.getLastChartData(deviceMac, dataType)?.timeStamp ?: 0
    }
}
