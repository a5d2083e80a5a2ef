package com.valvodor.common.net

import com.valvodor.common.util.PhoneUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers that are the same on every request: the terminal id of this phone.
 */
class StaticHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(TimeOutInterceptor.TERMINAL_ID) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(TimeOutInterceptor.TERMINAL_ID, PhoneUtils.getUniqueID())
                .build()
        )
    }
}
