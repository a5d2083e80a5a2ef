/*
 * Fetches all events for the given request through a DeviceService built by NetWorkingManager. It
 * returns the response body, or throws an Exception carrying the response message when the
 * business result is not successful.
 */
package com.valvodor.device.impl.kvs.usecase

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCase

class KvsSdEventCase: UseCase<KvsEventReq,Camera2kEventResp> {
    private val service: DeviceService by lazy { NetWorkingManager.create(DeviceService::class.java) }
    override suspend fun execute(eventReq: KvsEventReq): Camera2kEventResp {
        val response = service.getAllEvent(eventReq)
        if (!response.isSuccessBiz){
            throw Exception(response.message)
        }
        return  response.body
    }
}
