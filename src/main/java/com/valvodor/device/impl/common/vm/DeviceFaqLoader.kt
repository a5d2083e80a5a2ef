/*
 * Fetches a device type's FAQ and fills a DeviceFaqVO with the GoogleHome, Alexa, IFTTT and Line
 * entries from the response body. It always posts a value, even after a failure.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceFaqVO

/**
 * 获取设备faq
 */
suspend fun loadDeviceFaq(deviceType: String, result: MutableLiveData<DeviceFaqVO>) {
    // The object is created before the try, so a failed request still posts it with none of the
    // four fields filled from the response.
    val vo = DeviceFaqVO()
    try {
        val response = DeviceRepo.getDeviceFaq(deviceType)
        if (response.isSuccessBiz) {
            // The body is assumed to be a map of string values; a body of another type throws and
            // is swallowed below.
            @Suppress("UNCHECKED_CAST") val body = response.body as Map<String, String?>
            vo.google = body["GoogleHome"]
            vo.alexa = body["Alexa"]
            vo.ifttt = body["IFTTT"]
            vo.line = body["Line"]
        }
    } catch (e: Throwable) {
        // errors are ignored, the default data is posted below
    }
    // always return data
    result.postValue(vo)
}
