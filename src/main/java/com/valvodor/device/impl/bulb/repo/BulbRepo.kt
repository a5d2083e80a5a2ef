/*
 * Gives the bulb screens one suspend entry point for timer schedules, bulb groups and color
 * presets. Each function forwards its request bean unchanged to the matching BulbRepoService call
 * and returns that call's NetResponse as is, so failures and error codes reach the caller exactly
 * as the service reports them. Callers must run these functions from a coroutine.
 */
package com.valvodor.device.impl.bulb.repo

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.bulb.bean.BulbGetPresetHelpBean
import com.valvodor.device.impl.bulb.bean.BulbGroupRepo
import com.valvodor.device.impl.bulb.bean.BulbPresetColorNetReq
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.bean.ScheduleDeleteRepo
import com.valvodor.device.impl.bulb.bean.ScheduleRepo

object BulbRepo {
    /**
     * Built by NetWorkingManager the first time any function here runs, then reused by every later
     * call.
     */
    private val service by lazy { NetWorkingManager.create(BulbRepoService::class.java) }
    suspend fun getScheduleList(scheduleRepo: ScheduleRepo) = service.getBulbSchedule(scheduleRepo)
    suspend fun deleteSchedule(scheduleDeleteRepo: ScheduleDeleteRepo): NetResponse<Any> = service.deleteBulbSchedule(scheduleDeleteRepo)
    suspend fun updateSchedule(bulbTimeBean: BulbTimeBean): NetResponse<Any> = service.updateBulbSchedule(bulbTimeBean)
    suspend fun createSchedule(bulbTimeBean: BulbTimeBean): NetResponse<Any> = service.createTimeBean(bulbTimeBean)
    suspend fun createBulbGroup(bulbGroupRepo: BulbGroupRepo): NetResponse<Any> = service.createBulbGroup(bulbGroupRepo)

    suspend fun disbandBulbGroup(bulbGroupRepo: BulbGroupRepo): NetResponse<Any> = service.disbandBulbGroup(bulbGroupRepo)
    suspend fun saveBulbColorPreset(netReq: BulbPresetColorNetReq) =
        service.saveBulbColorPreset(netReq)

    suspend fun getBulbColorPreset(netReq: BulbPresetColorNetReq) =
        service.getBulbColorPreset(netReq)

    /**
     * Sends the same request as getBulbColorPreset but states its return type explicitly.
     */
    suspend fun getBulbColorList(netReq: BulbPresetColorNetReq): NetResponse<BulbGetPresetHelpBean> {
        return service.getBulbColorPreset(netReq)
    }
}
