/*
 * Retrofit asks get about each service method. This factory answers only for
 * Call<NetResponse<...>> and wraps that call in CatchingCall. CatchingCall forwards everything to
 * the real call but rewrites failures as successful Responses, through the callback in enqueue and
 * through the return value in execute.
 */
package com.valvodor.common.net

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * For calls whose body is a NetResponse, a network failure or an HTTP error without a readable
 * body is turned into a NetResponse carrying the HTTP code (or -1) and the error message, so a
 * suspend service call returns instead of throwing. Other calls are left to Retrofit's defaults.
 */
class CatchingCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory. Suspend methods are looked
        // up as Call<T>, so they match here too.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        // Reads T from Call<T>, resolving a wildcard to its bound. The converter then parses the
        // body as this type.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetResponse::class.java) {
            return null
        }
        return object : CallAdapter<NetResponse<Any?>, Call<NetResponse<Any?>>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<NetResponse<Any?>>): Call<NetResponse<Any?>> = CatchingCall(call)
        }
    }

    private class CatchingCall(private val delegate: Call<NetResponse<Any?>>) : Call<NetResponse<Any?>> {

        override fun enqueue(callback: Callback<NetResponse<Any?>>) {
            delegate.enqueue(object : Callback<NetResponse<Any?>> {
                override fun onResponse(call: Call<NetResponse<Any?>>, response: Response<NetResponse<Any?>>) {
                    val body = response.body()
                    // Example: an HTTP 404, or a 200 with a null body, becomes a successful
                    // Response whose body is NetResponse(code, status message).
                    if (response.isSuccessful && body != null) {
                        // Passing this@CatchingCall rather than the delegate keeps the wrapper as
                        // the call the caller sees.
                        callback.onResponse(this@CatchingCall, response)
                    } else {
                        callback.onResponse(
                            this@CatchingCall,
                            Response.success(NetResponse(response.code(), response.message()))
                        )
                    }
                }

                override fun onFailure(call: Call<NetResponse<Any?>>, t: Throwable) {
                    Logger.e("OkHttp", "request failed: ${call.request().url} $t")
                    // IOException covers timeouts and lost connections, and any RuntimeException
                    // is converted the same way to code -1. Any other Throwable, such as an Error,
                    // goes to onFailure, so the caller throws.
                    if (t is IOException || t is RuntimeException) {
                        callback.onResponse(
                            this@CatchingCall,
                            Response.success(NetResponse(-1, t.message ?: t.toString()))
                        )
                    } else {
                        callback.onFailure(this@CatchingCall, t)
                    }
                }
            })
        }

        /**
         * Unlike enqueue, only IOException is caught here; a RuntimeException from the delegate
         * propagates.
         */
        override fun execute(): Response<NetResponse<Any?>> = try {
            val response = delegate.execute()
            if (response.isSuccessful && response.body() != null) {
                response
            } else {
                Response.success(NetResponse(response.code(), response.message()))
            }
        } catch (e: IOException) {
            Response.success(NetResponse(-1, e.message ?: e.toString()))
        }

        /**
         * Clones stay wrapped, so a retried call keeps the same failure handling.
         */
        override fun clone(): Call<NetResponse<Any?>> = CatchingCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
