package com.valvodor.common.net

/**
 * 界面请求结果：成功、业务失败、网络失败
 */
sealed class ViewResult<out T> {
    data class Success<T>(val data: T?) : ViewResult<T>()

    data class Failure(val errorCode: Int, val errorMsg: String?) : ViewResult<Nothing>() {
        val msg: String?
            get() = errorMsg
    }

    data class NetFailure(val errorCode: Int, val msg: String?) : ViewResult<Nothing>()
}
