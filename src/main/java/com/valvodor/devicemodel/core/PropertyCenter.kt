/*
 * Tracks pending property requests by request ID with their start time. It delivers at most one
 * outcome per request: either the result passed to notifyPropertyCallback or a Timeout error from
 * a background watcher. addPropertyReq records a request and starts the watcher if none is
 * running. removePropertyReq drops a request and cancels the watcher once nothing is pending. Both
 * delivery paths claim an entry with a conditional remove of the exact key and pair, so whichever
 * path wins invokes the callback and the other finds nothing.
 */
package com.valvodor.devicemodel.core

import com.valvodor.common.logger.Logger
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PropertyCenter(val scope: CoroutineScope) {

    //<requestID,Pair<startTime,WoDevicePropertyRequest>>
    private val propertyReqMap = ConcurrentHashMap<String, Pair<Long, WoDevicePropertyRequest>>()
    private var propReqTimeOutWatcher: Job? = null

    private fun ifNeedStartPropReqTimeOutWatcher() {
        // Launches a new loop only when none exists or the previous one has ended, so at most one
        // watcher runs under the synchronized caller.
        if (null == propReqTimeOutWatcher || !propReqTimeOutWatcher!!.isActive) {
            propReqTimeOutWatcher = scope.launch(Dispatchers.IO) {
                while (isActive) {
                    // timed-out requests: <requestID,Pair<startTime,WoDevicePropertyRequest>>
                    val map = LinkedHashMap<String, Pair<Long, WoDevicePropertyRequest>>()
                    val now = System.currentTimeMillis()
                    propertyReqMap.forEach {
                        // Expires once elapsed time exceeds timeOut: with a start of 1000 and a
                        // timeOut of 5000, the request expires on the first poll after 6000.
                        // Because polling is once a second, it may fire up to about a second late.
                        if (now - it.value.first > it.value.second.timeOut) {
                            map[it.key] = it.value
                        }
                    }
                    map.forEach { (requestID, pair) ->
                        if (!propertyReqMap.remove(requestID, pair)) {
                            return@forEach
                        }
                        Logger.d("PropertyCenter timeOut propertyId:${pair.second.propertyId} requestID:$requestID")
                        // Delivered on the main thread; a throwing callback is caught so the loop
                        // keeps polling.
                        withContext(Dispatchers.Main) {
                            try {
                                pair.second.callback.onError(
                                    WoDeviceServiceError.Timeout,
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // Called to stop the watcher once nothing is pending.
                        removePropertyReq(requestID)
                    }
                    delay(1000)
                }
            }
        }
    }

    private fun ifNeedStopPropReqTimeOutWatcher() {
        if (propertyReqMap.isEmpty()) {
            propReqTimeOutWatcher?.let {
                it.cancel()
            }
            propReqTimeOutWatcher = null
        }
    }

    @Synchronized
    fun addPropertyReq(requestID: String, woDevicePropertyRequest: WoDevicePropertyRequest) {
        propertyReqMap[requestID] = Pair(System.currentTimeMillis(), woDevicePropertyRequest)
        ifNeedStartPropReqTimeOutWatcher()
    }

    @Synchronized
    fun removePropertyReq(requestID: String) {
        propertyReqMap.remove(requestID)
        ifNeedStopPropReqTimeOutWatcher()
    }

    fun notifyPropertyCallback(requestID: String, isSuccess: Boolean, result: Any?) {
        // Runs on the scope's own dispatcher, unlike the timeout path, and proceeds only if it
        // wins the conditional remove.
        scope.launch {
            val pairTemp = propertyReqMap[requestID]
            if (null == pairTemp || !propertyReqMap.remove(requestID, pairTemp)) {
                Logger.d(
                    "PropertyCenter notifyPropertyCallback requestID:$requestID not found",
                )
                return@launch
            }
            pairTemp.second.apply {
                Logger.d(
                    "PropertyCenter notifyPropertyCallback propertyId:$propertyId requestID:$requestID isSuccess:$isSuccess result:$result",
                )
                try {
                    if (isSuccess) {
                        callback.onSuccess(result)
                    } else {
                        callback.onError(
                            error = result as? WoDeviceServiceError ?: WoDeviceServiceError.UnknownError,
                            msg = result.toString(),
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // The entry is already gone; this call lets the watcher stop when the map is
                // empty.
                removePropertyReq(requestID)
            }
        }
    }
}
