/*
 * A LogAdapter that accepts every priority and tag and passes each line to a FormatStrategy, which
 * is logcat by default.
 */
package com.valvodor.common.logger

open class AndroidLogAdapter(
    private val formatStrategy: FormatStrategy = SimpleFormatStrategy()
) : LogAdapter {

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String, remark: String?) {
        // The remark is appended after a space only when it is non-empty.
        formatStrategy.log(priority, tag, if (remark.isNullOrEmpty()) message else "$message $remark")
    }
}
