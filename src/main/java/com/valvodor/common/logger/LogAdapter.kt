package com.valvodor.common.logger

/**
 * One output of Logger; Logger hands each line to every adapter whose isLoggable is true.
 */
interface LogAdapter {
    fun isLoggable(priority: Int, tag: String?): Boolean

    fun log(priority: Int, tag: String?, message: String, remark: String? = null)
}
