package com.valvodor.common.logger

/**
 * Writes every line to the daily .log file of FileLogger, which must be initialised first.
 */
open class FileLogAdapter : LogAdapter {

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String, remark: String?) {
        FileLogger.getInstance().log(
            tag ?: Logger.DEFAULT_TAG,
            if (remark.isNullOrEmpty()) message else "$message $remark"
        )
    }
}
