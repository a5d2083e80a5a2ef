/*
 * Executes HTTP requests described by a JS-side JSONObject and returns the result as a JSONObject.
 * buildRequestConfig parses the input into a RequestConfig, networkRequest dispatches it to
 * JSNetworkService by method, and buildSuccessResponse shapes the reply; any exception becomes an
 * error object instead of propagating.
 */
package com.valvodor.devicemodel.js

import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IAppService

import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Response

class JSNetworkBridge {

    private val service = NetWorkingManager.create(JSNetworkService::class.java)

    suspend fun networkRequest(data: JSONObject): JSONObject {
        Logger.d("JSNetworkBridge--fetch--$data")
        return runCatching {
            val config = buildRequestConfig(data)

            // Method names match case-sensitively, so "get" falls to the else branch and yields
            // the error object.
            val response = when (config.method) {
                "GET" -> service.get(config.url, config.domain, config.headers)
                "POST" -> service.post(config.url, config.domain, config.headers, config.data)
                "PUT" -> service.put(config.url, config.domain, config.headers, config.data)
                "DELETE" -> service.delete(config.url, config.domain, config.headers)
                else -> throw Exception("networkRequest method is not support:${config.method}")
            }

            buildSuccessResponse(response)
        }.getOrElse { e ->
            e.printStackTrace()
            // Failure shape: code and statusCode are -1 and msg is the exception message; this
            // also covers a missing url or method, since getString throws for absent keys.
            JSONObject().apply {
                put("code", -1)
                put("statusCode", -1)
                put("msg", e.message)
            }
        }
    }

    private fun buildRequestConfig(data: JSONObject): RequestConfig {
        val url = data.getString("url")
        val method = data.getString("method")
        val requestId = data.optString("requestId")
        val headers = data.optJSONObject("headers")
        val requestData: Any? = data.opt("data")
        // Maps the JS module name to the server domain
        val domain = when {
            // An absent or unrecognised moduleName yields an empty domain, which is still sent as
            // the Domain-Name header.
            data.has("moduleName") -> {
                when (data.getString("moduleName")) {
                    "userGroup" -> "userGroup"
                    "Scene" -> "scene"
                    "homePage" -> "userCore"
                    "IAP" -> "payServer"
                    "command" -> "command"
                    else -> ""
                }
            }
            else -> ""
        }

        // Guarantees a leading slash, e.g. "device/list" becomes "/device/list" while
        // "/device/list" stays unchanged.
        val finalUrl = if (url.startsWith("/")) url else "/$url"

        // 构建请求头
        val headerMap = hashMapOf<String, String>().apply {
            headers?.keys()?.forEach { key ->
                put(key, headers.getString(key))
            }

            // 添加超时设置
            if (data.has("timeout")) {
                // The timeout travels as a header string, e.g. 5000 becomes "5000"; a non-numeric
                // value makes getInt throw, giving the failure object.
                put("CONNECT_TIMEOUT", data.getInt("timeout").toString())
            }

            // 添加通用头
            put("appVersion", checkNotNull(IAppService.getInstance()).versionNameToHttp())
            put("versionFlag", checkNotNull(IAppService.getInstance()).versionName())

            if (!requestId.isNullOrEmpty()) {
                put("requestID", requestId)
            }

            // RequestID is always set, to the caller's requestId when non-empty or else a fresh
            // UUID, while requestID above appears only for a caller-supplied id.
            put("RequestID", if (requestId.isNullOrEmpty()) UUID.randomUUID().toString() else requestId)
            put("UserID", UserUtil.getUserId())
            put("terminalID", PhoneUtils.getUniqueID())
        }

        val requestBody = requestData.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        return RequestConfig(finalUrl, domain, method, headerMap, requestBody)
    }

    private fun buildSuccessResponse(response: Response<NetResponse<Any>>): JSONObject {
        // The payload is serialized with toJson and re-parsed; this is a JSONObject only when that
        // text is a JSON object, otherwise null.
        val responseData = response.body()?.body?.let { toJson(it) }?.run {
            runCatching { JSONObject(this) }.getOrNull()
        }

        return JSONObject().apply {
            if (responseData != null) {
                put("data", responseData)
            } else {
                // Fallback for arrays, primitives or unparsable payloads: the raw value is stored
                // as is.
                response.body()?.body?.let { put("data", it) }
            }
            put("httpCode", response.code())
            // statusCode is omitted when Retrofit parsed no body, as for an error response, while
            // httpCode is always set.
            response.body()?.let {
                put("statusCode", it.statusCode)
            }
            put("msg", response.body()?.message)
        }
    }
}
