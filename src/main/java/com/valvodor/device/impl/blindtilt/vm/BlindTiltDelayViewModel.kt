/*
 * Drives the delayed-move screen for a tilt blind. Each public method launches a coroutine in
 * viewModelScope that raises loading, runs one use case, and lowers loading again whatever the
 * outcome. Reading publishes the fetched BlindTiltDelayInfo. Saving and deleting publish the use
 * case's Boolean to success, then announce the new state twice: as a React Native event named
 * after the device type, and as property 4031 in DeviceCacheManager. Any exception in a method's
 * block goes to the shared error LiveData and the log instead of escaping the coroutine.
 */
package com.valvodor.device.impl.blindtilt.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.react.bridge.Arguments
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltDelayInfo
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltDeleteDelayCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadDelayCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveDelayCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

import kotlinx.coroutines.launch

class BlindTiltDelayViewModel : ViewModel() {

    private val blindTiltReadDelayCase = BlindTiltReadDelayCase()
    private val blindTiltSaveDelayCase = BlindTiltSaveDelayCase()
    private val blindTiltDeleteDelayCase = BlindTiltDeleteDelayCase()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    private val _delayInfo = MutableLiveData<BlindTiltDelayInfo>()
    val delayInfo: LiveData<BlindTiltDelayInfo>
        get() = _delayInfo
    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean>
        get() = _success
    /**
     * Unlike the other streams this one is exposed as mutable, and every operation posts its
     * caught failure here.
     */
    val error: MutableLiveData<Throwable> = MutableLiveData()


    fun readDelayInfo(device: IDevice) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so values can be set directly here;
            // loading is cleared after runCatching, so it also returns to false on failure.
            _loading.value = true
            runCatching {
                _delayInfo.value = blindTiltReadDelayCase.execute(DeviceParams(device))
            }.onFailure {
                error.value = it
                Logger.d("BlindTiltLog---readDelayInfo--$it")
            }
            _loading.value = false
        }
    }


    fun saveDelayInfo(device: IDevice, delayTime: Long, percent: Int) {
        viewModelScope.launch {
            _loading.postValue(true)
            runCatching {
                // Success is posted before the event and cache steps, so a failure in those steps
                // leaves success set and also posts error.
                _success.postValue(
                    blindTiltSaveDelayCase.execute(
                        BlindTiltSaveDelayCase.Params(
                            delayTime,
                            percent,
                            device,
                            device.getCmdType()
                        )
                    )
                )
                val delayEvent = "${device.devType.uppercase()}_CHANGE_DELAY"
                // Whole seconds since the epoch plus delayTime, so delayTime is treated as
                // seconds: at 1,000,500 ms with delayTime 60 the result is 1000 + 60 = 1060.
                val delayTimestamp = ((System.currentTimeMillis() / 1000).toInt() + delayTime).toInt()

                BlindTiltHandler.emitRnEvent(delayEvent, Arguments.createMap().apply {
                    putInt("delayUtcTime", delayTimestamp)
                    putInt("delayTargetPosition", percent)
                })

                // Uses the same two keys and values as the event, so the cached property and the
                // event agree.
                val ddsParams = mutableMapOf<String, Any>(
                    "delayUtcTime" to delayTimestamp,
                    "delayTargetPosition" to percent,
                )

                val deviceProperty = DeviceProperty(
                    deviceId = device.uniqueId(),
                    propertyId = "4031",
                    value = ddsParams
                )
                DeviceCacheManager.setProperty(deviceProperty)
            }.onFailure {
                error.postValue(it)
                Logger.d("BlindTiltLog---saveDelayInfo--$it")
            }
            _loading.postValue(false)
        }
    }


    fun deleteDelayInfo(device: IDevice) {
        viewModelScope.launch {
            _loading.postValue(true)
            runCatching {
                _success.postValue(
                    blindTiltDeleteDelayCase.execute(
                        DeviceParams(device)
                    )
                )

                // Deletion is reported with the same event name and keys as saving, using 0 for
                // both fields.
                val delayEvent = "${device.devType.uppercase()}_CHANGE_DELAY"
                BlindTiltHandler.emitRnEvent(delayEvent, Arguments.createMap().apply {
                    putInt("delayUtcTime", 0)
                    putInt("delayTargetPosition", 0)
                })

                val ddsParams = mutableMapOf<String, Any>(
                    "delayUtcTime" to 0,
                    "delayTargetPosition" to 0,
                )

                val deviceProperty = DeviceProperty(
                    deviceId = device.uniqueId(),
                    propertyId = "4031",
                    value = ddsParams
                )
                DeviceCacheManager.setProperty(deviceProperty)
            }.onFailure {
                error.postValue(it)
                Logger.d("BlindTiltLog---saveDelayInfo--$it")
            }
            _loading.postValue(false)
        }
    }
}
