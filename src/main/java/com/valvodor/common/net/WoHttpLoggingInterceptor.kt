package com.valvodor.common.net

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and response through the given logger, in as much detail as the level says.
 */
class WoHttpLoggingInterceptor(private val logger: (tag: String, message: String) -> Unit) :
    Interceptor {

    enum class Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    @Volatile
    private var level = Level.NONE

    fun level(level: Level): WoHttpLoggingInterceptor {
        this.level = level
        return this
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = this.level
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        val sb = StringBuilder("--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) {
            request.headers.forEach { sb.append("\n${it.first}: ${it.second}") }
        }
        val requestBody = request.body
        if (level == Level.BODY && requestBody != null && !requestBody.isOneShot()) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            sb.append("\n").append(buffer.readString(requestBody.contentType()?.charset() ?: UTF8))
        }
        logger(TAG, sb.toString())

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger(TAG, "<-- HTTP FAILED: $e ${request.url}")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        val rb = StringBuilder("<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms)")
        if (level >= Level.HEADERS) {
            response.headers.forEach { rb.append("\n${it.first}: ${it.second}") }
        }
        if (level == Level.BODY) {
            // peekBody leaves the body readable for the caller.
            rb.append("\n").append(response.peekBody(MAX_BODY).string())
        }
        logger(TAG, rb.toString())
        return response
    }

    companion object {
        private const val TAG = "OkHttp"
        private const val MAX_BODY = 1024L * 1024L
        private val UTF8: Charset = Charsets.UTF_8
    }
}
