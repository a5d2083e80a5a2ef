/*
 * Drives the light-sensitive settings screen of a blind tilt device. It reads the device's basic
 * and light-sensitive info, syncs the light source, builds hourly candle chart entries and reads
 * the stored actions. It also saves the edited actions back and deletes actions. Each public call
 * runs on the IO dispatcher, turns loading on first and off last, and puts any failure into
 * State.error rather than rethrowing. deleteAction works from state.lightActionList, so the list
 * must first be loaded by loadData.
 */
package com.valvodor.device.impl.blindtilt.vm

import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.github.mikephil.charting.data.CandleEntry
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightBasicInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataSource
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltClearLightSensitiveActionCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadBasicInfoCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveActionCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveBasicCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveDataCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadLightSensitiveSourceCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveLightSensitiveCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveLightSensitiveSourceCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlindTiltSensitiveViewModel : BaseViewModel<BlindTiltSensitiveViewModel.State>() {

    /**
     * These read cases are kept for the view model's lifetime and reused; the clear and save cases
     * are created anew on each call.
     */
    private val readSensitiveCase = BlindTiltReadLightSensitiveBasicCase()
    private val readActionCase = BlindTiltReadLightSensitiveActionCase()
    private val readSourceCase = BlindTiltReadLightSensitiveSourceCase()
    private val readDataCase = BlindTiltReadLightSensitiveDataCase()

    /**
     * lightDataList holds one candle per reading, with x as the hour offset from the first
     * reading.
     */
    data class State(
        val lightActionList: List<BlindTiltLightActionInfo> = listOf(),
        val lightDataList: List<CandleEntry> = listOf(),
        val loading: Boolean = false,
        val error: UseCaseError? = null,
    )

    /**
     * 获取dataSource的名字
     */
    fun getDataSourceName(device: IDevice): String {
        // Stays empty unless the device is a solar plugin.
        var sourceTypeName = ""
        val woDevice = device.toWoBlindTiltDevice()
        if (woDevice.isSolarPlugin) {
            val solar = context.getString(R.string.text_curtain_solar_sub)
            sourceTypeName = String.format(solar, device.devName)
        }
        return sourceTypeName
    }

    fun loadData(device: IDevice, range: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            postState { it.copy(loading = true) }
            try {
                // Its return value is not used, but it runs before the light-sensitive read. If
                // any step throws, the later steps are skipped, while state already posted by
                // earlier steps remains.
                BlindTiltReadBasicInfoCase().execute(DeviceParams(device))
                val basicInfo = readSensitiveCase.execute(DeviceParams(device))
                // The source is synced before the readings and actions are loaded.
                parseSource(device, basicInfo)
                loadLightData(device, range)
                loadAction(basicInfo, device)

            } catch (e: Throwable) {
                postState { it.copy(error = e.toUseCaseError()) }
            }
            postState { it.copy(loading = false) }
        }
    }

    /**
     * 解析设备的数据源
     */
    private suspend fun parseSource(device: IDevice, basicInfo: BlindTiltLightBasicInfo) {
        val woDevice = device.toWoBlindTiltDevice()
        var sourceTypeName = ""
        if (woDevice.isSolarPlugin) {
            val solar = context.getString(R.string.text_curtain_solar_sub)
            sourceTypeName = String.format(solar, device.devName)
            // For a solar plugin whose sourceType is not 1, this writes source type 1 named after
            // the device. saveSource swallows its own errors, so a failure here does not stop
            // loadData.
            if (basicInfo.sourceType != 1) {
                val source = BlindTiltLightDataSource(0, 1, sourceTypeName)
                saveSource(device, source)
            }
        }

        //同步source到主设备的v3 json中
        val dvJson = JSONObject()
        // The JSON is built and sent for every device; for a device that is not a solar plugin,
        // hasPannel is false.
        dvJson["device_mac"] = DeviceController.simplifyMac(device.uniqueId(), true)
        val deviceDetail = JSONObject()
        deviceDetail["hasPannel"] = woDevice.isSolarPlugin
        // Unix time in whole seconds.
        deviceDetail["pannelTimestamp"] = System.currentTimeMillis() / 1000
        deviceDetail["device_type"] = device.devType
        dvJson["device_detail"] = deviceDetail
        val jsonArray = JSONArray()
        jsonArray.add(dvJson)
        DeviceRepo.updateDeviceV3Json(jsonArray)
    }

    private suspend fun loadLightData(device: IDevice, range: Int) {
        val dataList = mutableListOf<BlindTiltLightDataInfo>()
        // Reads pages 0 and 1 with the same range and a count of 1, and joins the results in
        // order.
        for (index in 0..1) {
            dataList.addAll(
                readDataCase.execute(
                    BlindTiltReadLightSensitiveDataCase.Params(
                        range, index, 1, device
                    )
                )
            )
        }
        // X values are the hours counted from the first reading and wrap past midnight. For
        // example, firstHour 22 and hour 3 give (3-22+24)%24 = 5. An empty result gives no
        // entries.
        val firstHour = dataList.firstOrNull()?.hour ?: 0
        val chartData = ArrayList<CandleEntry>(dataList.size)
        dataList.forEach {
            Logger.d("TAG=========", "时间：${(it.hour - firstHour + 24) % 24}    最大值:${it.max}   最小值:${it.min}")
            chartData.add(
                if (it.max == it.min && it.max == 0) {
                    CandleEntry(((it.hour - firstHour + 24) % 24).toFloat(), 1.0f, 1.0f, 1.0f, 1.0f)
                } else {
                    CandleEntry(
                        ((it.hour - firstHour + 24) % 24).toFloat(), it.max.plus(1f), it.min.toFloat(), it.min.toFloat(), it.max.plus(1f)
                    )
                }
            )
        }
        postState { it.copy(lightDataList = chartData) }
    }

    private suspend fun loadAction(basicInfo: BlindTiltLightBasicInfo, device: IDevice) {
        val tempList = mutableListOf<BlindTiltLightActionInfo>()
        val actionNumToQuery: Int = basicInfo.actionNum
        //开始查询设备，执行动作次数中查询action的详情
        for (x in 0..<actionNumToQuery) {
            val actionInfo = readActionCase.execute(BlindTiltReadLightSensitiveActionCase.Params(x, device))
            tempList.add(actionInfo)
            Logger.d("BlindTiltLog--loadAction:" + actionInfo)
        }
        // Posted only after every action has been read.
        postState { it.copy(lightActionList = tempList) }
    }


    /**
     * Writes the given actions to the device but leaves state.lightActionList as it is.
     */
    fun updateActionList(device: IDevice, list: List<BlindTiltLightActionInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            postState { it.copy(loading = true) }
            try {
                saveAction(device, list)
            } catch (e: Throwable) {
                postState { it.copy(error = e.toUseCaseError()) }
            }
            postState { it.copy(loading = false) }
        }
    }

    fun deleteAction(device: IDevice, list: List<BlindTiltLightActionInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            postState { it.copy(loading = true) }
            try {
                // An empty selection skips the device calls, but the event and the end of loading
                // are still posted.
                if (list.isNotEmpty()) {
                    // Clears every action on the device, then rewrites the remaining ones. If a
                    // save throws partway, the device holds only the ones written so far and the
                    // state keeps the old list.
                    BlindTiltClearLightSensitiveActionCase().execute(DeviceParams(device))
                    val currentList = state.lightActionList
                    // Matching is done through contains, so it depends on the equals of
                    // BlindTiltLightActionInfo.
                    val unSelectedList = currentList.filterNot { list.contains(it) }
                    // Renumbers the kept actions 0..n-1. They are the same objects held in the
                    // current state list, so their index fields change there as well.
                    unSelectedList.forEachIndexed { index, lightActionInfo ->
                        lightActionInfo.index = index
                    }
                    saveAction(device, unSelectedList)
                    postState {
                        it.copy(
                            lightActionList = unSelectedList
                        )
                    }
                }
            } catch (e: Exception) {
                postState { it.copy(error = e.toUseCaseError()) }
            }
            // Event 1 is posted with true whether the delete succeeded, failed or was skipped.
            postEvent(1, true)
            postState { it.copy(loading = false) }
        }
    }

    /**
     * Saves each action in list order and stops at the first one that throws.
     */
    private suspend fun saveAction(device: IDevice, list: List<BlindTiltLightActionInfo>) {
        val btslssc = BlindTiltSaveLightSensitiveCase()
        list.forEach {
            Logger.d("BlindTiltLog--saveAction:" + it)
            btslssc.execute(BlindTiltSaveLightSensitiveCase.Params(it, device))
        }
    }

    /**
     * Returns false if the call throws or its result is not a Boolean, because the cast sits
     * inside the try.
     */
    private suspend fun saveSource(device: IDevice, source: BlindTiltLightDataSource): Boolean {
        var result = false
        try {
            val btslssc = BlindTiltSaveLightSensitiveSourceCase()
            result = btslssc.execute(BlindTiltSaveLightSensitiveSourceCase.Params(source, device)) as Boolean
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return result
    }

    /**
     * Starts with empty lists, loading off and no error.
     */
    override fun defaultState(): State {
        return State()
    }
}
