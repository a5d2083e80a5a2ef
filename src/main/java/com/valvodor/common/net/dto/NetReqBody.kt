package com.valvodor.common.net.dto

/**
 * 云端接口统一请求体
 */
data class NetReqBody<T>(val body: T)
