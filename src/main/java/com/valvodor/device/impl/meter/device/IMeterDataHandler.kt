/*
 * Supplies default behaviour for a thermo-hygrometer's history data: it reads, counts and exports
 * stored readings through ExtraDataRepo, pulls cloud ranges into the local store, builds and
 * parses the BLE commands that read the device's stored sections, and uploads local BLE readings
 * to a signed URL. Implementers provide the MAC, data type, device type, samples per read and
 * expected interval, plus the calibration command. Device history is read in a fixed order:
 * parseStoreInfo lists the sections, parseSectionInfo fills each one's times, length and interval,
 * meterHistory builds the read commands and adds to needReadCount, and parseSampleData timestamps
 * each reply using that count and the section.data filled by earlier replies.
 */
package com.valvodor.device.impl.meter.device

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import com.valvodor.common.csv.CsvWriter
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.dto.MeterStoreInfo
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.impl.meter.dto.ReqPutMeterData
import com.valvodor.device.impl.meter.dto.RespPutMeterData
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.MeterDataType

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 *@Des :温湿度计历史数据接口
 */
interface IMeterDataHandler {
    val deviceMac: String
    val curDataType: Int
    val deviceType: DeviceType
    /**
     * Number of sample points each history read command asks for; meterHistory divides a section's
     * length by it.
     */
    val sampleCount: Int
    /**
     * Spacing threshold in seconds used by meterHistory and parseSampleData to skip points that
     * are not newer than lastDataTime.
     */
    val intervalTime: Int

    /**
     * 查询数据库所有数据
     */
    fun loadDataFromDb(): List<MeterData> {
        return ExtraDataRepo.readMeterDataFromDb(deviceMac, curDataType)
    }

    /**
     * 查询数据库时间区间内数据
     */
    fun loadDataFromDb(start: Long, end: Long, dataType: Int = curDataType): List<MeterData> {
        return ExtraDataRepo.readMeterDataFromDb(deviceMac, dataType, start, end)
    }

    /**
     * 查询数据库数据总量
     */
    fun countMeterData(): Long {
        return ExtraDataRepo.countMeterData(deviceMac, curDataType)
    }

    /**
     * 查询数据库，时间区间内数据总量
     */
    fun countMeterDataTimeInterval(startTime: Long, endTime: Long): Long {
        return ExtraDataRepo.countByTimeInterval(deviceMac, curDataType, startTime, endTime)
    }

    /**
     * 插值生成中间数据，默认取两点的平均值
     */
    fun createData(
        deviceMac: String,
        startValue: MeterData,
        endValue: MeterData,
        newTime: Long
    ): MeterData {
        // Each value is the plain average of the two endpoints, and the result is always stamped
        // as a BLE record whatever the endpoints' own type.
        val temperature = (startValue.temperature + endValue.temperature) / 2
        val humidity = (startValue.humidity + endValue.humidity) / 2
        return MeterData(
            deviceMac = DeviceController.revivificationMac(deviceMac),
            timeStamp = newTime,
            humidity = humidity,
            temperature = temperature,
            dataType = MeterDataType.Ble.code
        )
    }

    /**
     * 手机侧美化数据，根据当前点判断中间缺少的点，支持插值
     * 注意下，这里传入的按时间顺序的数组
     *
     * 实现逻辑是，两个点的分钟数相差2时，就在中间补充一个点
     *
     *  60s
     *  120s 增加一个点
     *  180s
     */
    fun createMoreData(list: List<MeterData>): ArrayList<MeterData> {
        val ans = ArrayList<MeterData>()
        if (list.isEmpty()) return ans

        // Bridges the gap to data already stored: this reads the newest BLE record in the
        // database, not the newest of curDataType. Example: stored last at 1000 s and first new
        // point at 1120 s gives delta 120, so a point at 1060 is put before the first new point.
        val last = ExtraDataRepo.getLastMeterData(deviceMac, MeterDataType.Ble.code)
        val curData = list[0]
        if (last != null) {
            val delta = curData.timeStamp - last.timeStamp
            if (delta in 100..150) {
                val newTime = (curData.timeStamp + last.timeStamp) / 2
                ans += createData(deviceMac, last, curData, newTime)
            }
        }
        ans.add(curData)

        if (list.size == 1) return ans

        for (i in 0 until list.size - 1) {
            val start = list[i]
            val end = list[i + 1]
            // Compares minute buckets rather than raw seconds. Example: 65 s and 185 s are minutes
            // 1 and 3, so a point at 125 s is inserted; 59 s and 180 s are minutes 0 and 3, so
            // none is. Every original point is kept, and each gap gets at most one new point.
            if (end.timeStamp / 60 - start.timeStamp / 60 == 2L) {
                val newTime = (start.timeStamp + end.timeStamp) / 2
                val newData = createData(deviceMac, start, end, newTime)
                ans += newData
            }
            ans += end
        }
        return ans
    }

    /**
     * 导出的数据的格式化
     * 方便子类重写
     */
    fun formatMeterData(meterData: MeterData): Array<String> {
        // Builds one CSV row from a reading; both the first row and the filtered rows of
        // exportData pass through here.
        return MeterChartUtil.getTHExportData(
            meterData.timeStamp,
            meterData.temperature,
            meterData.humidity
        )
    }

    /**
     * 导出 [start, end) 区间内的数据，不经过 [createMoreData] 处理
     */
    @Throws(IOException::class)
    suspend fun exportData(context: Context, start: Long, end: Long, interval: Long): Uri {
        // A missing device or one that is not a PhysicalDevice makes this cast throw before any
        // file is touched.
        val device = DeviceUtil.getDevice(deviceMac) as PhysicalDevice
        val myFile = File(context.filesDir, "${device.deviceName}_data.csv")
        val csvWriter = CsvWriter()
        val rawData = java.util.ArrayList<Array<String>>()
        rawData.add(MeterChartUtil.getTHExportHead())
        var lastShowData: MeterData? = null
        var timeStart = start
        val endTotalTIme = end

        // 数据量大，按90天一批分批次写入
        val step = 60 * 60 * 24 * 90L
        while (timeStart < endTotalTIme) {

            // The end of the batch is clipped to the overall end. Example: a range from 0 to
            // 10,000,000 is read as 0 to 7,776,000 and then 7,776,000 to 10,000,000.
            val meterData = kotlin.math.min(step + timeStart, endTotalTIme)
            val cursorData = ExtraDataRepo.readMeterDataFromDb(
                deviceMac,
                curDataType,
                timeStart,
                meterData
            ).filter {
                // Readings whose humidity is zero or below are left out of the export.
                it.humidity > 0
            }

            if (cursorData.isNotEmpty()) {
                // Only the first non-empty batch writes its first reading directly. That reading
                // then seeds addFilteredData for every later batch, because this function never
                // reassigns lastShowData afterwards.
                lastShowData ?: {
                    lastShowData = cursorData[0]
                    rawData += formatMeterData(lastShowData!!)
                }.invoke()

                // A later batch holding a single reading adds no rows.
                if (cursorData.size > 1) {
                    MeterChartUtil.addFilteredData(
                        cursorData,
                        rawData,
                        interval,
                        lastShowData!!
                    ) {
                        formatMeterData(it)
                    }
                }
            }

            // The header row goes out with the first batch. Rows are then appended and cleared
            // after each batch, so memory holds at most one batch of rows.
            csvWriter.append(myFile, rawData)
            rawData.clear()
            timeStart = meterData
        }

        // The authority must match a FileProvider declared as package name plus ".provider",
        // otherwise getUriForFile throws.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider", myFile
        )
    }

    fun getFirstMeterData(): MeterData? {
        return ExtraDataRepo.getFirstMeterData(deviceMac, curDataType)
    }

    fun getLastMeterData(): MeterData? {
        return ExtraDataRepo.getLastMeterData(deviceMac, curDataType)
    }

    /**
     * 加载云端数据
     */
    suspend fun loadCloudDataByTime(
        startTime: Long,
        interval: Int,
        partData: (List<MeterData>) -> Unit = {}
    ): Pair<Int, Long> {
        // The window opens one day before startTime and reaches interval days past it. Example:
        // startTime 1,000,000 with interval 3 gives 913,600 to 1,259,200.
        val start = startTime - 60 * 60 * 24
        val end = startTime + 60 * 60 * 24 * interval
        // A window that starts in the future returns (-1, 0) without making a request.
        if (start >= System.currentTimeMillis() / 1000) {
            return Pair(-1, 0L)
        }
        val startTimeUTC =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(start), ZoneId.of("UTC"))
        val endTimeUTC =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(end), ZoneId.of("UTC"))
        // Bounds are formatted in UTC: WoMeter to the day, every other type to the hour.
        val timeFormat = if (deviceType == DeviceType.WoMeter) {
            "yyyyMMdd"
        } else {
            "yyyyMMddHH"
        }
        val startStr = startTimeUTC.format(DateTimeFormatter.ofPattern(timeFormat))
        val endStr = endTimeUTC.format(DateTimeFormatter.ofPattern(timeFormat))

        val reqMeterDataV2 =
            ReqMeterDataV2(DeviceController.simplifyMac(deviceMac), startStr, endStr)

        val pair =
            if (deviceType == DeviceType.WoIOSensor) {
                ExtraDataRepo.getIOSensorData(reqMeterDataV2)
            } else {
                ExtraDataRepo.getCloudMeterDataV2(reqMeterDataV2)
            }

        // On success the readings are saved, handed to partData, and end is returned as the point
        // to continue from. Code 408 returns the unchanged startTime, and any other status returns
        // (-1, -1).
        if (pair.first == BizStatus.success.code) {
            ExtraDataRepo.saveMeterData(pair.second)
            partData(pair.second)
            return Pair(pair.first, end)
        } else if (pair.first == 408) {
            return Pair(pair.first, startTime)
        }

        return Pair(-1, -1L)
    }

    /**
     * 温湿度计数据校准
     */
    fun generateCalibrationCmd(calibrationType: Int, isAdd: Boolean): ByteArray

    /**
     *解析历史数据段信息
     */
    fun parseStoreInfo(cmdResult: CmdResult): List<MeterStoreInfo> {
        Logger.d("MeterCMDLog", "parseStoreInfo:${cmdResult.reply.toHex()}")
        // Both checks always run, because `or` does not short-circuit. A reply shorter than 2
        // bytes or not marked successful yields no sections.
        if ((cmdResult.reply.size < 2) or !ReplyParser.checkReplySuccess(cmdResult)) return emptyList()

        // The low nibble of byte 1 is the section count, and each following byte is one section.
        // Example: 0x23 means 3 sections read from bytes 2 to 4.
        return (0 until (cmdResult.reply[1].toInt() and 0xf)).map {
            MeterStoreInfo(cmdResult.reply[it + 2])
        }
    }

    /**
     * 解析段信息，赋值
     */
    fun parseSectionInfo(section: MeterStoreInfo, result: CmdResult) {
        Logger.d("MeterCMDLog", "parseSectionInfo:${result.reply.toHex()}")
        if (ReplyParser.checkReplySuccess(result)) {
            // Bytes 1–4 hold the start and bytes 5–8 the end, as signed big-endian values; bytes
            // 9–10 hold the length, unsigned; bytes 11–12 hold the interval, signed. Example: 00
            // 00 01 2C gives 300. On a failed reply the section keeps its old values.
            section.startTime = BigInteger(result.reply.copyOfRange(1, 5)).toLong() // 段起始时间
            section.endTime = BigInteger(result.reply.copyOfRange(5, 9)).toLong() // 段结束时间
            section.dataLength = BigInteger(1, result.reply.copyOfRange(9, 11)).toInt() // 段长度
            section.interval = BigInteger(result.reply.copyOfRange(11, 13)).toInt() // 采样间隔
        }
    }

    /**
     * 生成读取段内采样数据的命令
     */
    fun meterHistory(section: MeterStoreInfo, lastDataTime: Long): List<ByteArray> {
        val needReadCmdList = ArrayList<ByteArray>() // 需要读历史的命令
        // Example: a length of 25 with sampleCount 10 gives two full reads and a remainder of 5.
        val needReadCount = section.dataLength / sampleCount // 需要读历史的次数
        val less10readCount = section.dataLength % sampleCount // 不足一次读取数量的采样点
        Logger.d("MeterCMDLog", "meterHistory---section.endTime:${section.endTime}--section.interval:${section.interval}--lastDataTime:${lastDataTime}")
        for (i in 0 until needReadCount) {
            // 当前时间计算： 段起始时间（section.startTime）+ (section.interval) * (一次读取的点数 * 次数 - 1) 得到的时间;
            val time =
                section.startTime + section.interval * (sampleCount * (i + 1) - 1) // 此命令的时间
            if (time - lastDataTime >= intervalTime) {
                Logger.d("MeterCMDLog", "time:${time}--lastDataTime:${lastDataTime}")
                // Byte 3 holds the section number, bytes 4–5 the big-endian start index
                // (sampleCount * i), and byte 6 the point count.
                val resultBytes = CmdGenerator.newExtCmdPacket(0x3C, 4)
                resultBytes[3] = section.section// number
                resultBytes[4] = (sampleCount * i shr 8).toByte() // start H
                resultBytes[5] = (sampleCount * i).toByte() // start L
                resultBytes[6] = sampleCount.toByte()
                needReadCmdList.add(resultBytes)
                // needReadCount only grows here and is never reset. parseSampleData counts back
                // from it to timestamp replies.
                section.needReadCount = section.needReadCount + sampleCount
            }
        }

        if (less10readCount > 0) {
            // 当前时间计算（包含余数部分）： 段起始时间（section.startTime）+ (section.interval) * (一次读取的点数 * 次数 + 余数 - 1) 得到的时间;
            val time = section.startTime + section.interval * (sampleCount * needReadCount + less10readCount - 1)
            Logger.d("MeterCMDLog", "remainder:${less10readCount}--time:${time}--lastDataTime:${lastDataTime}")
            if (time - lastDataTime >= intervalTime) {
                Logger.d("MeterCMDLog", "remainder > 0 time:${time}--lastDataTime:${lastDataTime}")
                val resultBytes = CmdGenerator.newExtCmdPacket(0x3C, 4)
                resultBytes[3] = section.section// number
                resultBytes[4] = (section.dataLength - less10readCount shr 8).toByte() // start
                resultBytes[5] = (section.dataLength - less10readCount).toByte() // start
                resultBytes[6] = less10readCount.toByte()
                needReadCmdList.add(resultBytes)
                section.needReadCount = section.needReadCount + less10readCount
            }
        }
        return needReadCmdList
    }

    /**
     * 解析返回的采样数据
     */
    fun parseSampleData(
        section: MeterStoreInfo,
        result: CmdResult,
        lastDataTime: Long
    ): List<MeterData> {
        Logger.d("MeterCMDLog", "parseSampleData:${result.reply.toHex()}---reply.size:${result.reply.size}")
        // After the leading byte, each 5-byte group carries two readings. Example: an 11-byte
        // reply holds 2 groups and so 4 readings; leftover bytes are ignored.
        val m = (result.reply.size - 1) / 5
        val list = mutableListOf<MeterData>()
        for (i in 0 until m) {
            val bytes = result.reply.copyOfRange(i * 5 + 1, i * 5 + 6)

            // The whole degrees are the low 7 bits of byte 0 and the tenths are the high nibble of
            // byte 2. A set top bit in byte 0 means positive. Example: byte 0 = 0x95 and byte 2 =
            // 0x30 give +21.3, while 0x15 would give -21.3.
            val t1 =
                ((bytes[2].toInt() shr 4) and 0xf) / 10.0f + (bytes[0].toInt() and 0x7f).toFloat() // 小数正数部分
            val t2 =
                if (bytes[0].toInt() and 0x7f.inv() == 0x80.toByte().toInt()) t1 else -t1 // 解析正负
            val h1 = (bytes[1].toInt() and 0x7f) // 湿度
            // The second reading uses the same layout, with its tenths in the low nibble of byte 2
            // and its degrees and sign in byte 3.
            val t3 =
                ((bytes[2].toInt() and 0xf) / 10.0f + (bytes[3].toInt() and 0x7f).toFloat()) // 小数正数部分
            val t4 =
                if (bytes[3].toInt() and 0x7f.inv() == 0x80.toByte().toInt()) t3 else -t3 // 正负
            val h2 = (bytes[4].toInt() and 0x7f) // 湿度
            // Times are counted back from the section end. Example: endTime 2440, needReadCount
            // 25, interval 60 and an empty section.data give 1000, and the paired reading gets
            // 1060. Because section.data grows by two per group, replies must be parsed in the
            // order the commands were built.
            val time = section.endTime - (section.needReadCount - (section.data.size + 1)) * section.interval
            val data1 = MeterData(
                DeviceController.revivificationMac(deviceMac),
                time,
                h1,
                t2,
                MeterDataType.Ble.code
            )
            val data2 = MeterData(
                DeviceController.revivificationMac(deviceMac),
                time + section.interval,
                h2,
                t4,
                MeterDataType.Ble.code
            )
            section.data.add(data1)
            section.data.add(data2)
            list.add(data1)
            list.add(data2)
        }

        // A lastDataTime of 0 keeps everything. Otherwise a reading is kept only if it is more
        // than intervalTime - 20 seconds newer; with intervalTime 60 that means over 40 s.
        // section.data still keeps the unfiltered readings.
        val dataList =
            if (lastDataTime == 0L) list else list.filter { it.timeStamp - lastDataTime > intervalTime - 20 }

        for (data in dataList) {
            Logger.d("MeterCMDLog", "insertMeterData--time:${data.timeStamp}--temp:${data.temperature}--humidity:${data.humidity}")
        }
        return dataList
    }

    /**
     * 上传本地蓝牙数据，距上次上传不足10分钟则不传
     */
    fun uploadLocalData() {
        // Starts a new MainScope job on the IO dispatcher on each call and returns at once. Any
        // exception is only logged.
        MainScope().launch(Dispatchers.IO) {
            val tag = "uploadMeterData"
            try {
                // 1、拿device,判断deviceType
                val device = (DeviceUtil.getDevice(deviceMac) as? PhysicalDevice) ?: run {
                    Logger.d("$tag device == null")
                    return@launch
                }
                val deviceType = device.devType
                val deviceMac = device.uniqueId()
                val hub = device.parentMac
                if (!(deviceType == DeviceType.WoMeter.code
                            || deviceType == DeviceType.WoMeterPlus.code
                            || deviceType == DeviceType.WoIOSensor.code)
                ) {
                    Logger.d("$tag typeError:$deviceType")
                    return@launch
                }

                Logger.d("$tag start")
                // 2、配置信息,间隔是否足够
                val deviceMacT = DeviceController.simplifyMac(deviceMac)
                val hubT = DeviceController.simplifyMac(hub)
                val key = "meter_data_upload_time" + deviceMacT
                // The last successful upload time in seconds is stored per simplified MAC. Uploads
                // within 600 s of it are skipped.
                val cacheTime = SpAccessor.getLong(key, 0)
                if (System.currentTimeMillis() / 1000 - cacheTime < 10 * 60) {
                    Logger.d("$tag 间隔小于10分钟")
                    return@launch
                }

                // 3、拿到云端上次上传时间，后续拿指定区间数据
                val reqData = ReqPutMeterData(
                    deviceID = deviceMacT
                )
                // This step returns the server's last upload time and the signed URL to upload to.
                val resPutMeterData: NetResponse<*> = when {
                    deviceType == DeviceType.WoIOSensor.code -> ExtraDataRepo.prepareUploadIOSensorData(reqData)
                    else -> ExtraDataRepo.prepareUploadMeterData(reqData)
                }
                Logger.d("${tag}$resPutMeterData")

                // 4、data check
                if (!(resPutMeterData.statusCode == BizStatus.success.code && (resPutMeterData.body as RespPutMeterData).signedUrl.isNotBlank())) {
                    return@launch
                }
                val respPutMeterData = resPutMeterData.body as RespPutMeterData

                val lastPutTime = respPutMeterData.lastPutTime
                // Reads the local BLE readings from lastPutTime on, fetched by the restored MAC
                // form.
                val dataList = ExtraDataRepo.readMeterDataFromDb(
                    DeviceController.revivificationMac(deviceMac),
                    MeterDataType.Ble.code,
                    lastPutTime
                )
                if (dataList.isEmpty()) {
                    Logger.d(tag + " no ble data " + "lastPutTime:$lastPutTime--mac:${device.uniqueId()}")
                    return@launch
                }

                // 5、组装上传的 json 数据
                val dataCollect = JSONObject()
                dataCollect.put("parentID", hubT) // hubID
                dataCollect.put("deviceType", deviceType)
                dataCollect.put("deviceID", deviceMacT)
                val jsonArray = JSONArray()
                for (data in dataList) {
                    // Rounds to one decimal with an English locale so that the decimal mark parses
                    // back. Example: 21.345 becomes "21.3" and then 21.3.
                    val latestTemperature =
                        String.format(Locale.ENGLISH, "%.1f", data.temperature)
                    val latestTemperatureF = latestTemperature.toFloat()
                    val dataCollectChild = JSONObject()
                    dataCollectChild.put("d", data.timeStamp)
                    dataCollectChild.put("t", latestTemperatureF)
                    dataCollectChild.put("h", data.humidity)
                    jsonArray.put(dataCollectChild)
                }
                dataCollect.put("dataCollect", jsonArray)
                Logger.d("$tag dataCollect:${jsonArray.length()}")

                // 6、拿到 putUrl，请求上传数据，校验
                val actionPath = respPutMeterData.signedUrl.substringBefore(".com") + ".com/"
                val uploadIntervalUrl = respPutMeterData.signedUrl.substringAfter(".com/")
                RetrofitUrlManager.getInstance().putDomain("uploadMeterUrl", actionPath)
                val map = dataCollect.toString()
                // The body is the JSON text with no media type set.
                val body = map.toRequestBody(null)
                val response = ExtraDataRepo.uploadMeterData(uploadIntervalUrl, body)
                // Only HTTP 200 records the upload time. Any other code leaves the stored time
                // unchanged, so the next call is not held back by the 10-minute check.
                if (response.code() == 200) {
                    SpAccessor.put(key, System.currentTimeMillis() / 1000)
                    Logger.d("$tag success")
                } else {
                    Logger.d("$tag fail code:${response.code()}")
                }
            } catch (e: Exception) {
                Logger.d("$tag exception ${e.message}")
            }
        }
    }
}
