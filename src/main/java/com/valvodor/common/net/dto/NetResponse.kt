package com.valvodor.common.net.dto

import com.valvodor.common.net.BizStatus

/**
 * 云端接口统一返回体
 */
data class NetResponse<T>(
    val statusCode: Int = 0,
    val message: String = "",
    @Suppress("UNCHECKED_CAST") val body: T = null as T
) {
    /** 业务成功 */
    fun isSuccessBiz(): Boolean = statusCode == BizStatus.success.code

    @get:JvmName("isSuccessBizValue")
    val isSuccessBiz: Boolean get() = isSuccessBiz()
}
