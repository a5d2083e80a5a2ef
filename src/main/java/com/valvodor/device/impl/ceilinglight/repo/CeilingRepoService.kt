/*
 * Declares the Retrofit endpoints for ceiling light presets and auto modes. All four POST to one
 * path, so the serialized request body alone tells the server which operation is wanted.
 */
package com.valvodor.device.impl.ceilinglight.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.bulb.bean.CeilingAutoModeNetReq
import com.valvodor.device.impl.bulb.bean.CeilingHelpBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneNetReq
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoMode
import retrofit2.http.Body
import retrofit2.http.POST

interface CeilingRepoService {

    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun saveCeilingColorPreset(@Body netQew: CeilingSceneNetReq): NetResponse<Any>

    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun getCeilingColorPreset(@Body netQew: CeilingSceneNetReq): NetResponse<CeilingHelpBean>

    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun getCeilingAutoMode(@Body netQew: CeilingAutoModeNetReq): NetResponse<HashMap<String, CeilingAutoMode>>

    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun updateCeilingAutoMode(@Body netQew: CeilingAutoModeNetReq): NetResponse<Any>
}
