/*
 * Turns a robot vacuum's cached properties, looked up by id ("1010" work status, "1013" task type,
 * "1053" clean settings, "1032" task info), into display text, yes/no status checks and a settings
 * bean. It can also open the React Native control page and send property changes over HTTP.
 * Methods that take a device id read DeviceCacheManager, then hand the raw value to a code-based
 * check, so callers that already hold a code can skip the cache. The companion functions read the
 * cache the same way without needing an instance.
 */
package com.valvodor.device.impl.sweeper.utils

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.sweeper.data.CleanModeBean
import com.valvodor.device.impl.sweeper.dto.toWoSweeperDevice
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.util.navigateToRN
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DevicePropertySetReq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SweeperUtil {


    /**
     * Created on the first setPropertyByHttp call, then reused by that instance.
     */
    private val service by lazy { NetWorkingManager.create(DeviceService::class.java) }

    /**
     * Work status codes (property 1010) that count as cleaning
     */
    private val workingStatus = arrayOf(4, 5, 6, 7, 8, 9, 10, 12, 14, 15, 16, 17, 18, 19, 24, 26, 27, 28, 29, 30)

    /**
     * Task type codes (property 1013) that count as a running task
     */
    private val workingType = arrayOf(1, 2, 3, 4, 13)


    /**
     * Maps a work status code to a label. Some codes share text: 14 and 26 give the same label, 29
     * and 30 do too, and 11 and 32 both read as pause. Any unlisted code, such as 31, falls to
     * else and shows the same text as 0.
     */
    fun getDesText(device: IDevice, workStatus: Int): String {
        return when (workStatus) {
            0 -> resIdToString(R.string.vacuum_status_in_trouble)
            1 -> resIdToString(R.string.work_status_standby)
            2 -> resIdToString(R.string.work_status_charging)
            3 -> resIdToString(R.string.work_status_charge_done)
            4 -> resIdToString(R.string.work_status_launching)
            5 -> resIdToString(R.string.work_status_wetting)
            6 -> resIdToString(R.string.work_status_exploring)
            7 -> resIdToString(R.string.work_status_relocating)
            8 -> resIdToString(R.string.work_status_sweeping_mopping)
            9 -> resIdToString(R.string.work_status_sweeping)
            10 -> resIdToString(R.string.work_status_mopping)
            11 -> resIdToString(R.string.work_status_pause)
            12 -> resIdToString(R.string.work_status_escaping_trap)
            13 -> resIdToString(R.string.work_status_fault)
            14 -> resIdToString(R.string.work_status_go_to_water_station)
            15 -> resIdToString(R.string.work_status_backing_to_charge)
            16 -> resIdToString(R.string.work_status_deeply_washing)
            17 -> resIdToString(R.string.work_status_collecting_sewage)
            18 -> resIdToString(R.string.work_status_filling_water)
            19 -> resIdToString(R.string.work_status_collecting_dust)
            20 -> resIdToString(R.string.work_status_drying)
            21 -> resIdToString(R.string.work_status_sleeping)
            22 -> resIdToString(R.string.work_status_configuration)
            23 -> resIdToString(R.string.work_status_remote_control)
            24 -> resIdToString(R.string.work_status_backing_base)
            25 -> resIdToString(R.string.work_status_backing_shut_down)
            26 -> resIdToString(R.string.work_status_go_to_water_station)
            27 -> resIdToString(R.string.work_status_flushing_strainer)
            28 -> resIdToString(R.string.more_set_humidifier_set_mark)
            29 -> resIdToString(R.string.more_set_humidifier_add_water)
            30 -> resIdToString(R.string.more_set_humidifier_add_water)
            32 -> resIdToString(R.string.work_status_pause)
            else -> resIdToString(R.string.vacuum_status_in_trouble)
        }
    }

    /**
     * Navigation runs in a new Main-dispatcher coroutine, so this returns before the page opens;
     * the device is converted to the sweeper form to build the page's properties.
     */
    fun goToControlPage(context: Context, device: IDevice) {
        CoroutineScope(Dispatchers.Main).launch {
            ARouterUtil.navigateToRN(
                context, "Sweeper", "HomePage", device.toWoSweeperDevice().generateReactProperty()
            )
        }
    }




    fun isCleaning(deviceId: String): Boolean {
        // A missing property gives null, which isCleaningByCode treats as not cleaning; a non-null
        // value that is not an Int makes this cast throw.
        val statusCode = DeviceCacheManager.getProperty(deviceId, "1010")?.value as Int?
        return isCleaningByCode(statusCode)
    }

    fun isCleaningByCode(statusCode: Int?): Boolean {
        // Null never matches an array entry, so it gives false. For example, 15 (backing to
        // charge) counts as cleaning, while 11 (pause) does not.
        return statusCode in workingStatus
    }

    fun isPause(deviceId: String): Boolean {
        val statusCode = DeviceCacheManager.getProperty(deviceId, "1010")?.value as Int?
        return isPauseByCode(statusCode)
    }

    fun isPauseByCode(statusCode: Int?): Boolean {
        // Fault (13) is grouped with pause (11) here; 32, which is also labelled pause, is not.
        return statusCode == 11 || statusCode == 13
    }

    fun isGoCharging(statusCode: Int): Boolean {
        return statusCode == 15
    }

    fun isTaskWorking(deviceId: String): Boolean {
        // A missing task type reads as 0, which is not in workingType, so the result is false.
        val taskType = getTaskType(deviceId)
        return taskType in workingType
    }

    companion object {
        const val MODE_SWEEP = "sweep"
        const val MODE_MOP = "mop"
        const val MODE_SWEEP_MOP = "sweep_mop"

        fun getCleanParam(deviceId: String): CleanModeBean {
            // The safe cast gives null for a missing or non-map value, so every field below falls
            // back to its default.
            val cleanParamValue =
                DeviceCacheManager.getProperty(deviceId, "1053")?.value as? Map<*, *>
            val type = cleanParamValue?.let { it["type"] as? String } ?: MODE_SWEEP
            // Only a boxed Int passes `as? Int`; a Long or Double stored here also falls back to
            // 1.
            val level = cleanParamValue?.let { it["fan_level"] as? Int } ?: 1
            val levelMop = cleanParamValue?.let { it["water_level"] as? Int } ?: 1
            val times = cleanParamValue?.let { it["times"] as? Int } ?: 1
            return CleanModeBean(type, level, levelMop, times)
        }

        fun getTaskType(deviceId: String): Int {
            val taskType = DeviceCacheManager.getProperty(deviceId, "1013")?.value as? Int ?: 0
            return taskType
        }

        fun getTaskInfo(deviceId: String): Map<String, Any> {
            val taskInfo =
                DeviceCacheManager.getProperty(deviceId, "1032")?.value as? Map<String, Any> ?: emptyMap()
            return taskInfo
        }
    }

    suspend fun setPropertyByHttp(deviceId: String, properties: Map<String, Any>): NetResponse<Any> {
        val devicePropertySetReq = DevicePropertySetReq(deviceId, properties)
        // Sends the properties to the server and returns the response unchanged;
        // DeviceCacheManager is not updated here.
        val result = service.shadowSet(devicePropertySetReq)
        return result
    }

}
