package com.valvodor.common.net.dto

/**
 * 业务失败时携带状态码的异常
 */
class NetExpandException(val statusCode: Int, message: String? = null) :
    RuntimeException(message ?: "statusCode=$statusCode")
