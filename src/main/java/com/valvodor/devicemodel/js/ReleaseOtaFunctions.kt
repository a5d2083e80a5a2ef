/*
 * Closes the progress, success and failure V8 function handles, in that order.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function

fun releaseOtaFunctions(
    progressFun: V8Function,
    success: V8Function,
    failure: V8Function,
) {
    progressFun.close()
    success.close()
    failure.close()
}
