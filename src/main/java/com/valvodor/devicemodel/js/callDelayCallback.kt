package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function

//调用 延时任务执行结果 回调
//这个在 JS线程中运行
internal fun JSExecutor.callDelayCallback(callBack: V8Function, args: V8Array) {
    // Uses the default last argument, unlike callRepeatJobCallback, which passes false.
    this.jsEngine.v8FunctionCall(callBack, args)
}
