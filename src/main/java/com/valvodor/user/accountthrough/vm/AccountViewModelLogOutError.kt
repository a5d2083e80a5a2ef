/*
 * Writes an info log line with the message of a failed sign-out request.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.common.logger.Logger

/**
 * 退出时接口请求异常对应的log日志
 */
internal fun logSignOutError(throwable: Throwable) {
    Logger.i("退出登录-->signOut--->异常message-->${throwable.message}")
}
