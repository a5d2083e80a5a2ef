/*
 * Loads motion sensor logs through DeviceRepo and flattens them into one list of
 * MotionSceneServiceLog for the caller's LiveData. The body's Items array holds objects, and each
 * has a dataCollect array of records. Records from every item are appended in order. Any parsing
 * failure discards the whole batch.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.repo.DeviceRepo

import okhttp3.internal.toLongOrDefault
import kotlin.coroutines.cancellation.CancellationException

suspend fun getMotionSensorLog(
    sensorGetLog: SensorGetLog,
    result: MutableLiveData<List<MotionSceneServiceLog>>,
){
    try {
        DeviceRepo.getSensorLog(sensorGetLog).let {
            if (it.statusCode == BizStatus.success.code) {
                val logs: MutableList<MotionSceneServiceLog> = mutableListOf()
                // A success body must be a fastjson JSONObject; any other type throws and ends in
                // the empty-list catch.
                val jsArray: JSONArray = (it.body as JSONObject).getJSONArray("Items")
                for (index in 0..<jsArray.size) {
                    val dataCollectArray = jsArray.getJSONObject(index).getJSONArray("dataCollect");
                    for (index1 in 0..<dataCollectArray.size) {
                        val logItem = dataCollectArray.getJSONObject(index1);
                        val logResult = MotionSceneServiceLog()
                        // logType is required: a missing or non-string value throws and empties
                        // the result. The remaining fields are optional and keep their defaults
                        // when absent.
                        logResult.logType = logItem.get("logType") as String
                        if (logItem.containsKey("isMove")) {
                            val value = logItem.get("isMove")
                            // Maps the boolean to an integer, true to 1 and false to 0.
                            logResult.isMove = if (value as Boolean) 1 else 0
                        }
                        if (logItem.containsKey("time")) {
                            // Numbers are truncated to Long, and anything else is parsed from its
                            // text, so "123" gives 123 and "abc" gives 0.
                            logResult.time = when (val value = logItem.get("time")) {
                                is Number -> value.toLong()
                                else -> "$value".toLongOrDefault(0)
                            }
                        }
                        if (logItem.containsKey("brightness")) {
                            logResult.brightness = logItem["brightness"] as String
                        }

                        if (logItem.containsKey("logValue")) {
                            logResult.logValue = logItem.get("logValue") as String
                        }
                        logs.add(logResult)
                    }
                }
                result.value = logs
            } else {
                result.value = emptyList()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.e("获取Sensor的log日志出错:" + e.message)
        e.printStackTrace()
        result.value = emptyList()
    }
}
