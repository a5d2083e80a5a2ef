/*
 * Tracks pending device service requests by request ID and delivers their success, error and event
 * callbacks. It also fails requests that outlive their timeout. addServiceReq stores a request and
 * starts a watcher coroutine that checks once a second. That watcher, or notifyServiceCallback,
 * then removes the entry and calls back. Once the map is empty, removeServiceReq cancels the
 * watcher.
 */
package com.valvodor.devicemodel.core

import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceCenter(
    val scope: CoroutineScope
) {
    private var serviceReqTimeOutWatcher: Job? = null

    /**
     * Maps each request ID to its insertion time in milliseconds and the request; re-adding an ID
     * replaces the entry and restarts its clock.
     */
    private val serviceReqMap = ConcurrentHashMap<String, Pair<Long, WoDeviceServiceRequest>>()
    private fun ifNeedStartServiceReqTimeOutWatcher() {
        if (serviceReqTimeOutWatcher == null || serviceReqTimeOutWatcher?.isActive == false) {
            serviceReqTimeOutWatcher = scope.launch(Dispatchers.IO) {
                while (isActive) {
                    val currentTimeMills = System.currentTimeMillis()
                    // For example, a request added at 1000 ms with timeOut 5000 is picked up once
                    // the clock passes 6000. Because the check runs once a second, the Timeout can
                    // arrive up to about a second late.
                    val timeOutMap = serviceReqMap.filter {
                        currentTimeMills - it.value.first > it.value.second.timeOut
                    }
                    timeOutMap.entries.forEach {
                        val serviceId = it.value.second.serviceId
                        Logger.d("ServiceCenter timeOut serviceId:$serviceId requestID:${it.key}")
                        withContext(Dispatchers.Main) {
                            kotlin.runCatching {
                                // This remove succeeds only if the entry is still this exact pair,
                                // so a request already answered by notifyServiceCallback gets no
                                // Timeout. IDs in disableTimeOutSet are never removed here.
                                if (serviceId !in ServiceCfgManager.disableTimeOutSet && serviceReqMap.remove(it.key, it.value)) {
                                    it.value.second.callback.onError(WoDeviceServiceError.Timeout)
                                }
                            }.onFailure { it.printStackTrace() }
                        }
                        // The entry is gone by now; this call lets the watcher cancel itself once
                        // the map is empty.
                        if (serviceId !in ServiceCfgManager.disableTimeOutSet) {
                            removeServiceReq(it.key)
                        }
                    }
                    delay(1000L)
                }
            }
        }
    }

    private fun ifNeedStopServiceReqTimeOutWatcher() {
        if (serviceReqMap.isEmpty()) {
            serviceReqTimeOutWatcher?.cancel()
            serviceReqTimeOutWatcher = null
        }
    }

    @Synchronized
    fun addServiceReq(requestID: String, woDeviceServiceRequest: WoDeviceServiceRequest) {
        serviceReqMap[requestID] = System.currentTimeMillis() to woDeviceServiceRequest
        ifNeedStartServiceReqTimeOutWatcher()
    }

    @Synchronized
    fun removeServiceReq(requestID: String) {
        serviceReqMap.remove(requestID)
        ifNeedStopServiceReqTimeOutWatcher()
    }

    fun notifyServiceCallback(
        requestID: String,
        isSuccess: Boolean,
        result: Any
    ) {
        scope.launch {
            val pair = serviceReqMap.remove(requestID)
            if (pair == null) {
                Logger.d("ServiceCenter notifyServiceCallback requestID:$requestID not found")
            } else {
                val woDeviceServiceRequest = pair.second
                Logger.d("ServiceCenter notifyServiceCallback serviceId:${woDeviceServiceRequest.serviceId} requestID:$requestID isSuccess:$isSuccess result:$result")
                kotlin.runCatching {
                    if (isSuccess) {
                        woDeviceServiceRequest.callback.onSuccess(result)
                    } else {
                        // A failure result that is not a WoDeviceServiceError is reported as
                        // UnknownError, with the result's text as the message.
                        val error = (result as? WoDeviceServiceError) ?: WoDeviceServiceError.UnknownError
                        woDeviceServiceRequest.callback.onError(error, result.toString())
                    }
                }.onFailure { it.printStackTrace() }
                removeServiceReq(requestID)
            }
        }
    }

    fun notifyServiceEvent(requestID: String, result: Any) {
        scope.launch {
            // Events reach only requests still pending, because the entry is not removed here.
            serviceReqMap[requestID]?.second?.eventListener?.onEvent(result)
        }
    }
}
