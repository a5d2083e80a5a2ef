/*
 * Completes a batched property write. On success it refreshes the device cache with the written
 * properties, and on failure it appends the error to errMsg. It then marks each property 1 or 0 in
 * uploadResult and resumes the waiting coroutine with that map.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.bean.DeviceProperty
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 写属性回调
 */
internal class WritePropertyListCallback(
    val operateType3PropList: ArrayList<DeviceProperty>,
    val errMsg: StringBuffer,
    val continuation: CancellableContinuation<Map<String, Int>>,
    val uploadResult: MutableMap<String, Int>
) : ((Boolean, String) -> Unit){
    override fun invoke(isSuccess: Boolean, errorMessage: String) {
        // 缓存更新
        if (isSuccess) {
            WoDeviceServiceCenter.deviceCacheManager.setPropertyList(operateType3PropList, false)
        } else {
            errMsg.append(";uploadPropertyChange 接口调用失败:$errorMessage")
        }

        operateType3PropList.forEach { deviceProperty ->
            uploadResult[deviceProperty.propertyId] = if (isSuccess) 1 else 0
        }
        continuation.resume(uploadResult)
    }
}
