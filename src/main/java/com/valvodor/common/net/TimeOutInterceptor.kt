/*
 * Lets a single request override the client's connect, read and write timeouts through request
 * headers that hold milliseconds. intercept reads the three headers and keeps the chain's current
 * value wherever a header is absent or blank. It then proceeds on a chain adjusted with those
 * values.
 */
package com.valvodor.common.net

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class TimeOutInterceptor : Interceptor {

	/**
	 * These are header names a caller sets on a request; only the three timeout keys are read
	 * here.
	 */
	companion object {
		const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
		const val READ_TIMEOUT = "READ_TIMEOUT"
		const val WRITE_TIMEOUT = "WRITE_TIMEOUT"

		const val REQUEST_ID = "requestID"

		const val TERMINAL_ID = "terminalID"
		const val APP_VERSION = "appVersion"
		const val VERSION_FLAG = "versionFlag"
	}

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()

		val originConnectTimeout = chain.connectTimeoutMillis()
		val originReadTimeout = chain.readTimeoutMillis()
		val originWriteTimeout = chain.writeTimeoutMillis()

		val connectNew = request.header(CONNECT_TIMEOUT)
		val readNew = request.header(READ_TIMEOUT)
		val writeNew = request.header(WRITE_TIMEOUT)

		// A value such as "60000" gives a 60-second timeout for this call only; a non-numeric
		// value makes toInt throw NumberFormatException.
		val connectTimeout =
			if (connectNew.isNullOrBlank()) originConnectTimeout else connectNew.toInt()
		val readTimeout = if (readNew.isNullOrBlank()) originReadTimeout else readNew.toInt()
		val writeTimeout = if (writeNew.isNullOrBlank()) originWriteTimeout else writeNew.toInt()

		return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
			.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
			.withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
			.proceed(request)
	}
}
