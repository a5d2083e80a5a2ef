/*
 * Runs ceiling light scene preset and auto mode requests through CeilingRepo in viewModelScope
 * coroutines. Each call returns its own LiveData, which gets one value when the request ends. On
 * success, the save and both fetches also update the local copies in CeilingCommonUtils. The
 * fetches then emit the local copy whether or not the request worked, so observers can still show
 * earlier data after a failure or an exception.
 */
package com.valvodor.device.impl.ceilinglight.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.bulb.bean.CeilingAutoModeNetReq
import com.valvodor.device.impl.bulb.bean.CeilingHelpBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.bulb.bean.CeilingSceneNetReq
import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoMode
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CeilingViewModel : ViewModel() {
    //保存场景预设
    fun saveCeilingScenePreset(netReq: CeilingSceneNetReq): LiveData<Boolean> {
        // A new LiveData is made for each call, so observers of an earlier call never get this
        // call's result.
        val getPresetLiveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val result = CeilingRepo.saveCeilingColorPreset(netReq)
                if (result.isSuccessBiz()) {
                    // The local scene copy is overwritten with the sent status only when the
                    // business result succeeds.
                    CeilingCommonUtils.saveLocalSceneData(netReq.status)
                }
                // The emitted flag is whether statusCode equals BizStatus.success.code.
                getPresetLiveData.value = result.statusCode == BizStatus.success.code
            } catch (e: Exception) {
                e.printStackTrace()
                getPresetLiveData.value = false
            }
        }
        return getPresetLiveData
    }

    fun getCeilingScenePreset(netReq: CeilingSceneNetReq): LiveData<Pair<Boolean, List<CeilingSceneBean>?>> {
        val getPresetLiveData =
            MutableLiveData<Pair<Boolean, List<CeilingSceneBean>?>>()
        viewModelScope.launch {
            try {
                val result = CeilingRepo.getCeilingColorPreset(netReq)
                if (result.isSuccessBiz()) {//获取到数据，则更新旧数据
                    // If the body is not a CeilingHelpBean, or its result is not a list, the cast
                    // throws. The catch below then emits false with the old local list.
                    CeilingCommonUtils.saveLocalSceneData(
                        (result.body as CeilingHelpBean).result as MutableList<CeilingSceneBean>
                    )
                }
                getPresetLiveData.value =
                    Pair(result.statusCode == BizStatus.success.code, CeilingCommonUtils.getLocalSceneData())//有没有数据都往下流数据
            } catch (e: Exception) {
                e.printStackTrace()
                getPresetLiveData.value =
                    Pair(false, CeilingCommonUtils.getLocalSceneData())//有没有数据都往下流数据
            }
        }
        return getPresetLiveData
    }

    //获取自动模式
    fun getCeilingAutoMode(netReq: CeilingAutoModeNetReq): LiveData<Pair<Boolean, CeilingAutoMode?>> {
        val getPresetLiveData = MutableLiveData<Pair<Boolean, CeilingAutoMode?>>()
        viewModelScope.launch {
            try {
                // Waits 1000 ms before sending the request.
                delay(1000)
                val result = CeilingRepo.getCeilingAutoMode(netReq)
                if (result.isSuccessBiz()) {//获取到数据，则更新旧数据
                    (result.body as Map<String, Any?>).let {
                        // getValue throws if the map has no "result" key, and the cast throws if
                        // that value is null. Either way the catch emits false with the cached
                        // mode.
                        val obj = it.getValue("result") as CeilingAutoMode
                        // The cached mode is keyed by deviceMac, so each device keeps its own
                        // entry, and the emit below reads the same key.
                        CeilingCommonUtils.saveLocalDeviceAutoMode(netReq.deviceMac, obj)
                    }
                }
                getPresetLiveData.value =
                    Pair(
                        result.statusCode == BizStatus.success.code,
                        CeilingCommonUtils.getLocalDeviceAutoMode(netReq.deviceMac)
                    )//有没有数据都往下流数据
            } catch (e: Exception) {
                e.printStackTrace()
                getPresetLiveData.value =
                    Pair(
                        false,
                        CeilingCommonUtils.getLocalDeviceAutoMode(netReq.deviceMac)
                    )//有没有数据都往下流数据
            }
        }
        return getPresetLiveData
    }

    //更新自动模式
    fun updateCeilingAutoMode(netReq: CeilingAutoModeNetReq): LiveData<Boolean> {
        val getPresetLiveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            try {
                val result = CeilingRepo.updateCeilingAutoMode(netReq)
                // Only the success flag is emitted here, and no local copy is changed.
                getPresetLiveData.value = result.isSuccessBiz()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the update is reported as false.
                getPresetLiveData.value = false
            }
        }
        return getPresetLiveData
    }



}
