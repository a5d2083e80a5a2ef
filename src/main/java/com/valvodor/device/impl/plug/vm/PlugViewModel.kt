/*
 * Holds screen state for a plug and fetches its electricity data through PlugRepo on
 * viewModelScope. Each fetch method returns a new LiveData that gets one (status code, body) pair
 * when the call completes. Callers must observe the returned object, not a shared field.
 */
package com.valvodor.device.impl.plug.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.impl.plug.data.DeviceDataRespondBean
import com.valvodor.device.impl.plug.data.PlugDeviceRepo
import com.valvodor.device.impl.plug.repo.PlugRepo

import kotlinx.coroutines.launch

class PlugViewModel : ViewModel() {
    /**
     * The screen posts to and observes these four fields; nothing in this class writes them.
     */
    val wifiMacData = MutableLiveData<String>()
    val roomData = MutableLiveData<RoomPickerData>()
    val ssidData = MutableLiveData<List<String>>()
    val currentWifiData = MutableLiveData<String>()
    fun getPlugElec(deviceRepo: PlugDeviceRepo): LiveData<Pair<Int, DeviceDataRespondBean>> {
        val result = MutableLiveData<Pair<Int, DeviceDataRespondBean>>()
        // viewModelScope runs on the main thread and is cancelled when the ViewModel is cleared,
        // so setting value directly is allowed and no result arrives after clearing.
        viewModelScope.launch {
            try {
                val response = PlugRepo.getDeviceElecData(deviceRepo)
                result.value = Pair(response.statusCode, response.body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Same pattern as getPlugElec, backed by the monthly electricity request.
     */
    fun getPlugMonthElec(deviceRepo: PlugDeviceRepo): LiveData<Pair<Int, DeviceDataRespondBean>> {
        val result = MutableLiveData<Pair<Int, DeviceDataRespondBean>>()
        viewModelScope.launch {
            try {
                val month = PlugRepo.getDeviceElecMonth(deviceRepo)
                result.value = Pair(month.statusCode, month.body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
