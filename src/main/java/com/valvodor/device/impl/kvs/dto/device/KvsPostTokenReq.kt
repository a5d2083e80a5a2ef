/*
 * Three read-only strings; unlike KvsMonthReq, the timezone here is offset text rather than an
 * Int.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsPostTokenReq(
    val token: String, // AWS集群token
    val groupID: String, // kvs集群唯一标识
    val timezone: String // 时区偏移值，如：+08:00、-05:30、Z（UTC+00:00）等
)
