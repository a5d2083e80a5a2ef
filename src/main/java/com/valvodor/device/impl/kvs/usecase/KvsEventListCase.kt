package com.valvodor.device.impl.kvs.usecase

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCase

/**
 * 云存储里的事件列表
 */
class KvsEventListCase : UseCase<KvsEventReq, Camera2kEventResp> {
    private val service: DeviceService by lazy { NetWorkingManager.create(DeviceService::class.java) }
    override suspend fun execute(input: KvsEventReq): Camera2kEventResp {
        val response = service.queryEventCloud(input)
        if (!response.isSuccessBiz) {
            throw Exception(response.message)
        }
        return response.body
    }
}
