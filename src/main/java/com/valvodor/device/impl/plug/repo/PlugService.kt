/*
 * Retrofit interface for plug electricity data. Both calls POST the PlugDeviceRepo as the request
 * body and suspend until a NetResponse wrapping a DeviceDataRespondBean is returned.
 */
package com.valvodor.device.impl.plug.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.plug.data.DeviceDataRespondBean
import com.valvodor.device.impl.plug.data.PlugDeviceRepo

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 网络接口
 */
interface PlugService {

    @POST("/developStage/devicedata/v1/getdata")
    suspend fun plugElecData(@Body device : PlugDeviceRepo) : NetResponse<DeviceDataRespondBean>

    /**
     * Uses the same request and reply types as plugElecData, but posts to the monthly-data path.
     */
    @POST("/developStage/devicedata/v1/getmonthdata")
    suspend fun plugMonthElec(@Body device : PlugDeviceRepo) : NetResponse<DeviceDataRespondBean>

}
