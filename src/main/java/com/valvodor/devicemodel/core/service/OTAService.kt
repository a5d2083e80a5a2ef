/*
 * Retrofit suspend endpoints for vacuum over-the-air upgrades: one reads upgrade progress and one
 * starts an upgrade, both POSTing a JSON body.
 */
package com.valvodor.devicemodel.core.service

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.devicemodel.core.bean.VacuumUpgradeProgress
import com.valvodor.devicemodel.core.bean.VacuumUpgradeReq

import retrofit2.http.Body
import retrofit2.http.POST

interface OTAService {
    @POST("/developStage/sweeper360/v1/ota/getProgress")
    suspend fun getVacuumUpgradeProgress(@Body param: VacuumBaseReq): NetResponse<VacuumUpgradeProgress>

    /**
     * The payload type is Any, so no typed result is read.
     */
    @POST("/developStage/sweeper360/v1/ota/beginUpgrade")
    suspend fun upgradeVacuum(@Body param: VacuumUpgradeReq): NetResponse<Any>
}
