/*
 * Requests strip color information through DeviceRepo and turns each entry of the body's result
 * array into a SceneColorLump for the caller's LiveData. A non-success status or any exception
 * publishes an empty list. Assigning with value needs the main thread.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.gson
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.repo.DeviceRepo

suspend fun getStripColorInfo(
    stripModeColorInfo: StripModeColorInfo,
    result: MutableLiveData<List<SceneColorLump>>,
){
    try {
        DeviceRepo.dealStripColorInfo(stripModeColorInfo).let {
            if (it.statusCode == BizStatus.success.code) {
                val colors: ArrayList<SceneColorLump> = ArrayList()
                val  jsonArray = (it.body as JSONObject).getJSONArray("result")
                for (i in 0..<jsonArray.size) {
                    val `object`: JSONObject = jsonArray.getJSONObject(i)
                    // Each fastjson object is written back to JSON text and decoded again by gson.
                    // A single entry that fails to decode aborts the whole list.
                    val scheduleBean: SceneColorLump = gson.fromJson(`object`.toString(), SceneColorLump::class.java )
                    colors.add(scheduleBean)
                }
                result.value = colors
            } else {
                result.value = emptyList()
            }
        }
    } catch (e: Exception) {
        Logger.e("获取用户Strip 颜色信息出错:" + e.message)
        e.printStackTrace()
        result.value = emptyList()
    }
}
