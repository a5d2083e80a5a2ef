/*
 * Adds common headers to each OkHttp request that passes through it, and turns any exception from
 * the rest of the chain into a synthetic 408 response. The authorization header comes from
 * TokenManager unless the request already carries mileBexTK. The device uuid is added only for
 * URLs under the configured userCore endpoint. Every request also gets a fresh random requestID
 * and two app-version headers taken from IAppService.
 */
package com.valvodor.user.utils

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.PhoneUtils
import com.valvodor.connector.service.IAppService
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CommonHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val mileBexTK = request.header("mileBexTK")
        val urlKey = request.url.toString()

        // A caller that already set mileBexTK keeps it and gets no authorization header. A null
        // or empty value means the stored token is added.
        val isNeedAddToken = ((mileBexTK == null) || mileBexTK.isEmpty())

        val newBuilder = request.newBuilder()

        if (isNeedAddToken) {
            // addHeader appends rather than replaces, so any authorization value already on the
            // request stays alongside this one.
            newBuilder.addHeader("authorization", TokenManager.getToken())
        }

        // requests to the userCore endpoint carry the device uuid
        if (urlKey.startsWith(MileBexConfig.instance.endPoint["userCore"]!!)) {
            newBuilder.addHeader("uuid", PhoneUtils.getUniqueID())
        }

        newBuilder.addHeader("requestID", UUID.randomUUID().toString())
        newBuilder.addHeader("appVersion", IAppService.instance!!.versionNameToHttp())
        newBuilder.addHeader("versionFlag", IAppService.instance!!.versionName())

        val newRequest = newBuilder.build()
        val newResponse: Response = try {
            chain.proceed(newRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("OkHttp", "NetWorkingManager catch message=" + e.message)
            Response.Builder()
                .request(newRequest)
                .body("".toResponseBody())
                .code(408)
                .protocol(Protocol.HTTP_1_1)
                .message("network error")
                .build()
        }
        return newResponse
    }
}
