package com.valvodor.common.net.wrapper

/**
 * 界面使用的请求结果：状态、数据、错误信息与错误码
 */
data class Resource<out T>(
    val status: Status,
    val data: T? = null,
    val message: String? = null,
    val code: Int? = null
) {
    companion object {
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(msg: String? = null, code: Int? = null, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, msg, code)

        fun <T> showLoading(msg: String? = null): Resource<T> =
            Resource(Status.LOADING_START, message = msg)

        fun <T> hideLoading(msg: String? = null): Resource<T> =
            Resource(Status.LOADING_END, message = msg)
    }
}
