/*
 * Exposes the ceiling light's color preset and auto mode calls as suspend functions that forward
 * straight to CeilingRepoService and return its NetResponse unchanged. They add no retry or error
 * handling, so any exception from a call reaches the caller.
 */
package com.valvodor.device.impl.ceilinglight.repo

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.bulb.bean.CeilingAutoModeNetReq
import com.valvodor.device.impl.bulb.bean.CeilingHelpBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneNetReq
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoMode

object CeilingRepo {
    /**
     * NetWorkingManager builds the service on first use, and Kotlin's default synchronized lazy
     * makes concurrent first calls share one instance.
     */
    private val service: CeilingRepoService by lazy { NetWorkingManager.create(CeilingRepoService::class.java) }

    suspend fun saveCeilingColorPreset(netReq: CeilingSceneNetReq): NetResponse<Any> = service.saveCeilingColorPreset(netReq)

    suspend fun getCeilingColorPreset(netReq: CeilingSceneNetReq): NetResponse<CeilingHelpBean> = service.getCeilingColorPreset(netReq)

    suspend fun getCeilingAutoMode(netReq: CeilingAutoModeNetReq): NetResponse<HashMap<String, CeilingAutoMode>> = service.getCeilingAutoMode(netReq)

    suspend fun updateCeilingAutoMode(netQew: CeilingAutoModeNetReq): NetResponse<Any> = service.updateCeilingAutoMode(netQew)
}
