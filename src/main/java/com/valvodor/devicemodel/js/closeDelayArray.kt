package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Array

//释放延时任务执行时的 参数 对象
internal fun closeDelayArray(jsArray: V8Array) {
    // Releases the V8 handle; the array must not be used afterwards.
    jsArray.close()
}
