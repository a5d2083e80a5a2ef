/*
 * Runs one J2V8 JavaScript engine and connects it to the device model, BLE, network and OTA
 * layers. Construction blocks until the engine exists, every Kotlin bridge function is registered
 * as a JS global, and the script's init has run, all on one dedicated thread. Native-to-JS
 * requests (rwProperty, callDeviceService) are registered with DeviceEventCenter, packed into V8
 * objects and passed to JS; JS answers through invokeCallback, which goes to jsInvoke on the main
 * thread. JS-to-native calls do their waiting in networkScope and come back to the JS thread to
 * call or close V8 functions. Both scopes share one supervisor job, alongside the timer maps and
 * the current notify job.
 */
package com.valvodor.devicemodel.js

import android.content.Context
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.CommonApp
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.service.IAppService
import com.valvodor.devicemodel.getLong
import com.valvodor.devicemodel.revivificationMac
import com.valvodor.devicemodel.toList
import com.valvodor.devicemodel.toMap
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.PropertyCfgManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.bean.getDeviceInfoBeanByUniqueId
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.devicemodel.ota.DMOTAManager
import com.valvodor.devicemodel.ota.IOTAListener
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Each instance owns its own engine and thread, and its constructor does not return until the
 * script's init function has run.
 */
class JSExecutor {
    private val tag = "JSExecutor"


    /**
     * The two request-type codes and the three invoke-type codes are separate scales. A value of 1
     * means a read request in the requestType argument but a property reply in the invokeType
     * argument of jsInvoke.
     */
    private val propertyReadReq = 1
    private val propertyWriteReq = 2
    private val propertyInvoke = 1
    private val serviceEventInvoke = 2
    private val serviceInvoke = 3

    /**
     * Keys and the success code that jsInvoke looks for in the map JS sends back. A reply counts
     * as successful only when its statusCode entry equals 200.
     */
    internal val statusCodeKey = "statusCode"
    internal val dataKey = "data"
    internal val msgKey = "msg"
    internal val successCode = 200




    /**
     * The same supervisor is the parent of both scopes, so one failed child coroutine does not
     * cancel its siblings. Cancelling the supervisor would stop work in both scopes.
     */
    private val supervisor: CompletableJob = SupervisorJob()
    /**
     * This single-thread dispatcher is the JS thread. Every engine call and every close of a V8
     * value in this class is routed through it, so V8 work never runs on two threads at once.
     */
    internal val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    internal val coroutineScope = CoroutineScope(dispatcher + supervisor)
    /**
     * Waiting work runs here, off the JS thread: BLE writes, network calls, timer delays, notify
     * and OTA. It returns to the dispatcher only to touch V8 objects.
     */
    private val networkScope = CoroutineScope(Dispatchers.Default + supervisor)

    internal val jsNetworkBridge = JSNetworkBridge()

    internal lateinit var jsEngine: JSEngine
    /**
     * This handler does nothing, so an uncaught exception in a coroutine launched with it ends
     * that coroutine without reaching the thread's default handler.
     */
    private val handler = CoroutineExceptionHandler { _, _ ->
    }
    /**
     * Timer jobs keyed by the id returned to JS. Each entry is removed by its job's completion
     * handler as well as by the matching clear call.
     */
    internal val delayJobHashMap = ConcurrentHashMap<String, Job>()
    internal val repeatJobHashMap = ConcurrentHashMap<String, Job>()
    /**
     * Holds the most recent notify job, which stopNotify cancels no matter which MAC it belongs
     * to.
     */
    internal var notifyJob: Job? = null

    // region JS 到原生的请求



    // 蓝牙写入数据
    private val bleWriteCallback = JavaVoidCallback { _, parameters ->
        try {
            // Arguments from JS, in order: MAC, data as a hex string, timeout, encrypt flag, and
            // the result function.
            val mac = parameters.getString(0)
            // If the hex string cannot be converted, the non-null assertion throws here, which is
            // caught below, so no write is started.
            val data = HexUtil.hexStringToByteArray(parameters.getString(1))!!
            val timeout = parameters.getInteger(2)
            val encrypt = parameters.getBoolean(3)
            val callback = parameters[4] as V8Function

            // The BLE write runs off the JS thread. Its result is handed back on the dispatcher
            // because V8 objects are touched there. The function in slot 4 is called once with the
            // result code and reply, then released.
            networkScope.launch(handler) {
                BleWriteCallbackTask(this@JSExecutor, mac, data, timeout, encrypt, callback)()
            }.invokeOnCompletion(BleWriteCallbackError(this, mac, data)::invoke)
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS调用蓝牙写入 出错:${e.message}")
        }
    }

    // JS 日志
    private val logCallback = JavaVoidCallback { _, parameters ->
        try {
            // Only the first argument is logged. Any further arguments from JS are ignored.
            Logger.d("J2V8 Log:${parameters.get(0)}")
        } catch (e: Throwable) {
            e.printStackTrace()
            log("logCallback err:${e.message}")
        }
    }

    // 本地缓存
    // 参数：macAddress, key, value, time, seq
    private val setPropertyCallback = JavaVoidCallback { _, params ->
        try {
            val macAddress = params.getString(0)
            val key = params.getString(1)

            // The type configured for the property key decides which V8 getter reads the value.
            // For example, a key configured as "Bool" is read with getBoolean(2), while an unknown
            // or unconfigured key gives null.
            val value = when (PropertyCfgManager.instance.getPropertyType(key)) {
                "Int" -> params.getInteger(2)
                "Bool" -> params.getBoolean(2)
                "Double" -> params.getDouble(2)
                "String" -> params.getString(2)
                "Array" -> params.getArray(2).toList(true)

                "Map" -> params.getObject(2).toMap(true)

                else -> null
            }

            // A value whose type is unknown is dropped without a log entry, and the timestamp and
            // seq are then not read.
            if (value != null) {
                val time = params.getLong(3)
                val seq = params.getInteger(4)
                log("JS设置物模型属性 deviceId:$macAddress propertyId:$key value:$value timestamp:$time seq:$seq",
                    "setPropertyCallback",
                    10)
                DeviceCacheManager.setProperty(DeviceProperty(macAddress, key, value, time, seq))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS设置物模型属性 出错:${e.message}")
        }
    }

    // 参数：macAddress， key
    private val getPropertyCallback = JavaCallback { _, parameters ->
        try {
            val macAddress = parameters.getString(0)
            val key = parameters.getString(1)
            // A property that is not in the cache is returned to JS as an empty object, not as
            // null.
            val value = DeviceCacheManager.getProperty(macAddress, key)?.toMap() ?: emptyMap()
            log("JS获取物模型属性 $value", "getPropertyCallback", 10)
            return@JavaCallback jsEngine.mapToV8Object(value)
        } catch (e: Exception) {
            e.printStackTrace()
            log("JS获取物模型属性 出错:${e.message}")
        }
        // Reached only after an exception, so JS gets null instead of an object.
        return@JavaCallback null
    }



    // 网络请求
    // 参数：request, callback
    private val networkRequestCallback = JavaVoidCallback { _, parameters ->
        try {
            // The request object is converted to a Kotlin map on the JS thread before the launch,
            // so the background coroutine gets no V8 object except the result function.
            val map = parameters.getObject(0).toMap(true)
            val callback = parameters[1] as V8Function
            networkScope.launch(handler) {
                networkRequestCallback(map, callback)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS调用网络请求 出错:${e.message}")
        }
    }

    // IOT 网络请求
    // 参数：request, callback
    private val iotNetworkRequestCallback = JavaVoidCallback { _, parameters ->
        try {
            val map = parameters.getObject(0).toMap(true)
            val callback = parameters[1] as V8Function
            networkScope.launch(handler) {
                iotNetworkRequest(map, this@JSExecutor, callback)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS调用Iot网络请求 出错:${e.message}")
        }
    }

    /**
     * Arguments: request id, request type, invoke type and the reply object. The reply is turned
     * into a Kotlin map here on the JS thread, and jsInvoke then runs on the main thread, so it
     * never touches V8.
     */
    private val invokeCallback = JavaVoidCallback { _, parameters ->
        try {
            val requestId = parameters.getString(0)
            val requestType = parameters.getInteger(1)
            val invokeType = parameters.getInteger(2)
            val map = parameters.getObject(3).toMap(true)
            networkScope.launch(Dispatchers.Main) {
                jsInvoke(requestId, requestType, invokeType, map)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS回调到原生 出错:${e.message}")
        }
    }

    // endregion


    // region 原生到JS 的请求方法
    // 开启监听通知
    private val startNotify = JavaVoidCallback { _, parameters ->
        try {
            log("JS调用，开始蓝牙Notify", "notify")
            val formatMac2 =parameters.getString(0).revivificationMac()
            val callback = parameters[1] as V8Function

            // However the notify job ends, the JS function is closed on the JS thread, where V8
            // values must be released.
            handleNotify(formatMac2, callback).invokeOnCompletion {
                coroutineScope.launch {
                    callback.close()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS调用，开始蓝牙Notify 出错:${e.message}", "notify")
        }
    }

    private val stopNotify = JavaCallback { _, parameters ->
        try {
            val mac = parameters.getString(0).revivificationMac()
            log("JS调用关闭通知 formatMac:$mac")
            // The stored notify job is cancelled before notifications are turned off for the MAC.
            // JS receives true, or false if any step throws.
            notifyJob?.cancel()
            IBleManager.getInstance().enableNotify(mac, false)
            return@JavaCallback true
        } catch (e: Throwable) {
            return@JavaCallback false
        }
    }

    // 参数：propertyList
    private val setPropertyListCallback = JavaVoidCallback { _, parameters ->
        try {
            val propertyList = parameters.getObject(0) as V8Array
            val propertyMapList = propertyList.toList(true)
            val property = ArrayList<DeviceProperty>()
            propertyMapList.forEach {
                // Entries that DeviceProperty.fromMap cannot build are skipped, so the cache
                // receives only the properties that parsed.
                @Suppress("UNCHECKED_CAST") val p = DeviceProperty.fromMap(it as Map<String, Any>)
                if (p != null) property.add(p)
            }
            // The first kept property's device id names the log and its throttling key. An empty
            // or fully rejected list logs with a null MAC and still stores an empty list.
            val firstMac = property.firstOrNull()?.deviceId
            log("JS设置物模型属性列表 firstMac:$firstMac propertyList:${property.joinToString { describeProperty(it) }}",
                "setPropertyListCallback$firstMac",
                15)
            DeviceCacheManager.setPropertyList(property)
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS设置物模型属性列表 出错:${e.message}")
        }
    }

    // 执行延迟任务
    // 参数：callback, delayMillis
    private val setDelayCallback = JavaCallback { _, parameters ->
        try {
            // An empty argument array is created once and reused for the call. It is closed along
            // with the function when the job ends.
            val params = jsEngine.newV8Array()
            val callback = parameters.getObject(0) as V8Function
            val delay = parameters.getLong(1)

            // The JS function is called through the single-thread dispatcher, which is busy
            // running this callback. The timer therefore cannot fire before this call returns its
            // id to JS.
            val job = networkScope.launch(handler) {
                kotlinx.coroutines.delay(delay)
                withContext(dispatcher) {
                    callback.call(null, params)
                }
            }
            val uniqueId = generateUniqueId()
            // The completion handler may run on any thread, so closing the V8 array and the JS
            // function is posted back to the JS thread. The handler runs whether the timeout fired
            // or was cleared.
            job.invokeOnCompletion {
                delayJobHashMap.remove(uniqueId)
                coroutineScope.launch {
                    params.close()
                    callback.close()
                }
            }
            delayJobHashMap[uniqueId] = job
            // JS keeps this UUID string to pass to jsClearTimeout. If setup throws, it receives
            // null instead.
            return@JavaCallback uniqueId
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS设置延迟任务 出错:${e.message}")
        }
        return@JavaCallback null
    }

    private val clearDelay = JavaVoidCallback { _, parameters ->
        log("JS清除延迟任务")
        try {
            val uniqueId = parameters.getString(0)
            // An unknown or already finished id does nothing. The remove also happens in the job's
            // completion handler, so doing it twice is harmless.
            delayJobHashMap[uniqueId]?.cancel()
            delayJobHashMap.remove(uniqueId)
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS清除延迟任务 出错:${e.message}")
        }
    }

    // 执行重复任务
    // 参数：callback, delayMillis
    private val repeatJobCallback = JavaCallback { _, parameters ->
        try {
            // Same setup as the timeout, but the same argument array and function are reused for
            // every tick until the job is cancelled.
            val params = jsEngine.newV8Array()
            val callback = parameters.getObject(0) as V8Function
            val delay = parameters.getLong(1)
            log("JS执行重复任务 timeOutMs :$delay")
            // The first call comes one interval after setup and each later call one interval after
            // the previous call finished. For example, a 1000 ms interval with a 50 ms callback
            // fires at about 1000, 2050 and 3100 ms.
            val job = networkScope.launch(handler) {
                while (isActive) {
                    kotlinx.coroutines.delay(delay)
                    withContext(dispatcher) {
                        callback.call(null, params)
                    }
                }
            }
            val uniqueId = generateUniqueId()
            // The completion handler is the only thing that ends an interval's lifetime: it runs
            // after jsClearInterval or scope cancellation, drops the id and frees the V8 values on
            // the JS thread.
            job.invokeOnCompletion {
                repeatJobHashMap.remove(uniqueId)
                coroutineScope.launch {
                    params.close()
                    callback.close()
                }
            }
            repeatJobHashMap[uniqueId] = job
            return@JavaCallback uniqueId
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS执行重复任务 错误:${e.message}")
        }
        return@JavaCallback null
    }

    private val clearRepeatJob = JavaVoidCallback { _, parameters ->
        log("JS清除重复任务")
        try {
            val uniqueId = parameters.getString(0)
            // Cancelling makes isActive false and interrupts the pending delay, so no further call
            // is started after this returns.
            repeatJobHashMap[uniqueId]?.cancel()
            repeatJobHashMap.remove(uniqueId)
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS清除重复任务错误:${e.message}")
        }
    }


    // 蓝牙OTA
    // 参数：deviceMac、otaTargetVersion、chipType、progressFun、successFun、failFun、
    private val bleOtaCallback = JavaVoidCallback { _, jsParams ->
        log("JS调用 蓝牙固件升级")
        try {
            handleOta(jsParams)
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS调用 蓝牙固件升级错误:${e.message}")
        }
    }

    // 断开蓝牙连接
    // 参数：deviceId
    private val disConnectBle = JavaVoidCallback { _, jsParams ->
        log("JS发起断开蓝牙连接")
        try {
            val deviceId = jsParams.getString(0)
            // The disconnect is posted to the JS thread and runs only after this callback and any
            // other queued JS work have finished.
            coroutineScope.launch(dispatcher) {
                IBleManager.getInstance().disconnect(deviceId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            log("JS发起断开蓝牙连接 出错:${e.message}")
        }
    }
    // endregion


    init {
        // runBlocking on the dispatcher creates the engine on the JS thread and keeps the
        // constructor waiting until the init call below has finished. jsEngine is only set once
        // this block runs.
        runBlocking(dispatcher) {
            val now = System.currentTimeMillis()
            jsEngine = JSEngine().also { it.init(CommonApp.getInstance() as Context) }
            Logger.d("创建引擎", "时间：${System.currentTimeMillis() - now}")
            // Every bridge function is registered before the script's init is executed, so init
            // can already call any of them.
            jsEngine.registerJavaMethod(getPropertyCallback, "jsGetProperty")
            jsEngine.registerVoidJavaMethod(bleWriteCallback, "jsBleWrite")
            jsEngine.registerVoidJavaMethod(networkRequestCallback, "jsNetworkRequest")
            jsEngine.registerVoidJavaMethod(logCallback, "jsLog")
            jsEngine.registerVoidJavaMethod(setPropertyCallback, "jsSetProperty")
            jsEngine.registerVoidJavaMethod(invokeCallback, "invokeCallback")
            jsEngine.registerVoidJavaMethod(iotNetworkRequestCallback, "jsIoTNetworkRequest")
            jsEngine.registerVoidJavaMethod(startNotify, "jsStartBleNotify")
            jsEngine.registerJavaMethod(stopNotify, "jsStopBleNotify")
            jsEngine.registerVoidJavaMethod(setPropertyListCallback, "jsSetPropertyList")
            jsEngine.registerJavaMethod(setDelayCallback, "jsSetTimeout")
            jsEngine.registerVoidJavaMethod(clearDelay, "jsClearTimeout")
            jsEngine.registerJavaMethod(repeatJobCallback, "jsSetInterval")
            jsEngine.registerVoidJavaMethod(clearRepeatJob, "jsClearInterval")
            jsEngine.registerVoidJavaMethod(bleOtaCallback, "jsBluetoothOTA")
            jsEngine.registerVoidJavaMethod(disConnectBle, "jsDisConnectBle")

            // Values the script receives once at start-up. IAppService must be available, or the
            // non-null assertion throws and construction fails.
            val initMap = jsEngine.newV8Object()
            initMap.add("platform", "android")
            initMap.add("appVersion", IAppService.getInstance()!!.versionNameToHttp())
            initMap.add("userId", UserUtil.getUserId())
            initMap.add("mqttClientId", UserUtil.getMqttClientId())
            initMap.add("env", MileBexConfig.getInstance().env)
            initMap.add("region", "global")
            jsEngine.executeFunction("init", initMap)
            initMap.close()
        }
    }

    fun updateJSUserInfo() {
        // Posted to the JS thread without waiting, so callers continue before JS has seen the new
        // user values.
        coroutineScope.launch {
            val object1 = jsEngine.newV8Object()
            object1.add("userId", UserUtil.getUserId())
            object1.add("mqttClientId", UserUtil.getMqttClientId())
            jsEngine.executeFunction("setGlobalUser", object1)
            object1.close()
        }
    }

    /**
     * Lets other code run work on the JS thread, where V8 objects may be used.
     */
    fun getJSDispatcher(): ExecutorCoroutineDispatcher {
        return dispatcher
    }


    /**
     * The request is sent on the JS thread under a fresh UUID. The returned job ends once the JS
     * function has been called, not when the device replies; the reply arrives later through
     * invokeCallback and DeviceEventCenter.
     */
    fun rwProperty(deviceType: String, request: WoDevicePropertyRequest): Job {
        return coroutineScope.launch(handler) {
            val requestId = generateUniqueId()
            try {
                log("读写属性 request requestId:$requestId deviceMac:${request.deviceId} propertyId:${request.propertyId} requestType:${request.type} params:${request.params}",)
                val params = request.params
                val rwPropMap = jsEngine.newV8Object()
                rwPropMap.add("deviceId", request.deviceId)
                rwPropMap.add("deviceType", deviceType)
                rwPropMap.add("propertyId", request.propertyId)
                rwPropMap.add("type", request.type)
                // 手动维护map内部对象的引用
                val rwPropMapObjRefList = mutableListOf<V8Value>()
                val rwPropArrayObjRefList = mutableListOf<V8Value>()
                when (params) {
                    is String -> rwPropMap.add("params", params)
                    is Double -> rwPropMap.add("params", params)
                    is Boolean -> rwPropMap.add("params", params)
                    is Long -> rwPropMap.add("params", params)
                    is Int -> rwPropMap.add("params", params)
                    is Float -> rwPropMap.add("params", params)
                    is Map<*, *> -> @Suppress("UNCHECKED_CAST") {
                        try {
                            rwPropMap.add(
                                "params", jsEngine.mapToV8Object(
                                    params as Map<String, Any>,
                                    rwPropMapObjRefList
                                )
                            )
                        } catch (e: Throwable) {
                            log("读写属性 mapToV8Object 出错:$e")
                        }
                    }

                    is List<*> ->
                        @Suppress("UNCHECKED_CAST") {
                            try {
                                rwPropMap.add(
                                    "params", jsEngine.listToV8Array(
                                        params as List<Any>,
                                        rwPropArrayObjRefList
                                    )
                                )
                            } catch (e: Throwable) {
                                log("读写属性 listToV8Array 出错:$e")
                            }
                        }

                    is V8Value -> rwPropMap.add("params", params)

                    is ReadableMap -> Logger.d("读写属性 不处理，忽略 ReadableMap:${params}")

                    else -> rwPropMap.add("params", getGson().toJson(params))
                }
                rwPropMap.add("timeOut", request.timeOut)
                rwPropMap.add("requestId", requestId)

                // The request is registered before JS runs, so a reply that JS sends back through
                // invokeCallback, even during this call, can find it.
                DeviceEventCenter.addPropReq(requestId, request)
                jsEngine.executeFunction("rwProperty", rwPropMap)
                // The nested values are closed before the outer object that refers to them.
                rwPropMapObjRefList.forEach { it.close() }
                rwPropArrayObjRefList.forEach { it.close() }
                rwPropMap.close()
            } catch (e: Throwable) {
                // Any failure while building or sending the request removes its registration and
                // reports a property error to the caller's callback once.
                DeviceEventCenter.removePropReq(requestId)
                request.callback.onError(WoDeviceServiceError.DmPropertyError, e.message ?: "")
                log("读写属性 出错:${e.message}")
            }
        }
    }

    /**
     * Works like rwProperty, but the params must be a map, and the request is registered as a
     * service request and sent to the script's callDeviceService function.
     */
    fun callDeviceService(deviceType: String, request: WoDeviceServiceRequest): Job {
        return coroutineScope.launch(handler) {
            val requestId = generateUniqueId()
            try {
                log("调用服务 request requestId:$requestId deviceMac:${request.deviceId} serviceId:${request.serviceId} params:${request.params}")
                val objRefList = mutableListOf<V8Value>()
                val rwPropMap = jsEngine.newV8Object()
                rwPropMap.add("deviceId", request.deviceId)
                rwPropMap.add("deviceType", deviceType)
                rwPropMap.add("serviceId", request.serviceId)
                // The top-level params object is returned directly and closed separately below,
                // while objRefList holds only the objects nested inside it.
                val paramsObject = jsEngine.mapToV8Object(request.params, objRefList)
                rwPropMap.add("params", paramsObject)
                rwPropMap.add("timeOut", request.timeOut)
                rwPropMap.add("requestId", requestId)

                // Registered before the JS call for the same reason as in rwProperty, so an early
                // reply can be matched.
                DeviceEventCenter.addServiceReq(requestId, request)
                jsEngine.executeFunction("callDeviceService", rwPropMap)
                objRefList.forEach {
                    it.close()
                }
                paramsObject.close()
                rwPropMap.close()
            } catch (e: Throwable) {
                DeviceEventCenter.removeServiceReq(requestId)
                request.callback.onError(WoDeviceServiceError.DmServiceError, e.message ?: "")
                log("调用服务 出错:${e.message}")
            }
        }
    }


    /**
     * Random UUID strings serve both as request ids and as timer ids, so they are never reused
     * within one run.
     */
    private fun generateUniqueId(): String {
        return UUID.randomUUID().toString()
    }


    /**
     * Routes a JS reply by invoke type. Any other invoke-type value is ignored without a log entry
     * beyond the one at entry.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun jsInvoke(
        requestId: String,
        requestType: Int,
        invokeType: Int,
        params: Map<String, Any>
    ) {
        log("JS回调到原生 requestId:$requestId requestType:$requestType invokeType:$invokeType 参数:$params")
        when (invokeType) {
            serviceInvoke -> {
                try {
                    // Success means the statusCode entry equals successCode. A missing entry
                    // counts as failure.
                    val isSuc = params[statusCodeKey] == successCode
                    val rawData = params[dataKey]
                    // The reply data must be a map. Anything else, including a string or a missing
                    // entry, fails the cast and is treated as an error.
                    val mapData =
                        try {
                            rawData as Map<String, Any>
                        } catch (e: Throwable) {
                            log("JS回调到原生 serviceInvoke 数据转换出错 rawData:$rawData")
                            null
                        }
                    if (mapData != null) {
                        DeviceEventCenter.notifyServiceCallback(requestId, isSuc, mapData)
                    } else {
                        // The failure text is the raw data as a string. For example, data
                        // "timeout" is reported as "timeout", and missing data as "null".
                        DeviceEventCenter.notifyServiceCallback(requestId, false, "$rawData")
                    }
                } catch (e: Throwable) {
                    log("JS回调到原生 serviceInvoke 出错:${e.message}")
                    DeviceEventCenter.notifyServiceCallback(requestId, false, WoDeviceServiceError.DmServiceError)
                }
            }

            // Service events carry no status. They are forwarded only when a data entry exists,
            // and they are not checked for type.
            serviceEventInvoke -> {
                val rawData = params[dataKey]
                if (rawData != null) DeviceEventCenter.notifyServiceEvent(requestId, rawData)
            }

            propertyInvoke -> {
                try {
                    val isSuc = params[statusCodeKey] == successCode

                    // Extracts the property value from the data map. A read takes the first value,
                    // so data {"temp": 25} gives 25; a write takes the entry under the key "0". A
                    // non-map or empty map gives null.
                    val data = try {
                        val any = params[dataKey]
                        val mapData = any as Map<String, Any>
                        when (requestType) {
                            propertyReadReq -> mapData.values.first()
                            propertyWriteReq -> mapData.get("0")
                            else -> null
                        }

                    } catch (e: Throwable) {
                        null
                    }

                    // On success, a null value from the extraction above is still passed on as a
                    // successful result.
                    if (isSuc) {
                        DeviceEventCenter.notifyPropCallback(requestId, true, data)
                    } else {
                        DeviceEventCenter.notifyPropCallback(requestId,
                            false,
                            "${params[dataKey]}")
                    }
                } catch (e: Throwable) {
                    log("JS回调到原生 propertyInvoke 出错:${e.message}")
                    DeviceEventCenter.notifyPropCallback(requestId, false, WoDeviceServiceError.DmPropertyError)
                }
            }
        }
    }


    // 原生到 JS 的请求
    // 参数：formatMac, callback
    private fun handleNotify(formatMac: String, callback: V8Function): Job {
        return networkScope.launch(handler) {
            // Only the most recent notify job is kept. A second start replaces the reference, and
            // stopNotify cancels whichever job is stored here. This job lasts as long as that one.
            handleNotifyJob(networkScope, formatMac, callback)
            notifyJob?.join()
        }
    }


    /**
     * Arguments: device id, target version, chip type, then the progress, success and fail
     * functions. All three functions are released once the job ends, whatever the outcome.
     */
    private fun handleOta(parameters: V8Array) {
        val deviceId = parameters.getString(0)
        val otaTargetVersion = parameters.getInteger(1)
        val chipType = parameters.getString(2)
        val progressFun = parameters[3] as V8Function
        val successFun = parameters[4] as V8Function
        val failFun = parameters[5] as V8Function
        // The upgrade is started on the main thread. The fail function is only called back through
        // the JS thread.
        val job = networkScope.launch(handler + Dispatchers.Main) {
            val deviceType = try {
                getDeviceInfoBeanByUniqueId(deviceId)?.deviceType
            } catch (e: Throwable) {
                null
            }

            // With no device type, the fail function is scheduled on the JS thread and the job
            // ends without starting an upgrade.
            if (deviceType == null) {
                log("固件升级 失败:deviceType is null")
                coroutineScope.launch {
                    handleOtaFailure(failFun)
                }
                return@launch
            }

            // The coroutine stays suspended until the continuation handed to OtaListener is
            // resumed or the job is cancelled, which keeps the three functions alive for the whole
            // upgrade.
            suspendCancellableCoroutine<Unit> {
                val otaManager = DMOTAManager()
                otaManager.startBleOTA(
                    deviceId,
                    deviceType,
                    chipType,
                    otaTargetVersion,
                    OtaListener(this@JSExecutor, successFun, it, failFun, progressFun)
                )
            }
        }

        // runBlocking makes the completing thread wait until the functions have been released on
        // the JS thread.
        job.invokeOnCompletion {
            log("固件升级 调用结束")
            runBlocking(dispatcher) {
                releaseOtaFunctions(progressFun, successFun, failFun)
            }
        }
    }

    /**
     * With mTag, the message is logged under that tag; otherwise it goes through the
     * single-argument Logger.d. The class tag always starts the text.
     */
    internal fun log(msg: String, mTag: String? = null) {
        mTag?.run {
            Logger.d(mTag, "$tag $msg")
        } ?: Logger.d("$tag $msg")
    }

    // log 限流
    internal fun log(msg: String, limitTag: String, limitTime: Int, mTag: String? = null) {
        // Passes limitTag and limitTime through to Logger.limitLog, which handles the throttling.
        // Callers use per-device limit tags, such as the one built with firstMac above, so each
        // device is throttled on its own.
        mTag?.run {
            Logger.limitLog(mTag, "$tag $msg", limitTag, limitTime)
        } ?: Logger.limitLog("$tag $msg", limitTag, limitTime)
    }
}
