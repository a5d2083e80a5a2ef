/*
 * Looks up kit information by MAC through DeviceRepo and posts the body on a business success, or
 * null otherwise.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.KitQueryResp

suspend fun queryKit(
    mac: String,
    data: MutableLiveData<KitQueryResp>
){
    try {
        // postValue lets this run off the main thread. Any Throwable, not only Exception, also
        // posts null.
        data.postValue(
            DeviceRepo.queryKit(mac).run {
                if (this.isSuccessBiz()) {
                    this.body
                } else {
                    null
                }
            }
        )
    } catch (_: Throwable) {
        data.postValue(null)
    }
}
