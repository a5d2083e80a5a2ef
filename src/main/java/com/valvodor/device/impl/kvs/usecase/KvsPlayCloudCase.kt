package com.valvodor.device.impl.kvs.usecase

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsPlayCloudReq
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCase

/**
 * 按事件id取云录像的播放地址
 */
class KvsPlayCloudCase : UseCase<KvsPlayCloudReq, KvsCloudResp> {
    private val service: DeviceService by lazy { NetWorkingManager.create(DeviceService::class.java) }
    override suspend fun execute(input: KvsPlayCloudReq): KvsCloudResp {
        val response = service.playCloud(input)
        if (!response.isSuccessBiz) {
            throw Exception(response.message)
        }
        return response.body
    }
}
