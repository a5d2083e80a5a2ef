/*
 * Closes a repeat job's argument array and callback, releasing both V8 handles.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function

//释放任务执行的 js 资源
internal fun closeRepeatJobResources(callParams: V8Array, callBack: V8Function) {
    callParams.close()
    callBack.close()
}
