/*
 * Saves a tilt blind's schedule list through WoBlindTiltScheduleReadWriter inside viewModelScope,
 * exposing loading, the write result and any non-blank failure message as LiveData.
 */
package com.valvodor.device.impl.blindtilt.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.reader.WoBlindTiltScheduleReadWriter

import kotlinx.coroutines.launch

class BlindTiltScheduleEditViewModel : ViewModel() {

    private val readWriter = WoBlindTiltScheduleReadWriter()
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val errMsg = MutableLiveData<String>()


    fun saveAction(device: WoBlindTiltDevice, scheduleList:List<ScheduleItem>, scheduleNum: Int) {
        viewModelScope.launch {
            loading.value = true
            runCatching {
                // The cast of physicalDevice runs inside runCatching, so a device that is not an
                // IDevice ends as a caught failure rather than a crash.
                success.value = readWriter.write(device.physicalDevice as IDevice, scheduleList, scheduleNum, false)
            }.onFailure {
                // A null or blank message leaves errMsg unchanged, so such failures show only as
                // loading returning to false.
                it.message?.takeIf { it.isNotBlank()}?.let {
                    errMsg.value = it
                }
            }
            loading.value = false
        }
    }

}
