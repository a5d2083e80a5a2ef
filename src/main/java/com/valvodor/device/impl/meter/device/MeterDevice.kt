/*
 * Wraps a physical meter device, exposing its run data (temperature, humidity, per-metric alarm
 * values and enable flags) as delegated properties, and derives the display unit and online state
 * from them. Calibration commands move the stored offset by one step, but only while the
 * uncalibrated reading stays inside a device-dependent range. History comes from three sources:
 * the local database in parallel time slices, the device over BLE section by section with saving
 * and progress callbacks, and the cloud in a paging loop that shrinks its batch size on timeouts.
 * A companion helper formats temperature and humidity strings for any device.
 */
package com.valvodor.device.impl.meter.device

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.math.min

/**
 * Subclasses decide through supportUnit whether the device's own tempUnit is honoured.
 */
abstract class MeterDevice(val device: PhysicalDevice) : DeviceProxy(device), IMeterDataHandler {
    /**
     * Prefix for every log line from this instance, so logs from several meters can be told apart.
     */
    protected val tag = "MeterDevice(${device.uniqueId()})"

    /**
     * Stored as metadata rather than run data, with default 0; isJapan compares it against a
     * single code.
     */
    var regionCode by metaData("regionCode", 0)

    /**
     * Read only when supportUnit() is true and the region is not Japan; otherwise the global
     * MeterUtil unit is used.
     */
    var tempUnit by runData(RunDataType.WO_TEMPER_UNIT, 0)
    var temperature by runData(RunDataType.WO_TEMPERATURE, 0.0F)
    var humidity by runData(RunDataType.WO_HUMIDITY, 0)
    var tAlarmState by runData(RunDataType.WO_TEMPERATURE_ALARM_STATE, 0)
    var hAlarmState by runData(RunDataType.WO_HUMIDITY_ALARM_STATE, 0)
    var vpdAlarmState by runData(RunDataType.WO_METER_VPD_ALARM_STATE, 0)
    var dptAlarmState by runData(RunDataType.WO_METER_DPT_ALARM_STATE, 0)
    var absHumiAlarmState by runData(RunDataType.WO_METER_AH_ALARM_STATE, 0)

    /**
     * Each metric has an HA and an LA value plus LA, HA and RA enable flags; the is...AlarmEnable
     * getters below are true as soon as any one of a metric's three flags is set.
     */
    var tempHAValue by runData(RunDataType.WO_METER_T_HA_VALUE, 40.0F)
    var tempLAValue by runData(RunDataType.WO_METER_T_LA_VALUE, 20.0F)
    var tempLAEnable by runData(RunDataType.WO_METER_T_LA_ENABLED, false)
    var tempHAEnable by runData(RunDataType.WO_METER_T_HA_ENABLED, false)
    var tempRAEnable by runData(RunDataType.WO_METER_T_RA_ENABLED, false)

    var humiHAValue by runData(RunDataType.WO_METER_H_HA_VALUE, 70)
    var humiLAValue by runData(RunDataType.WO_METER_H_LA_VALUE, 30)
    var humiLAEnable by runData(RunDataType.WO_METER_H_LA_ENABLED, false)
    var humiHAEnable by runData(RunDataType.WO_METER_H_HA_ENABLED, false)
    var humiRAEnable by runData(RunDataType.WO_METER_H_RA_ENABLED, false)
    var dptHAValue by runData(RunDataType.WO_METER_DPT_HA_VALUE, 35F)
    var dptLAValue by runData(RunDataType.WO_METER_DPT_LA_VALUE, 2F)
    var dptLAEnable by runData(RunDataType.WO_METER_DPT_LA_ENABLED, false)
    var dptHAEnable by runData(RunDataType.WO_METER_DPT_HA_ENABLED, false)
    var dptRAEnable by runData(RunDataType.WO_METER_DPT_RA_ENABLED, false)
    var vpdHAValue by runData(RunDataType.WO_METER_VPD_HA_VALUE, 5F)
    var vpdLAValue by runData(RunDataType.WO_METER_VPD_LA_VALUE, 2F)
    var vpdLAEnable by runData(RunDataType.WO_METER_VPD_LA_ENABLED, false)
    var vpdHAEnable by runData(RunDataType.WO_METER_VPD_HA_ENABLED, false)
    var vpdRAEnable by runData(RunDataType.WO_METER_VPD_RA_ENABLED, false)
    var absHumiHAValue by runData(RunDataType.WO_METER_AH_HA_VALUE, 20F)
    var absHumiLAValue by runData(RunDataType.WO_METER_AH_LA_VALUE, 10F)
    var absHumiLAEnable by runData(RunDataType.WO_METER_AH_LA_ENABLE, false)
    var absHumiHAEnable by runData(RunDataType.WO_METER_AH_HA_ENABLE, false)
    var absHumiRAEnable by runData(RunDataType.WO_METER_AH_RA_ENABLE, false)

    /**
     * A device counts as online if it is either seen over BLE or connected through IoT.
     */
    val isOnline: Boolean
        get() = this.bleScanned || this.iotConnected

    val isJapan: Boolean
        get() = regionCode == 19024

    val device_2: PhysicalDevice
        get() = device

    /**
     * Writes both the metadata and the device's region field, so isJapan and the device stay in
     * step.
     */
    fun setRegion(code: Int) {
        regionCode = code
        device.region = code
    }

    val isTempAlarmEnable: Boolean
        get() = tempLAEnable || tempHAEnable || tempRAEnable
    val isHumiAlarmEnable: Boolean
        get() = humiLAEnable || humiHAEnable || humiRAEnable
    val isDPTAlarmEnable: Boolean
        get() = dptLAEnable || dptHAEnable || dptRAEnable
    val isVPDAlarmEnable: Boolean
        get() = vpdLAEnable || vpdHAEnable || vpdRAEnable
    val isAbsHumiAlarmEnable: Boolean
        get() = absHumiLAEnable || absHumiHAEnable || absHumiRAEnable

    /**
     * 0 - °C; 1 - °F
     */
    val unit: Int
        get() = if (!supportUnit() || isJapan) MeterUtil.getUnit() else tempUnit

    /**
     * Follows unit: when the subclass does not support a unit, or the region is Japan, the global
     * MeterUtil setting wins over tempUnit.
     */
    val isUnitC: Boolean
        get() = unit == 0

    /**
     * Returns an empty array when a step would push the raw reading past its limit, so callers get
     * nothing to send rather than an out-of-range offset.
     */
    override fun generateCalibrationCmd(calibrationType: Int, isAdd: Boolean): ByteArray {
        val minVal: Int
        val maxVal: Int
        // WoIOSensor allows raw temperatures from -40 to 60; every other type allows -20 to 80.
        if (deviceType == DeviceType.WoIOSensor) {
            minVal = -40
            maxVal = 60
        } else {
            minVal = -20
            maxVal = 80
        }
        // Both offsets are read because the command always carries both; the one not being changed
        // is sent back unchanged.
        val tempCalibration = device.getRunFloatValue(RunDataType.WO_METER_T_CALIBRATION)
        val humiCalibration = device.getRunIntValue(RunDataType.WO_METER_H_CALIBRATION)
        // Any calibrationType other than 1 is treated as humidity.
        if (calibrationType == 1) {
            val originalTemp = device.getRunFloatValue(RunDataType.WO_METER_T_VALUE)//不带 calibration 的温度
            val calibrationCmd: ByteArray
            // Example: with a raw temperature of 79.9 on a non-IO sensor, adding gives offset
            // +0.1; at 80.0 the check fails and the empty array comes back.
            calibrationCmd = if (isAdd && originalTemp < maxVal) {

                CmdGenerator.setMeterCalibration(tempCalibration + 0.1f, humiCalibration)
            } else if (!isAdd && originalTemp > minVal) {

                CmdGenerator.setMeterCalibration(tempCalibration - 0.1f, humiCalibration)
            } else {
                ByteArray(0)
            }
            return calibrationCmd
        } else {
            val originalHumi = device.getRunIntValue(RunDataType.WO_METER_H_VALUE)//不带 calibration 的湿度
            val calibrationCmd: ByteArray
            // Humidity moves in whole steps of 1 and is only changed while the raw value stays
            // between 1 and 99; for example, adding at a raw 99 returns the empty array.
            calibrationCmd = if (isAdd && originalHumi < 99) {
                CmdGenerator.setMeterCalibration(tempCalibration, humiCalibration + 1)
            } else if (!isAdd && originalHumi > 1) {
                CmdGenerator.setMeterCalibration(tempCalibration, humiCalibration - 1)
            } else {
                ByteArray(0)
            }
            return calibrationCmd
        }
    }

    /**
     * When false, unit ignores tempUnit and falls back to MeterUtil.getUnit().
     */
    abstract fun supportUnit(): Boolean

    /**
     * load the last year of meter data from db
     */

    suspend fun loadDbData(dispatcher: CoroutineDispatcher = Dispatchers.IO): List<MeterData> {
        // Timestamps are in seconds; the window is 365 × 24 × 3600 = 31,536,000 seconds back from
        // now.
        val endTime = System.currentTimeMillis() / 1000
        val startTime = endTime - 365 * 24 * 3600
        return loadRangeDbData(dispatcher, startTime, endTime)
    }

    suspend fun loadRangeDbData(
        dispatcher: CoroutineDispatcher = Dispatchers.IO, start: Long, end: Long
    ): List<MeterData> {
        // The stored row count lets MeterChartUtil choose how many slices (times) of interval
        // seconds to split the range into.
        val dataCount = countMeterData()
        val dataList = mutableListOf<MeterData>()
        val requireTime = System.currentTimeMillis()
        withContext(dispatcher) {
            try {
                val (times, interval) = MeterChartUtil.getDBTimes(dataCount, start, end)
                Logger.d("$tag times:$times--interval:$interval")
                val deferredResults = (1..times).map {
                    // Slice i starts at start + (interval + 1) × (i − 1), so adjacent slices do
                    // not share an endpoint; with start 0 and interval 100 they are [0,100],
                    // [101,201], [202,302].
                    val loadStart = start + interval * (it - 1) + (it - 1)
                    val loadEnd = loadStart + interval
                    // Every slice is queried concurrently on the given dispatcher.
                    async(dispatcher) {
                        val data = loadDataFromDb(loadStart, loadEnd)
                        Logger.d("$tag it=$it start:$loadStart--end:$loadEnd--dataList size:${data.size}")
                        data
                    }
                }
                // Results are concatenated in slice order and then sorted by timestamp, so the
                // caller always gets ascending data.
                val results = deferredResults.awaitAll()
                results.forEach {
                    dataList.addAll(it)
                }
                if (dataList.size > 1) {
                    dataList.sortBy { it.timeStamp }
                }
                // first() and last() throw on an empty list; the catch below absorbs that, so an
                // empty range yields an empty list.
                Logger.d("$tag first:${start}--last:${end} " +
                    " start=${dataList.first().timeStamp} end:${dataList.last().timeStamp}" +
                    "  startVal:${dataList.first().temperature}  endVal:${dataList.last().temperature}")
            } catch (e: Exception) {
                // Any failure is only logged, and the method returns whatever dataList holds at
                // that point.
                Logger.d("$tag loadLocalData err:${e.message}")
            }
        }
        val useTime = (System.currentTimeMillis() - requireTime) / 1000
        Logger.d("$tag db load cost time:$useTime dataCount:${dataList.size}")
        return dataList
    }

    /**
     * load all meter data from ble
     */
    suspend fun loadBleData(
        lastDataTime: Long, onDataLoaded: (List<MeterData>, Int, Int) -> Unit
    ) {
        // Store info lists the device's sections; each section's index is then fetched, and
        // meterHistory builds the read commands for data after lastDataTime.
        val resultInfo = DeviceController.sendBleCmdSync(this, CmdGenerator.meterStoreInfo())
        val storeInfos = parseStoreInfo(resultInfo)
        var stepCount = 0
        for (info in storeInfos) {
            val cmdSection = CmdGenerator.meterIndex(info.section)
            val resultSection = DeviceController.sendBleCmdSync(this, cmdSection, false)
            parseSectionInfo(info, resultSection)
            // Yielding between BLE round trips lets cancellation and other coroutines run during a
            // long read.
            yield()
            info.cmdList = meterHistory(info, lastDataTime).toMutableList()
            // The progress total is estimated as commands × sampleCount summed over all sections,
            // and is forced to at least 1 below so it is never zero.
            val sectionCount = info.cmdList.size * sampleCount
            stepCount += sectionCount
            Logger.d("$tag section=${info.section} " +
                " startTime=${info.startTime} endTime=${info.endTime} dataLength=${info.dataLength}" +
                "  interval=${info.interval} cmdLength=${info.cmdList.size} " +
                " needRead=${info.needReadCount}")
        }
        stepCount = if (stepCount > 0) stepCount else 1
        var startStep = 1
        val currentTs = System.currentTimeMillis() / 1000
        // Tracks the newest timestamp accepted so far, so only strictly newer samples up to endTs
        // are kept and repeats are dropped.
        var refDataTs = lastDataTime
            // Sections are read in reverse order; a section's upper bound is capped at the next
            // section's startTime when they overlap, e.g. endTime 1000 against a next start of 900
            // gives min(900, now).
            storeInfos.reversed().forEachIndexed { index, info ->
            Logger.d("MeterCMDLog read section:$index")
            val nextInfo = storeInfos.reversed().getOrNull(index + 1)
            val endTs = if (nextInfo != null && info.endTime > nextInfo.startTime) {
                min(nextInfo.startTime, currentTs)
            } else {
                currentTs
            }
            info.cmdList.forEach {
                val resultMeterH = DeviceController.sendBleCmdSync(this, it, false)
                val tmpList = parseSampleData(info, resultMeterH, lastDataTime)

                yield()
                // Counts every parsed sample, including those the filter then drops, so progress
                // advances even for discarded data.
                startStep += tmpList.size
                val dataList = tmpList.filter {
                    it.timeStamp in (refDataTs + 1)..endTs
                }
                if (dataList.isNotEmpty()) {
                    refDataTs = dataList.last().timeStamp
                } else {
                    // 当前与上一段交界时，本次非法，编号小的，记录比较新，需要的数据都读完
                    // 已经读到前一段数据了
                    if (nextInfo != null) {
                        // return@forEachIndexed leaves the outer lambda from inside the inline
                        // inner forEach, skipping the rest of this section's commands and moving
                        // on to the next section.
                        if (tmpList.any { it.timeStamp >= nextInfo.startTime }) {
                            Logger.d("MeterCMDLog read section: jump to next")
                            return@forEachIndexed
                        }
                    }
                }

                // WoIOSensor samples are passed on unchanged; other types go through
                // createMoreData first.
                val loadData = if (deviceType == DeviceType.WoIOSensor) {
                    dataList
                } else {
                    createMoreData(dataList)
                }

                // Each batch is saved before it is reported, even when the filter left it empty.
                ExtraDataRepo.saveMeterData(loadData)
                onDataLoaded(loadData, stepCount, startStep)
            }
        }
        // Set only after every section has been read.
        bleScanned = true
    }
    /**
     * load all meter data from iot
     */

    open suspend fun loadCloudData(
        lastData: MeterData?, onDataLoaded: (hasMore: Boolean, List<MeterData>) -> Unit
    ) {
        // The cloud is never asked for data older than 90 days; paging resumes from lastData's
        // timestamp when there is one.
        val endTime = System.currentTimeMillis() / 1000 - 90 * 24 * 3600
        var startTime = lastData?.timeStamp ?: endTime
        // On each 408 response the batch size drops by 3: 16, 13, 10, 7, 4, 1. A timeout at 1 ends
        // the loop and reports hasMore=false.
        var count = 16
        val minCount = 3
        while (true) {
            // Every batch is reported with hasMore=true; the returned refreshTime becomes the next
            // startTime, and the loop runs until the result code is -1.
            var (requestRes, refreshTime) = loadCloudDataByTime(startTime, count, { dataList ->
                onDataLoaded(true, dataList)
            })
            if (requestRes == 408) {//timeout code
                if (count > minCount) {
                    count -= minCount
                } else {
                    requestRes = -1
                    onDataLoaded(false, emptyList())
                }
            }
            startTime = refreshTime
            if (requestRes == -1) {
                break
            }
        }
        // A refreshTime of -1 marks the end and reports hasMore=false; after a final timeout this
        // can follow the report already made above.
        if (startTime == -1L) {
            onDataLoaded(false, emptyList())
        }
    }

    /**
     * Builds a set-time command and sends it over BLE, returning the controller's CmdResult.
     */
    suspend fun syncTime(): CmdResult {
        val cmd = CmdGenerator.setTime()
        return DeviceController.sendBleCmdSync(this, cmd, true)
    }

    companion object {
        /**
         * Returns placeholder strings in the global unit unless the device is IoT-connected and
         * WO_LINKPRO_T_H_STATE is true; the stored temperature is treated as Celsius and converted
         * for °F.
         */
        fun getDeviceTHValue(device: IDevice?): Pair<String, String> {
            var value =
                "- -${if (MeterUtil.getUnit() == 0) "°C" else "°F" }"
            var humidity = "- -%"
            if (device != null && device.iotConnected) {
                val linkProConnected =
                    device.getRunBoolValue(RunDataType.WO_LINKPRO_T_H_STATE, false)
                if (linkProConnected) {
                    val temp = device.getRunFloatValue(RunDataType.WO_TEMPERATURE, 0F)
                    value = if (MeterUtil.getUnit() == 0) {
                        "${temp}°C"
                    } else {
                        "${celsiusToFahrenheit(temp)}°F"
                    }
                    humidity = "${device.getRunIntValue(RunDataType.WO_HUMIDITY, 0)}%"
                }
            }
            return value to humidity
        }
    }
}
