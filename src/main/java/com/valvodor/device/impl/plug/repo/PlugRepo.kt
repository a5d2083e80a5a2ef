/*
 * Single access point for the plug's server data. Each suspend call forwards the device request to
 * PlugService, which NetWorkingManager creates once, on first use.
 */
package com.valvodor.device.impl.plug.repo

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.plug.data.PlugDeviceRepo

/**
 * 物理插座服务端相关数据处理
 */
object PlugRepo {


    private val service : PlugService by lazy {
        NetWorkingManager.create(PlugService::class.java)
    }


    suspend fun getDeviceElecData(deviceRepo: PlugDeviceRepo) = service.plugElecData(deviceRepo)

    suspend fun getDeviceElecMonth(deviceRepo: PlugDeviceRepo) = service.plugMonthElec(deviceRepo)

}
