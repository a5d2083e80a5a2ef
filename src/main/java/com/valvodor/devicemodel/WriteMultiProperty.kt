/*
 * Writes device properties, sending those in notJSPropMap in one batched call and those in
 * jsPropMap one request at a time. It then merges the per-property results into a two-key map and
 * hands that map to the success or error lambda on the main dispatcher.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 非JS属性合并，一次下发
 * JS属性逐条下发
 */
internal suspend fun WoDeviceServiceRequest.writeMultiProperty(
    notJSPropMap: Map<String, Any>,
    jsPropMap: Map<String, Any>
){
    kotlin.runCatching {
        val uploadResult = mutableMapOf<String, Any?>()
        // 合并写 非JS属性
        val ret = WoDeviceServiceCenter.writePropertyListWithOutJS(deviceId, notJSPropMap)
        uploadResult.putAll(ret.first)

        // 逐条写 JS属性
        val ret3List = jsPropMap.map { map ->
            suspendCancellableCoroutine<Pair<String, Int>> { continuation ->
                val req = WoDevicePropertyRequest(
                    deviceId,
                    map.key,
                    2,
                    map.value,
                    callback = WriteMultiPropertyCallback(continuation, map)
                )
                WoDeviceServiceCenter.callDeviceProperty(req)
            }
        }
        val map = mutableMapOf<String, Any?>()
        ret3List.forEach {
            // A JS result overwrites a batched result that has the same key.
            uploadResult[(it.first)] = it.second
        }

        // Key 0 is 0 only when neither step produced any entry, otherwise 1, and key 1 carries the
        // merged results.
        map["0"] = if (uploadResult.isEmpty()) 0 else 1
        map["1"] = uploadResult
        map
    }.onSuccess {
        withContext(Dispatchers.Main){ WriteMultiPropertySuccessLambda(this@writeMultiProperty, it)() }
    }.onFailure {
        // Any exception thrown inside runCatching, from the batch call or a JS request, skips the
        // result map and reaches this error lambda instead.
        withContext(Dispatchers.Main){ WriteMultiPropertyErrorLambda(this@writeMultiProperty, it)() }
    }
}
