package com.valvodor.device.impl.kvs.usecase

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListReq
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListResp
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCase

/**
 * 巡航计划列表
 */
class KvsCruiseListCase : UseCase<KvsCruiseListReq, KvsCruiseListResp> {
    private val service: DeviceService by lazy { NetWorkingManager.create(DeviceService::class.java) }
    override suspend fun execute(input: KvsCruiseListReq): KvsCruiseListResp {
        val response = service.getCruiseList(input)
        if (!response.isSuccessBiz) {
            throw Exception(response.message)
        }
        return response.body
    }
}
