/*
 * Coroutine exception handler that only prints an uncaught failure's stack trace, so coroutines
 * carrying it log errors instead of rethrowing them.
 */
package com.valvodor.devicemodel.js

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

//局部异常拦截
class JSExecutorExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
