/*
 * Bridges network and device calls from React Native into native code. `request` and `fetch` both
 * use `buildRequestConfig` to turn a JS map into a URL, domain, header map and JSON body, then
 * call the matching `ReactNetworkService` method on an IO coroutine. `request` resolves its
 * promise with a request id at once and reports the outcome later as `successResponse` or
 * `failResponse` events carrying that id, while `fetch` settles its promise with the result.
 * `requestPromise` and the device methods go through the dispatcher interface, keyed by the
 * `method` entry that `getMethodName` reads.
 */
package com.valvodor.rn.nativeModule

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.rn.interfaces.RNNativeMethodDispatchers
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.toWritableArray
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONTokener

class RNNetworkModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), RNNativeMethodDispatchers<ReadableMap> {

  override fun getName() = "WoRnNetWorkModule"
  /**
   * Shared counter for `request`, so ids are unique within one module instance; the first request
   * gets 1 because `incrementAndGet` runs before use.
   */
  private val requestID = AtomicInteger(0)
  private val service = NetWorkingManager.create(ReactNetworkService::class.java)
  /**
   * Supplies the dispatcher with the name stored under the `method` key; returns null when the
   * value is absent or null.
   */
  override fun getMethodName(data: ReadableMap): String? {
    return data.getString("method")
  }

  @ReactMethod
  fun request(data: ReadableMap, promise: Promise) {
    Logger.d("RNNetworkModule--request--$data")
    // The data is also handed to the dispatcher with no promise, before and apart from the HTTP
    // call below.
    dispatch(data)
    MainScope().launch(Dispatchers.IO) {
      val id = requestID.incrementAndGet()
      // The promise only carries the id; JS must match the later event's `requestId` to this value
      // to find its answer.
      promise.resolve(id)
      try {
        val config = buildRequestConfig(data)
        // Only lowercase verbs match here, so "GET" falls to the else branch and produces a
        // `failResponse` event.
        val result = when (config.method) {
          "post" -> {
            service.post(config.url, config.domain, config.headers, config.data)
          }

          "put" -> {
            service.put(config.url, config.domain, config.headers, config.data)
          }

          "delete" -> {
            service.delete(config.url, config.domain, config.headers, config.data)
          }

          "get" -> {
            service.get(config.url, config.domain, config.headers)
          }

          else -> {
            throw Exception("result is null")
          }
        }
        // Any failure in building the config or parsing the body, including the `!!` reads of url
        // and method, lands in the catch below.
        val success = buildSuccessResponse(result, data)
        val response = Arguments.createMap()
        response.putInt("requestId", id)
        response.putMap("response", success)
        Logger.d("RNNetworkModule--request--success:$response")
        // The same map is sent on both event channels, so listeners on either one receive it.
        ReactNativeEvent.emitRnEvent("successResponse", response)
        ReactNativeEvent.emitEvent("successResponse", response)
      } catch (ex: Exception) {
        val response = Arguments.createMap()
        response.putInt("requestId", id)
        response.putMap("response", buildFailResponse(ex))
        ReactNativeEvent.emitRnEvent("failResponse", response)
        ReactNativeEvent.emitEvent("failResponse", response)
        Logger.d("RNNetworkModule--request--fail:$ex")
      }
    }
  }

  @ReactMethod
  fun fetch(data: ReadableMap, promise: Promise) {
    Logger.d("RNNetworkModule--fetch--$data")
    MainScope().launch(Dispatchers.IO) {
      try {
        val config = buildRequestConfig(data)
        // Unlike `request`, this expects uppercase verbs, so "get" is rejected with the
        // not-supported message.
        val result = when (config.method) {
          "GET" -> {
            service.get(config.url, config.domain, config.headers)
          }

          "PUT" -> {
            service.put(config.url, config.domain, config.headers, config.data)
          }

          "POST" -> {
            service.post(config.url, config.domain, config.headers, config.data)
          }

          "DELETE" -> {
            service.delete(config.url, config.domain, config.headers, config.data)
          }

          else -> {
            throw Exception("fetch method is not support")
          }
        }
        promise.resolve(buildSuccessResponse(result))
      } catch (ex: Exception) {
        // Every failure is rejected with code "-1" and the exception message, which may be null.
        promise.reject("-1", ex.message)
      }
    }
  }

  @ReactMethod
  fun requestPromise(data: ReadableMap, promise: Promise) {
    Logger.d("RNNetworkModule--requestPromise--$data")
    dispatch(data, promise)
  }

  private fun buildRequestConfig(data: ReadableMap): RequestConfig {
    var url = data.getString("url")!!
    val method = data.getString("method")!!
    val headers = data.getMap("headers")
    var requestData: Any? = null
    if (data.hasKey("data")) {
      val type = data.getType("data")
      requestData = if (type == ReadableType.Array) {
        data.getArray("data")
      } else {
        data.getMap("data")
      }
    }
    // 请求域名
    var domain = ""
    // Maps JS module names to service domains. For example "homePage" becomes "userCore", "IAP"
    // becomes "payServer", and "common" becomes an empty domain. Unknown names pass through
    // unchanged.
    if (data.hasKey("moduleName")) {
      domain = data.getString("moduleName") ?: ""
      if (!domain.isNullOrEmpty()) {
        domain = when (domain) {
          "homePage" -> {
            "userCore"
          }
          "Scene" -> {
            "scene"
          }
          "account" -> {
            "account"
          }
          "IAP" -> {
            "payServer"
          }
          "common" -> {
            ""
          }
          else -> domain
        }
      }
    }

    // The base URL comes from the endpoint config and is read on every call.
    val wonderLabAPI = MileBexConfig.getInstance().endPoint["WonderLabsAPI"] as String?
    url = when {
      // 完整地址加标记，不拼接 WonderLabsAPI
      url.startsWith("http") -> {
        "$url#url_ignore"
      }

      url.startsWith("/") -> {
        wonderLabAPI + url
      }

      else -> {
        "$wonderLabAPI/$url"
      }
    }
    val headerMap = HashMap<String, String>()
    headers?.entryIterator?.let {
      while (it.hasNext()) {
        val entry = it.next()
        // Header values of any type are stringified, so a numeric 5 becomes "5".
        headerMap[entry.key] = "${entry.value}"
      }
    }
    if (data.hasKey("timeout")) {
      val timeout = data.getInt("timeout")
      // The timeout is passed to the networking layer as a header rather than as a client setting.
      headerMap["CONNECT_TIMEOUT"] = timeout.toString()
    }
    // The version and terminal headers always overwrite caller values. `requestID` is kept when
    // the caller supplies one and is otherwise a random UUID.
    headerMap["appVersion"] = IAppService.getInstance()!!.versionNameToHttp()
    headerMap["versionFlag"] = IAppService.getInstance()!!.versionName()
    if (!headerMap.containsKey("requestID")) {
      headerMap["requestID"] = UUID.randomUUID().toString()
    }
    headerMap["terminalID"] = PhoneUtils.getUniqueID()

    var requestBody: JSON? = null
    if (requestData != null) {
      val type = data.getType("data")
      if (type == ReadableType.Array) {
        // The body is rebuilt from the `toString()` text of the bridge value. For a map, the
        // content is taken from the parsed object's "NativeMap" member.
        val json = JSONArray.parseArray(requestData.toString())
        requestBody = json
      } else {
        val json = JSONObject.parseObject(requestData.toString())
        requestBody = json.getJSONObject("NativeMap")
      }
    } else {
      // With no `data` key, the body is an empty JSON object "{}", even for GET.
      val json = JSONObject(hashMapOf<String, Any>())
      requestBody = json

    }
    val body = requestBody!!.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return RequestConfig(url, domain, method, headerMap, body)
  }

  private fun buildSuccessResponse(result: retrofit2.Response<NetResponse<Any>>, config: ReadableMap): ReadableMap {
    // The inner payload is re-serialized to JSON text so it can be turned into bridge types below.
    val json = result.body()?.body?.let {
      it.toJson()
    }
    // Parse errors are not caught here and reach the caller's catch, which emits `failResponse`.
    val parsed = json?.let { JSONTokener(it).nextValue() }
    val status = result.code()
    // With no body, `statusText` becomes the string "null" and `bizStatus` becomes 0.
    val statusText = result.body()?.message.toString()
    val bizStatus = result.body()?.statusCode ?: 0

    val headers = Arguments.createMap()
    val headerPairs = result.headers()
    headerPairs.forEach {
      headers.putString(it.first, it.second)
    }
    val data = Arguments.createMap()
    // Numbers, booleans and JSON null are not mapped and all end up as a null `data`.
    when (parsed) {
      is org.json.JSONObject -> data.putMap("data", parsed.toWritableMap())
      is org.json.JSONArray -> data.putArray("data", parsed.toWritableArray())
      is String -> data.putString("data", parsed)
      else -> data.putNull("data")
    }
    data.putInt("status", status)
    data.putInt("bizStatus", bizStatus)
    data.putString("statusText", statusText)
    data.putMap("headers", headers)
    // Echoes the original request map back so JS can see which call this answers.
    data.putMap("config", config)
    return data
  }

  /**
   * Overload used by `fetch`. It returns `data` with `code`, plus `statusCode` and `message` only
   * when a body exists.
   */
  private fun buildSuccessResponse(result: retrofit2.Response<NetResponse<Any>>): ReadableMap {
    val data = Arguments.createMap()
    val json = result.body()?.body?.let {
      it.toJson()
    }
    if (json != null) {
      try {
        val tokenizer = JSONTokener(json)
        val nextValue = tokenizer.nextValue()
        when (nextValue) {
          is org.json.JSONArray -> {
            val writable = nextValue.toWritableArray()
            data.putArray("data", writable)
          }
          is org.json.JSONObject -> {
            val writable = nextValue.toWritableMap()
            data.putMap("data", writable)
          }
          is String -> {
            val st = JSONTokener(nextValue)
            val nextValue2 = st.nextValue()
            when (nextValue2) {
              is org.json.JSONArray -> {
                data.putArray("data", nextValue2.toWritableArray())
              }
              is org.json.JSONObject -> {
                data.putMap("data", nextValue2.toWritableMap())
              }
              else -> {
                data.putNull("data")
              }
            }
          }
          else -> data.putNull("data")
        }
      } catch (ex: JSONException) {
        // Malformed JSON yields a null `data` instead of rejecting the `fetch` promise.
        data.putNull("data")
      }
    } else {
      data.putNull("data")
    }
    data.putInt("code", result.code())
    result.body()?.let {
      data.putInt("statusCode", it.statusCode)
      data.putString("message", it.message)
    }
    return data
  }

  /**
   * Mirrors the success map's keys with empty maps and status -1, so JS can read both shapes the
   * same way.
   */
  private fun buildFailResponse(ex: Exception): ReadableMap {
    val data = Arguments.createMap()
    data.putMap("data", Arguments.createMap())
    data.putInt("status", -1)
    data.putString("statusText", ex.message)
    data.putMap("headers", Arguments.createMap())
    data.putMap("config", Arguments.createMap())
    return data
  }

  fun updateDeviceInfo(data: ReadableMap, promise: Promise) {
    MainScope().launch(Dispatchers.IO) {
      try {
        data.getMap("methodPara")?.let {
          // The parameters are sent as a one-element array, because the repository takes a batch.
          val json = JSONObject(it.toHashMap())
          val array = com.alibaba.fastjson.JSONArray()
          array.add(json)
          val isSuccess = DeviceRepo.updateDeviceV3Json(array)
          if (isSuccess) {
            promise.resolve(true)
            // The promise is resolved before the local blind-tilt sync, so that step cannot affect
            // the reported result.
            doSomeThingWithUpdateDevice(json)
          } else {
            promise.reject(Exception("updateDeviceInfo failed $array"))
          }
        }
      } catch (ex: Exception) {
        promise.reject(ex)
      }
    }
  }

  fun deleteDevice(data: ReadableMap, promise: Promise) {
    MainScope().launch(Dispatchers.IO) {
      try {
        val methodPara = data.getMap("methodPara")
        val mac = methodPara?.getString("deviceMac")
        // A device unknown to `DeviceUtil` throws here and is rejected through the catch before
        // any network call.
        val device = DeviceUtil.getDevice(mac)!!
        // The server delete must succeed first. On failure, nothing local is touched.
        val success = DeviceRepo.deleteDevicesFromNet(listOf(device))
        if (!success) {
          promise.reject(Exception("delete device fail"))
          return@launch
        }
        // JS is answered now, and the local cleanup below runs afterward.
        promise.resolve("delete device success")
        if (device is PhysicalDevice && mac != null) {
          // 断开蓝牙设备
          IBleManager.getInstance().disconnect(mac)
        }
        // A device counts as a group only when its type is lock, curtain or blind tilt and its
        // `isGroup` meta is true.
        val isGroup = if (device is PhysicalDevice) {
          listOf(
          DeviceType.WoLock.code,
          DeviceType.WoCurtain.code,
          DeviceType.WoBlindTilt.code).contains(device.devType) && device.getMeta("isGroup", false) == true
        } else false
        if (isGroup) {
          val device = device as PhysicalDevice
          // Member MACs are stored comma-separated. For example "A,B" removes A and B from the
          // cache, the database and the extra meta.
          val materDeviceLinks: String = device.getMeta("deviceLinks", "")!!
          val links = materDeviceLinks.split(",")
          links.forEach { mac ->
            DeviceUtil.removeCacheDevice(mac)
            DeviceRepo.deleteDevicesFromDb(listOf(
            PhysicalDevice(deviceMac = DeviceController.simplifyMac(mac))
            ))
          }
          ExtraDataRepo.deleteMeta(links)
        }
        // The room cleanup is skipped when no service is registered at "/space/data", because the
        // calls are null-safe.
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        when (device) {
          is PhysicalDevice -> {
            service?.deleteDeviceForRoom(device.uniqueId(), device.groupID, device.roomID)
          }
          is RemoteDevice -> {
            service?.deleteDeviceForRoom(device.uniqueId(), device.groupID, device.roomID)
          }
        }
        // 从数据库中删除设备
        DeviceUtil.removeCacheDevice(device.uniqueId())
        DeviceRepo.deleteDevicesFromDb(listOf(device))
        ExtraDataRepo.deleteMeta(listOf(device.uniqueId()))
        // Runs last, after the cache, database and meta are cleared, so observers see the device
        // gone.
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
      } catch (ex: Exception) {
        promise.reject(ex)
      }
    }
  }

  /**
   * 更新设备后，若为 blindTilt 设备且带有 homeCustomList，则同步到本地设备
   * @param jsonData JSONObject
   */
  private fun doSomeThingWithUpdateDevice(jsonData: JSONObject) {
    try {
      if (jsonData.containsKey("homeCustomList")) {
        val mac = jsonData.getString("device_mac")
        var device = DeviceUtil.getPhysicalDevice(mac)
        if (device.deviceType == DeviceType.WoBlindTilt.code) {
          val list = jsonData.getJSONArray("homeCustomList")
          // Numbers arrive as Double, so 3.0 becomes 3. Any cast or lookup error is logged and
          // swallowed by the catch.
          val intList = list.map { (it as Double).toInt() }
          device.toWoBlindTiltDevice().homeCustomList = intList
        }
      }
    } catch (e: Throwable) {
      Logger.d("doSomeThingWithUpdateDevice error ${e.message}")
    }
  }
}
