/*
 * Supplies widget screens with data as cold flows, which do their work only when collected.
 * loadDevices groups cloud-capable devices of the requested types by family. loadMeterStatus
 * fetches one meter's remote status and derives humidity metrics from it. Each flow emits at most
 * once.
 */
package com.valvodor.widget

import androidx.lifecycle.ViewModel

import com.valvodor.common.ext.toJson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.toMeterWidgetObject
import com.valvodor.space.dto.showName
import com.valvodor.space.repo.RoomRepo

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

class MeterWidgetViewModel : ViewModel() {
    private val repo by lazy { RemoteRepo() }
    /**
     * An empty family list gives one emission of an empty list, and a family with no matching
     * devices still appears with an empty widget list.
     */
    fun loadDevices(vararg deviceType: DeviceType): Flow<List<Pair<String, List<WidgetObject>>>> = flow {
        val familyList = RoomRepo.loadFamilyList()
        val familyWidgetList = familyList.map { family ->
            val physicalList = DeviceRepo.loadPhysicalsInFamily(
                family.groupID,
                *deviceType,
            )
            val widgetList = physicalList
                .filter { it.cloudServiceAble }
                .map {
                    it.toMeterWidgetObject()
                }
            Pair(family.showName, widgetList)
        }
        emit(familyWidgetList)
    }

    fun loadMeterStatus(mac: String, delay: Long = 0L): Flow<MeterGroupStatusVO> = flow {
        if (delay > 0L) {
            kotlinx.coroutines.delay(delay)
        }
        val simplifyMac = DeviceController.simplifyMac(mac)
        val bean = RemoteStatusBean(listOf(simplifyMac))
        val remoteStatus = repo.getRemoteStatus(bean)
        // If the business result is not a success, the flow completes without emitting anything.
        if (remoteStatus.isSuccessBiz()) {
            // Re-serialises the body to read the first entry of items; an absent or empty array
            // throws JSONException to the collector.
            val item = JSONObject(toJson(remoteStatus.body))
                .getJSONArray("items")
                .getJSONObject(0)
            val status = item.getJSONObject("status")
            // optString gives an empty string for a missing key, which fails the parses below and
            // selects the fallback branch.
            val temperatureCelsius = status.optString("temperature")
            val humi = status.optString("humidity")
            val lightLevel = status.optString("lightLevel")
            val temperature = temperatureCelsius.toFloatOrNull()
            // Truncated to a whole number, so "45.8" becomes 45.
            val humidity = humi.toFloatOrNull()?.toInt()

            if (temperature != null && humidity != null) {
                val absHumiValue = MeterUtil.getAbsHumiValue(
                    temperature,
                    humidity
                )
                val dptValue = MeterUtil.getDPTValue(temperature, humidity)
                val vpdValue = MeterUtil.getVPDValue(temperature, humidity)
                // Locale.ENGLISH keeps a dot as the decimal separator; for example, an
                // absHumiValue of 9.876 becomes "9.88".
                val meterGroupStatusVO = MeterGroupStatusVO(
                    temperatureCelsius,
                    humi,
                    String.format(Locale.ENGLISH, "%.2f", absHumiValue),
                    String.format(Locale.ENGLISH, "%.1f", dptValue),
                    String.format(Locale.ENGLISH, "%.2f", vpdValue),
                    lightLevel,
                )
                emit(meterGroupStatusVO)
            } else {
                // Only the raw strings and light are passed, so the other fields keep their
                // defaults.
                val meterGroupStatusVO = MeterGroupStatusVO(
                    temperatureCelsius,
                    humi,
                    light = lightLevel,
                )
                emit(meterGroupStatusVO)
            }
        }
    }
}
