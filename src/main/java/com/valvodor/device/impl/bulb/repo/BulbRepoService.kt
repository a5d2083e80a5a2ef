/*
 * Declares the Retrofit endpoints behind BulbRepo: list, create, update and delete timers for a
 * device, link and unlink a device group, and save or read color presets. Every call is a suspend
 * POST that sends its bean as the request body and decodes the reply into a NetResponse. The two
 * preset calls post to the same path and differ only in the response type they declare.
 */
package com.valvodor.device.impl.bulb.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.bulb.bean.BulbGetPresetHelpBean
import com.valvodor.device.impl.bulb.bean.BulbGroupRepo
import com.valvodor.device.impl.bulb.bean.BulbPresetColorNetReq
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleDeleteRepo
import com.valvodor.device.impl.bulb.bean.ScheduleRepo
import retrofit2.http.Body
import retrofit2.http.POST

interface BulbRepoService {
    /**
     * Under Retrofit's URL rules, a path with a leading slash replaces the base URL's path and
     * keeps only its host, so the four timer routes and the link route resolve from the server
     * root.
     */
    @POST("/developStage/timer/device/v1/getByDeviceID")
    suspend fun getBulbSchedule(@Body scheduleRepo: ScheduleRepo): NetResponse<List<BulbTimeBean>> //查询灯泡定时器列表

    @POST("/developStage/timer/device/v1/delete")
    suspend fun deleteBulbSchedule(@Body scheduleDeleteRepo: ScheduleDeleteRepo): NetResponse<Any> //删除灯泡定时器列表

    @POST("/developStage/timer/device/v1/update")
    suspend fun updateBulbSchedule(@Body bulbTimeBean: BulbTimeBean): NetResponse<Any>

    @POST("/developStage/timer/device/v1/create")
    suspend fun createTimeBean(@Body bulbTimeBean: BulbTimeBean): NetResponse<Any>

    @POST("/developStage/devicegroup/v1/device/linkage")
    suspend fun createBulbGroup(@Body bulbGroupRepo: BulbGroupRepo): NetResponse<Any>

    /**
     * Without a leading slash, Retrofit resolves this path and the two preset paths below it
     * against the base URL's full path.
     */
    @POST("developStage/devicegroup/v1/device/unlinkage")
    suspend fun disbandBulbGroup(@Body bulbGroupRepo: BulbGroupRepo): NetResponse<Any>

    //保存灯泡预设颜色
    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun saveBulbColorPreset(@Body netQew: BulbPresetColorNetReq): NetResponse<Any>

    //查询灯泡预设颜色
    @POST("developStage/devicestatus/v1/userExternal")
    suspend fun getBulbColorPreset(@Body netQew: BulbPresetColorNetReq): NetResponse<BulbGetPresetHelpBean>

}
