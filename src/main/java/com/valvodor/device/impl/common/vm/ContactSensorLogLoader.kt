/*
 * Fetches a sensor's log through DeviceRepo and flattens the "dataCollect" entries of every item
 * in the "Items" array into MotionSceneServiceLog objects, which are set on the given LiveData.
 * Optional fields are copied only when their key is present. Trigger entries that did not move and
 * carry no brightness are dropped. A non-success status or any failure sets an empty list instead,
 * while coroutine cancellation is rethrown so the caller's scope still stops. Because it uses
 * setValue rather than postValue, it must be called on the main thread.
 */
package com.valvodor.device.impl.common.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.repo.DeviceRepo
import okhttp3.internal.toLongOrDefault
import kotlin.coroutines.cancellation.CancellationException

/**
 * 获取contact sensor log日志
 */
suspend fun loadContactSensorLog(sensorGetLog: SensorGetLog, result: MutableLiveData<List<MotionSceneServiceLog>>) {
    // Any exception other than cancellation, including a failed cast on a single entry, lands in the catch and posts an
    // empty list for the whole request.
    try {
        val response = DeviceRepo.getSensorLog(sensorGetLog)
        if (response.statusCode == BizStatus.success.code) {
            val outer = mutableListOf<MotionSceneServiceLog>()
            val items = (response.body as JSONObject).getJSONArray("Items")
            for (i in items.indices) {
                val itemObj = items.getJSONObject(i)
                val dataCollect = itemObj.getJSONArray("dataCollect")
                for (k in dataCollect.indices) {
                    val dataObj = dataCollect.getJSONObject(k)
                    val motionSceneServiceLog = MotionSceneServiceLog()
                    val logType = dataObj["logType"]
                    // The non-null cast means an entry without a string logType throws, and the
                    // catch below then empties the whole result.
                    motionSceneServiceLog.logType = logType as String

                    if (dataObj.containsKey("isMove")) {
                        val isMove = dataObj["isMove"]
                        isMove as Boolean
                        // The Boolean is stored as 1 or 0; the filter below compares against 0.
                        motionSceneServiceLog.isMove = if (isMove) 1 else 0
                    }
                    if (dataObj.containsKey("openState")) {
                        val openState = dataObj["openState"]
                        motionSceneServiceLog.openState = openState as String?
                    }
                    if (dataObj.containsKey("time")) {
                        val time = dataObj["time"]

                        // The time may arrive as a JSON number or as text: 1700 or "1700" both
                        // give 1700L, while "abc" falls back to 0.
                        if (time is Number) {
                            motionSceneServiceLog.time = time.toLong()
                        } else {
                            motionSceneServiceLog.time = time.toString().toLongOrDefault(0)
                        }
                    }

                    if (dataObj.containsKey("brightness")) {
                        val brightness = dataObj["brightness"]
                        motionSceneServiceLog.brightness = brightness as String?
                    }
                    if (dataObj.containsKey("logValue")) {
                        val logValue = dataObj["logValue"]
                        motionSceneServiceLog.logValue = logValue as String?
                    }

                    // 排除数据：未移动的trigger日志中brightness为空的数据
                    if (motionSceneServiceLog.isMove == 0 && !TextUtils.isEmpty(motionSceneServiceLog.logType) &&
                            motionSceneServiceLog.logType == "trigger" && motionSceneServiceLog.brightness == null
                    ) {
                        // For example, logType "trigger" with isMove false and no "brightness" key
                        // is skipped. The same entry with "brightness" present, or with isMove
                        // true, is kept.
                        continue
                    }
                    outer.add(motionSceneServiceLog)
                }
            }
            result.value = outer
        } else {
            result.value = emptyList()
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation out of the generic handler, so a cancelled load sets no
        // empty list.
        throw e
    } catch (e: Exception) {
        Logger.e("获取contact Sensor的log日志出错:" + e.message)
        e.printStackTrace()
        result.value = emptyList()
    }
}
