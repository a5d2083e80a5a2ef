/*
 * Reads several properties of one device and reports the merged values once. The ids in
 * notJSPropList are read together in a single call. Each id in jsPropList is then requested
 * through callDeviceProperty, and the coroutine suspends until that request's callback resumes it
 * with an id/value pair. Any exception goes to the error callback, and a successful result goes to
 * the success callback, both on the main dispatcher.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class ReadMultiPropertyLambda(
    private val request: WoDeviceServiceRequest,
    private val notJSPropList: ArrayList<String>,
    private val jsPropList: ArrayList<String>
) {
    suspend operator fun invoke() {
        kotlin.runCatching {
            val result = mutableMapOf<String, Any>()
            // Only the first element of the returned pair is used, and its entries become the
            // starting result.
            val noResult = WoDeviceServiceCenter.readPropertyListWithOutJS(request.deviceId, notJSPropList)
            result.putAll(noResult.first)
            // map suspends on each id in order, so only one property request is outstanding at a
            // time.
            val hasResult = this.jsPropList.map { propertyId ->
                suspendCancellableCoroutine { ca ->
                    val newReq = WoDevicePropertyRequest(
                        deviceId = request.deviceId,
                        propertyId = propertyId,
                        type = 1,
                        callback = ReadMultiPropertyRequestCallback(
                            continuation = ca,
                            propertyId = propertyId
                        )
                    )
                    WoDeviceServiceCenter.callDeviceProperty(newReq)
                }
            }

            // Pairs with a null value are skipped, and a value here replaces a non-JS value stored
            // under the same key.
            hasResult.forEach { r ->
                r.second?.let { data ->
                    WoDeviceServiceCenter.log("readMultiProperty propertyId:${r.first} data:$data")
                    result[r.first] = data
                }
            }
            // Key "0" is 1 when any value was collected and 0 otherwise. For example, an empty
            // first read plus two null replies gives {"0": 0, "1": {}}.
            mutableMapOf<String, Any>(
                "0" to if (result.isEmpty()) 0 else 1,
                "1" to result
            )
        }.fold(
            onSuccess = { map ->
                withContext(Dispatchers.Main) {
                    ReadMultiPropertySuccessLambda(
                        request,
                        map
                    )()
                }
            },
            onFailure = { e ->
                withContext(Dispatchers.Main) {
                    ReadMultiPropertyErrorLambda(
                        request,
                        e
                    )()
                }
            }
        )
    }
}
