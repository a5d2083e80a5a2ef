/*
 * getContentIfNotHandled returns the value once, then null on every later call. peekContent always
 * returns the value and never changes the flag.
 */
package com.valvodor.common.util

/**
 * LiveData 的一次性事件：内容只交给第一个处理者
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
