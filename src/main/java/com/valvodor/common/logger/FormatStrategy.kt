/*
 * The final output step used by AndroidLogAdapter, given the priority, the tag and the finished
 * message.
 */
package com.valvodor.common.logger

interface FormatStrategy {
    fun log(priority: Int, tag: String?, message: String)
}
