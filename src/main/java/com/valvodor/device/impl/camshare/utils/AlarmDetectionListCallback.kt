/*
 * Turns a camera message query into pairs of picture string and time for the caller's lambda,
 * which each success or error callback calls once, with an empty list when the query fails or
 * returns nothing.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.logger.Logger
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

class AlarmDetectionListCallback constructor(private val resultCallback: (list: List<Pair<String, Int>>) -> Unit) :
    ITuyaResultCallback<List<CameraMessageBean>> {

    override fun onSuccess(result: List<CameraMessageBean>) {
        if (result.isEmpty()) {
            resultCallback(listOf())
            return
        }
        val result = result.filter {
            // Keeps only messages with a non-empty picture string containing "@" and a positive
            // time; the time is then narrowed with toInt.
            !it.attachPics.isNullOrEmpty() && it.attachPics.contains("@") && it.time > 0
        }
        resultCallback(result.map { it.attachPics to it.time.toInt() })
    }

    override fun onError(errorCode: String, errorMessage: String) {
        Logger.e("getAlarmDetectionList error errorCode：$errorCode errorMessage=$errorMessage")
        resultCallback(listOf())
    }


}
