/*
 * Runs a repeat job's JS callback with its arguments on the JS thread.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function

//这个在 JS线程中运行
internal fun JSExecutor.callRepeatJobCallback(callBack: V8Function, args: V8Array) {
    this.jsEngine.v8FunctionCall(callBack, args, false)
}
