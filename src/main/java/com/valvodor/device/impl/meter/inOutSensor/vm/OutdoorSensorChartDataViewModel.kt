/*
 * Loads and publishes a meter or indoor/outdoor sensor's history for a chart screen, plus live
 * readings, calendar day marks and per-device display settings. A load first posts rows from the
 * local database. It then fetches newer rows either over Bluetooth or from the cloud, depending on
 * the device's current data type, and reloads the database afterwards. The isLoadCompleted flag is
 * shared by every load, recovery and clear path, and makes them reject overlapping requests. A
 * running background recovery for the same mac takes priority and limits loads to database reads.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.link.pro.bean.ChartDayBean
import com.valvodor.device.impl.meter.MeterDataRecoverManager
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.device.WoMeterPlusDevice
import com.valvodor.device.impl.meter.dto.MeterCurDataSet
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.impl.meter.util.MeterDataCoroutineDispatcher
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.MeterDataType

import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class OutdoorSensorChartDataViewModel(device: IDevice) : ViewModel() {
    internal val tag = "WoIOSensorLog"

    private val timeTypeIndexKey = "chart_time_type_index"

    private val repo = ExtraDataRepo

    /**
     * Reuses the proxy already cached on the PhysicalDevice under WO_DEVICE_PROXY when it has the
     * matching class. Otherwise it builds one through the class's PhysicalDevice constructor and
     * caches it, so later view models for the same device get the same proxy. For example, a
     * WoIOSensor code yields a WoIOSensorDevice, and any code other than WoIOSensor or WoMeterPlus
     * yields a WoMeterDevice. The device must be a PhysicalDevice, or the cast throws.
     */
    internal val meterDevice: MeterDevice = when (device.devType) {
        DeviceType.WoIOSensor.code -> {
            (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoIOSensorDevice ?: WoIOSensorDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device).apply { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
        }
        DeviceType.WoMeterPlus.code -> {
            (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoMeterPlusDevice ?: WoMeterPlusDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device).apply { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
        }
        else -> {
            (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoMeterDevice ?: WoMeterDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device).apply { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
        }
    }

    private val _fullMeterData = MutableLiveData<List<MeterData>>()
    val fullMeterData: LiveData<List<MeterData>> = _fullMeterData

    /**
     * Nothing in this class posts to this field; isEmptyData reads it, and onCleared resets it.
     */
    internal val _appendMeterData = MutableLiveData<List<MeterData>>()
    val appendMeterData: LiveData<List<MeterData>> = _appendMeterData

    internal val _progressPercent = MutableLiveData<Int>()
    val progressPercent: LiveData<Int> = _progressPercent

    private val _progressStep = MutableLiveData<Int>()
    val progressStep: LiveData<Int> = _progressStep

    private val _isRecovering = MutableLiveData<Boolean>()
    val isRecovering: LiveData<Boolean> = _isRecovering

    /**
     * The first value shows or hides the spinner. The second marks a device (Bluetooth) load;
     * setLoading fills it in.
     */
    internal val _showLoading = MutableLiveData<Pair<Boolean, Boolean>>()
    val showLoading: LiveData<Pair<Boolean, Boolean>> = _showLoading

    /**
     * It is false while a database, Bluetooth or cloud load is running. loadData, recoverData and
     * both clear paths refuse to start while it is false.
     */
    var isLoadCompleted = true
        private set

    internal val _msgResId = MutableLiveData<Int>()
    val msgResId: LiveData<Int> = _msgResId

    /**
     * readJob is the running history load that stopBleDataLoad cancels; scanJob is the live scan
     * collection.
     */
    private var readJob: Job? = null
    private var scanJob: Job? = null

    /**
     * This shared dispatcher is passed to loadDbData and destroyed in onCleared.
     */
    internal val coroutineDispatcher: ExecutorCoroutineDispatcher = MeterDataCoroutineDispatcher.getInstance()

    /**
     * It records which data type the last load used, so checkDataTypeChanged can tell when the
     * user has switched between Bluetooth and cloud.
     */
    internal var lastLoadDataType = meterDevice.curDataType

    private val _shouldCheckUpgrade = MutableLiveData(false)
    val shouldCheckUpgrade: LiveData<Boolean> = _shouldCheckUpgrade

    private val _curMeterValue = MutableLiveData<MeterCurDataSet>()
    val curMeterValue: LiveData<MeterCurDataSet> = _curMeterValue
    /**
     * getCacheData posts the days of a month that have stored rows here, and getDayChartData posts
     * one day's filtered rows to dayChartLiveData.
     */
    val dateMarkLiveData: MutableLiveData<CamDateMarkInfo> = MutableLiveData<CamDateMarkInfo>()
    val dayChartLiveData = MutableLiveData<ChartDayBean<MeterData>>()

    init {
        // Posts the current reading at once, or placeholders if the device is offline, so the
        // screen is never blank.
        formatCurValueInfo()
    }

    /**
     * With isLoadMore the spinner and the database reload are skipped and only remote data is
     * fetched. The outer coroutine joins readJob, so it lives exactly as long as the read it
     * started.
     */
    fun loadData(isLoadMore: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // While a recovery for this mac runs, a first load shows only database rows and flags
            // recovery. A load-more does nothing at all.
            if (isRecoveringBackground()) {
                if (!isLoadMore) {
                    lastLoadDataType = meterDevice.curDataType
                    // load database data only
                    _isRecovering.postValue(true)
                    loadDatabaseData()
                }
                return@launch
            }

            if (!isLoadCompleted) {
                _msgResId.postValue(R.string.meter_data_loading_action_reject)
                return@launch
            }

            // For the Bluetooth type this cancels any earlier read and disconnects first; for the
            // cloud type it returns at once.
            stopBleDataLoad()

            readJob = launch(Dispatchers.IO) {
                lastLoadDataType = meterDevice.curDataType
                if (!isLoadMore) {
                    setLoading(true)
                    loadDatabaseData()
                }
                loadRemoteData()
            }

            readJob?.join()
        }
    }

    internal suspend fun loadDatabaseData() {
        // The rows are posted through filterData, and each post replaces the whole list shown by
        // fullMeterData.
        isLoadCompleted = false
        val dbDatas = meterDevice.loadDbData(coroutineDispatcher)
        _fullMeterData.postValue(filterData(dbDatas))
        isLoadCompleted = true
    }

    internal suspend fun loadRemoteData() {
        // The choice follows meterDevice.curDataType, which is also what lastLoadDataType was set
        // to just before.
        if (isBleDataType()) {
            loadBleData()
        } else {
            loadCloudData()
        }
    }

    /**
     * Bluetooth must be on, and the clock sync must succeed, before any records are read. The read
     * is incremental: it passes the newest stored timestamp, or 0 when nothing is stored.
     */
    private suspend fun loadBleData() {
        if (!IBleManager.getInstance().isBleEnabled()) {
            _msgResId.postValue(R.string.bt_not_enabled)
            setLoading(false)
            return
        }
        try {
            isLoadCompleted = false
            val code = meterDevice.syncTime()
            if (!code.isSuccess()) {
                _msgResId.postValue(R.string.failed_connect_try_later)
                Logger.d("$tag 授时失败")
            } else {
                val lastData = getLastMeterData()
                val ts = lastData?.timeStamp ?: 0L
                meterDevice.loadBleData(ts, BleLoadProgressCallback(this@OutdoorSensorChartDataViewModel))
                _progressPercent.postValue(100)
                // reLoadLocalData only reposts the database rows when the sync actually added
                // newer rows.
                reLoadLocalData(lastData)
                doCheckUpgrade()
            }
        } catch (e: Exception) {
            // The imported CancellationException is the same class that coroutine cancellation
            // throws. A read cancelled by stopBleDataLoad therefore ends without an error message.
            if (e !is CancellationException) {
                Logger.e(e, e.message)
                Logger.d("$tag loadBleData err ${e.message}")
                _msgResId.postValue(R.string.meter_ble_data_download_alert_message)
            }
        } finally {
            // The connection is dropped and the spinner hidden on every exit: success, sync
            // failure, error or cancellation.
            disconnectBle()
            setLoading(false)
            isLoadCompleted = true
        }
    }


    /**
     * If local rows exist they are already on screen, so the spinner is hidden early while the
     * cloud fetch goes on. The finally block always reloads the database and clears the progress
     * step, including when a Throwable is caught.
     */
    private suspend fun loadCloudData() {
        val lastData = getLastMeterData()
        try {
            isLoadCompleted = false
            if (lastData != null) {
                setLoading(false)
            }
            val now = System.currentTimeMillis() / 1000
            // without local data, request the last 90 days
            val lastDateTs = lastData?.timeStamp ?: (now - 7776000)
            val totalDiff = now - lastDateTs
            val progressForDay = MeterChartUtil.getProgressStep(totalDiff)
            _progressStep.postValue(progressForDay)

            meterDevice.loadCloudData(lastData, CloudLoadCallback(lastData, this@OutdoorSensorChartDataViewModel))

            doCheckUpgrade()

            // The clock is synced only when the device has been seen in a Bluetooth scan. A failed
            // sync is only logged, so it never fails the cloud load.
            if (meterDevice.bleScanned) {
                val code = meterDevice.syncTime()
                if (!code.success) {
                    Logger.d("$tag Iot Meter 时钟更新失败:${meterDevice.devType}--${meterDevice.uniqueId()}")
                }
            }
        } catch (t: Throwable) {
            Logger.d("$tag loadCloudData err:${t.message}")
            _msgResId.postValue(R.string.failed_load_try_later)
        } finally {
            setLoading(false)
            loadDatabaseData()
            _progressStep.postValue(0)
            isLoadCompleted = true
        }
    }

    /**
     * Compares the newest stored timestamp after the sync with the one from before it. For
     * example, 1500 against 1000 triggers a reload, while an equal value skips it. With no earlier
     * row, it always reloads.
     */
    private suspend fun reLoadLocalData(lastData: MeterData?) {
        val currentLastMeterData = meterDevice.getLastMeterData()
        val ts = currentLastMeterData?.timeStamp ?: 0L
        if (lastData == null) {
            loadDatabaseData()
        } else {
            if (ts > lastData.timeStamp) {
                loadDatabaseData()
            }
        }
    }

    fun checkDataTypeChanged(): Boolean {
        // If the type changed, a full non-incremental load starts in the background, and true is
        // returned right away.
        val isChanged = lastLoadDataType != meterDevice.curDataType

        if (isChanged) {
            loadData()
        }

        return isChanged
    }

    /**
     * Starts a cloud recovery through the manager instance for this mac and device type, then
     * flags isRecovering. The request is refused when a load is running or a recovery is already
     * in progress.
     */
    fun recoverData() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!isLoadCompleted) {
                _msgResId.postValue(R.string.meter_data_loading_action_reject)
                return@launch
            }

            Logger.d(tag + " MeterDataRecoverManager recoverData1:" + System.currentTimeMillis())

            if (!isRecoveringBackground()) {
                Logger.d(tag + " recoverData2:" + System.currentTimeMillis())
                MeterDataRecoverManager.getInstance(deviceMac, meterDevice.deviceType.code).recoverCloudData()
                _isRecovering.postValue(true)
                Logger.d(tag + " recoverData4:" + System.currentTimeMillis())
            } else {
                _msgResId.postValue(R.string.meter_data_loading_action_reject)
            }
        }
    }

    fun loadDbDataAfterRecover() {
        // Only cloud data is recovered, so the Bluetooth type has nothing to reload.
        if (isBleDataType()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            loadDatabaseData()
        }
    }

    private fun isRecoveringBackground(): Boolean {
        // Recovery state lives in MeterDataRecoverManager, keyed by the device mac, so it survives
        // this view model.
        val cloudHubIsRecovering = MeterDataRecoverManager.hasRunningManager(meterDevice.deviceMac)
        Logger.d("$tag isRecovering:$cloudHubIsRecovering")
        return cloudHubIsRecovering
    }

    suspend fun stopBleDataLoad() {
        if (!isBleDataType()) {
            return
        }
        // Waits until the cancelled read has run its finally block before resetting the progress,
        // the flag and the spinner. After cancellation the progress is posted as -1.
        readJob?.cancelAndJoin()
        _progressPercent.postValue(-1)
        isLoadCompleted = true
        setLoading(false)
        disconnectBle()
    }

    fun clearData() {
        if (isBleDataType()) {
            clearDeviceData()
        } else {
            clearCloudData()
        }
    }

    /**
     * Uses setValue on the reject path, so it must be called on the main thread, as LiveData
     * requires. The endpoint depends on the device type. Only on a success status are the local
     * rows of the current data type deleted and the chart emptied.
     */
    private fun clearCloudData() {
        if (!isLoadCompleted) {
            _msgResId.setValue(R.string.meter_data_loading_action_reject)
            return
        }
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            val netResult = if (meterDevice.deviceType.code == DeviceType.WoIOSensor.code) {
                repo.clearIOSensorData(meterDevice.uniqueId())
            } else {
                repo.clearCloudMeterData(meterDevice.uniqueId())
            }

            setLoading(false)
            if (netResult.statusCode == BizStatus.success.code) {
                _msgResId.postValue(com.tuya.ota.R.string.success)
                repo.clearMeterDataFromDb(meterDevice.uniqueId(), meterDevice.curDataType)
                _fullMeterData.postValue(emptyList())
            } else {
                _msgResId.postValue(R.string.error_please_try_again)
            }
        }
    }

    /**
     * Sends the device's clear-data command over Bluetooth. Only when the reply parses as success
     * are the local rows deleted and the chart emptied. The reply handler uses setValue, which
     * LiveData allows only on the main thread.
     */
    private fun clearDeviceData() {
        if (!isLoadCompleted) {
            _msgResId.setValue(R.string.meter_data_loading_action_reject)
            return
        }
        setLoading(true)
        DeviceController.sendBleCmd(meterDevice, CmdGenerator.meterClearData()) {
            setLoading(false)
            if (ReplyParser.checkReplySuccess(it)) {
                _msgResId.setValue(com.tuya.ota.R.string.success)
                repo.clearMeterDataFromDb(meterDevice.uniqueId(), meterDevice.curDataType)
                _fullMeterData.setValue(emptyList())
            } else {
                _msgResId.setValue(R.string.failed_connect_try_later)
            }
        }
    }

    private suspend fun disconnectBle() {
        // The disconnect is addressed to the mac that revivificationMac derives from the device's
        // unique id.
        IBleManager.getInstance()
            .disconnect(
                DeviceController.revivificationMac(
                    meterDevice.uniqueId()
                )
            )
    }

    fun isBleDataType(): Boolean {
        return meterDevice.curDataType == MeterDataType.Ble.code
    }

    private fun getLastMeterData(): MeterData? {
        return meterDevice.getLastMeterData()
    }

    /**
     * time is in milliseconds, while stored timestamps are in seconds, hence the × 1000. For
     * example, a first row at 1,600,000,000 s is compared as 1,600,000,000,000 ms. The cloud type
     * always returns true, and the Bluetooth type with no rows returns false.
     */
    fun dataBeforeTwoYearsAgoCheck(time: Long): Boolean {
        return if (isBleDataType()) {
            val firstData = meterDevice.getFirstMeterData() ?: return false
            firstData.timeStamp * 1000 < time
        } else {
            true
        }
    }

    fun resetShouldCheckUpgrade() {
        _shouldCheckUpgrade.setValue(false)
    }

    private fun doCheckUpgrade() {
        // The flag starts false, is raised after a successful Bluetooth or cloud load, and stays
        // raised until resetShouldCheckUpgrade.
        if (_shouldCheckUpgrade.value == false) {
            _shouldCheckUpgrade.postValue(true)
        }
    }

    /**
     * Reading this property has a side effect: when busy, it posts the reject message with
     * setValue, so read it on the main thread.
     */
    val isDataLoading: Boolean get() {
        val isLoading = !isLoadCompleted || isRecoveringBackground()
        if (isLoading) {
            _msgResId.setValue(R.string.meter_data_loading_action_reject)
        }
        return isLoading
    }

    /**
     * Like isDataLoading, this posts a message with setValue when both lists are empty or unset.
     */
    val isEmptyData: Boolean get() {
        val isEmpty = fullMeterData.value.isNullOrEmpty() && _appendMeterData.value.isNullOrEmpty()
        if (isEmpty) {
            _msgResId.setValue(R.string.meter_no_data_alert)
        }
        return isEmpty
    }

    val deviceName get() = meterDevice.device.deviceName

    val cloudServiceAble get() = meterDevice.device.cloudServiceAble

    val deviceMac get() = meterDevice.uniqueId()

    fun setSelectedTabIndex(index: Int, mac: String) {
        // The index is stored per device under the key plus the mac. getSelectedTabIndex returns
        // -1 when none is saved.
        SpAccessor.put(timeTypeIndexKey + mac, index)
    }

    fun getSelectedTabIndex(mac: String): Int {
        return SpAccessor.getInt(timeTypeIndexKey + mac, -1)
    }

    /**
     * Runs on the main thread, so setValue is allowed here. It cancels both jobs and destroys the
     * shared dispatcher singleton.
     */
    override fun onCleared() {
        Logger.d("MeterDataRecoverManager", "destroy:" + meterDevice.uniqueId())
        _appendMeterData.value = emptyList()
        _fullMeterData.value = emptyList()
        readJob?.cancel()
        scanJob?.cancel()
        MeterDataCoroutineDispatcher.destroyInstance()
        super.onCleared()
    }


    /*****************************************实时数据单元*******************************************/

    fun startScan(): Unit {
        // With Bluetooth off, any running scan is stopped and nothing new is started.
        if (!IBleManager.getInstance().isBleEnabled()) {
            Logger.d("IBleManager.getInstance().isBleEnabled() is false")
            stopScan()
            return
        }

        viewModelScope.launch {
            // The old scan is cancelled and awaited, so only one collection runs. Each scan is
            // limited to 10 s, to the three meter types and to this device's mac. Every emission
            // refreshes the current values.
            scanJob?.cancelAndJoin()
            val time = 10000L
            val startTs = System.currentTimeMillis()
            scanJob = DeviceScanner.startScan(includeTypes = arrayOf(
                DeviceType.WoIOSensor,
                DeviceType.WoMeter,
                DeviceType.WoMeterPlus), scanRule = ScanRule(deviceMac = DeviceController.revivificationMac(deviceMac), scanTimeOut = time))
                .onEach {
                    formatCurValueInfo()
                }
                .catch { cause: Throwable -> Logger.d("$tag startScan err:${cause.message}") }
                .onCompletion { cause ->
                    // restart scanning once a full scan period has elapsed
                    if (cause == null && System.currentTimeMillis() - startTs >= time) {
                        startScan()
                    }
                }.launchIn(viewModelScope)
        }
    }

    fun stopScan() {
        scanJob?.cancel()
    }

    /*****************************************实时数据单元*******************************************/

    val isUnitC: Boolean
        get() = MeterUtil.isUnitC()

    /**
     * Values come from the proxy's latest temperature and humidity only while it is online;
     * otherwise every field shows "- -" and the update text is empty. The result is posted with
     * postValue, so this can be called from any thread.
     */
    fun formatCurValueInfo() {
        val temperature: String
        val dptV: String
        val absV: String
        val hum: String
        val vpd: String
        val lastUpdateTime: Long
        val curMeterDataSet: MeterCurDataSet
        if (meterDevice.isOnline) {
            val tem = meterDevice.temperature
            val humi = meterDevice.humidity

            temperature = if (isUnitC) {
                tem.toString()
            } else {
                celsiusToFahrenheit(tem).toString()
            }
            val dpt = MeterUtil.getDPTValue(tem, humi)
            dptV = if (isUnitC) {
                ((dpt * 10).roundToInt() / 10.0).toString()
            } else {
                celsiusToFahrenheit(((dpt * 10).roundToInt() / 10.0).toFloat()).toString()
            }

            hum = humi.toString()
            val absHumiValue = MeterUtil.getAbsHumiValue(tem, humi)
            // Rounds to two decimals. For example, 1.2345 becomes 123.45, rounds to 123, and is
            // 1.23; VPD below is rounded the same way.
            absV = (absHumiValue * 100f).roundToInt().div(100.0).toString()
            val vpdValue = MeterUtil.getVPDValue(tem, humi)
            vpd = (vpdValue * 100f).roundToInt().div(100.0).toString()
            lastUpdateTime = System.currentTimeMillis()
        } else {
            temperature = "- -"
            dptV = "- -"
            absV = "- -"
            hum = "- -"
            vpd = "- -"
            lastUpdateTime = 0
        }
        val lastUpdateTimeText = if (lastUpdateTime == 0L) {
            ""
        } else {
            // The time shown is the phone's clock when formatting ran, converted to seconds, not a
            // timestamp taken from the device.
            resIdToString(R.string.io_sensor_update_time) + " " + DateUtils.getCommonDateTimeBySecond(lastUpdateTime / 1000)
        }
        curMeterDataSet = MeterCurDataSet(temp = temperature, dpt = dptV, humidity = hum, absHumi = absV, vpd = vpd, updateTime = lastUpdateTimeText)
        _curMeterValue.postValue(curMeterDataSet)
    }

    /*****************************************是否第一次进入单元*******************************************/

    val isFirstInit: Boolean get() {
        // This stays true per mac until saveFirstInit stores false.
        return SpAccessor.getBool(SP_METER_FIRST_INIT + deviceMac, true)
    }

    public fun saveFirstInit() {
        SpAccessor.put(SP_METER_FIRST_INIT + deviceMac, false)
    }

    /*****************************************是否第一次进入单元*******************************************/

    internal fun filterData(list: List<MeterData>): List<MeterData> {
        // Drops every record whose humidity is zero or negative. Both the database list and the
        // day chart rows pass through here.
        return list.filter { it.humidity > 0 }
    }

    companion object {
        const val SP_METER_FIRST_INIT = "SP_METER_FIRST_INIT"
    }


    var isShowVPDChart: Boolean
        get() {
            // Each chart toggle is stored per device mac and is hidden by default.
            return SpAccessor.getBool("${meterDevice.deviceMac}-SP_VPD_CHART_VISIBLE", false)
        }
        set(value) {
            SpAccessor.put("${meterDevice.deviceMac}-SP_VPD_CHART_VISIBLE", value)
        }

    var isShowDPTChart: Boolean
        get() {
            return SpAccessor.getBool("${meterDevice.deviceMac}-SP_DPT_CHART_VISIBLE", false)
        }
        set(value) {
            SpAccessor.put("${meterDevice.deviceMac}-SP_DPT_CHART_VISIBLE", value)
        }

    var isShowAbsHumiChart: Boolean
        get() {
            return SpAccessor.getBool("${meterDevice.deviceMac}-SP_ABS_HUMI_CHART_VISIBLE", false)
        }
        set(value) {
            SpAccessor.put("${meterDevice.deviceMac}-SP_ABS_HUMI_CHART_VISIBLE", value)
        }

    /*****************************************获取数据单元*******************************************/

    public fun getCacheData(year: Int, month: Int, isRefresh: Boolean = false) {
        // Walks every day of the month in the system time zone, counting stored rows of the
        // current data type between local midnight and the next midnight minus one second. The
        // loop ends when plusDays rolls into the next month. The day numbers that have rows fill
        // the list that camDateMarkInfo already holds.
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true, false)
            var currentMonthDate = LocalDate.of(year, month, 1)
            val list = mutableListOf<Int>()
            val camDateMarkInfo = CamDateMarkInfo(year, month, list)
            while (currentMonthDate.monthValue == month) {
                val startTime = currentMonthDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                val endTime = currentMonthDate.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond - 1
                val queryOrNull = repo.countByTimeInterval(meterDevice.deviceMac, meterDevice.curDataType, startTime, endTime)
                if (queryOrNull > 0) {
                    list.add(currentMonthDate.dayOfMonth!!)
                }
                currentMonthDate = currentMonthDate.plusDays(1)
            }
            dateMarkLiveData.postValue(camDateMarkInfo)
            if (isRefresh) {
                _msgResId.postValue(R.string.smart_lock_log_sync_success)
            }
            setLoading(false)
        }
    }

    public fun getExistData(year: Int, month: Int, isShowLoad: Boolean = false, isRefresh: Boolean = false) {
        // getCacheData launches its own IO coroutine and shows the spinner itself, so this returns
        // without waiting for the marks.
        viewModelScope.launch {
            if (isShowLoad) {
                setLoading(true, false)
            }
            getCacheData(year, month, isRefresh)
        }
    }

    /**
     * For the Bluetooth type no request is made, and an empty success response is used, so an
     * empty day is posted. For the cloud type the whole month is fetched. The rows are then cut to
     * the single day from startTime to startTime + 86399, and keyString is added to monthKeyCache
     * only on success.
     */
    public fun getDayChartData(keyString: String, dayLocalDate: LocalDate, monthKeyCache: MutableList<String>) {
        viewModelScope.launch {
            setLoading(true, false)
            try {
                val startTime = dayLocalDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                val response = if (isBleDataType()) {
                    Pair<Int, List<MeterData>?>(BizStatus.success.code, emptyList<MeterData>())
                } else {
                    val curMonthSecond = MeterChartUtil.getCurMonthSecond(dayLocalDate)
                    // The start date is moved back 86,400,000 ms, which is one day, before the
                    // month's first second.
                    val reqMeterDataV2 = ReqMeterDataV2(deviceID = DeviceController.simplifyMac(meterDevice.deviceMac), startDate = DateUtils.getPTwoElecFormat(curMonthSecond.first * 1000L - 86400000L), endDate = DateUtils.getPTwoElecFormat(curMonthSecond.second * 1000L))
                    if (meterDevice.deviceType == DeviceType.WoIOSensor) {
                        repo.getIOSensorData(reqMeterDataV2)
                    } else {
                        repo.getCloudMeterDataV2(reqMeterDataV2)
                    }
                }

                // Any other status, or an exception thrown during the request, posts
                // error_try_again; the spinner is hidden in every case.
                if (response != null && response.first == BizStatus.success.code) {
                    withContext(Dispatchers.IO) {
                        monthKeyCache.add(keyString)
                        val endTime = startTime + 86400 - 1
                        val dayData = filterData(response.second.orEmpty()).filter { it.timeStamp in startTime..endTime }
                        dayChartLiveData.postValue(ChartDayBean(keyString, startTime, dayData))
                    }
                } else {
                    _msgResId.postValue(R.string.error_try_again)
                }
            } catch (e: Exception) {
                Logger.e("OkHttp", "获取Hub2 某天数据失败")
                _msgResId.postValue(R.string.error_try_again)
            } finally {
                setLoading(false)
            }
        }
    }


    /*****************************************获取数据单元*******************************************/

    fun totalCount(): Int {
        // The stored row count is narrowed to Int.
        return meterDevice.countMeterData().toInt()
    }

    fun lastRecordTime(): Long {
        // Returns the newest stored timestamp in seconds, or 0 when no rows are stored.
        val lastMeterData = meterDevice.getLastMeterData()
        return lastMeterData?.timeStamp ?: 0L
    }

    internal fun setLoading(isLoading: Boolean, isDeviceLoading: Boolean = isBleDataType()) {
        // Uses postValue, so it can be called from any thread. The calendar and day-chart calls
        // pass false so that they are not shown as a device load.
        _showLoading.postValue(Pair(isLoading, isDeviceLoading))
    }
}
