/*
 * Holds one parsed JS request as passed to JSNetworkService.
 */
package com.valvodor.devicemodel.js

import okhttp3.RequestBody

data class RequestConfig(
    val url: String,
    val domain: String,
    val method: String,
    val headers: Map<String, String>,
    val data: RequestBody
)
