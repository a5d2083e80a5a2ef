/*
 * Holds one HTTP request's url, domain, method, headers and OkHttp body.
 */
package com.valvodor.rn.nativeModule

import okhttp3.RequestBody

data class RequestConfig(
    val url: String,
    val domain: String,
    val method: String,
    val headers: Map<String, String>,
    val data: RequestBody,
)
