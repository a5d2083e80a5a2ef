/*
 * Wraps three KVS camera event operations: listing events in a time range, finding which days of a
 * month have events, and deleting events. Each method makes a new LiveData and builds its request
 * from the MAC shortened by DeviceController.simplifyMac. It then runs the DeviceRepo call on the
 * IO dispatcher in viewModelScope and posts the result later. Callers must observe the returned
 * LiveData instead of reading it at once. Calls share no state, and pending work stops when the
 * ViewModel is cleared.
 */
package com.valvodor.device.impl.kvs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kMonthResp
import com.valvodor.device.impl.kvs.dto.device.DeviceItem
import com.valvodor.device.impl.kvs.dto.device.KvsDeleteEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsMonthReq
import com.valvodor.device.repo.DeviceRepo

import java.util.TimeZone

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class KvsMessageViewModel : ViewModel() {
    private val TAG = KvsMessageViewModel::class.java.name


    /*-----------------KVS START-----------------*/
    fun getKvsEventInfo(deviceMac: String, eventType: String, startTime: Long, endTime: Long, count: Int = 0): LiveData<Pair<Camera2kEventResp, Boolean>> {
        var liveData: MutableLiveData<Pair<Camera2kEventResp, Boolean>> = MutableLiveData<Pair<Camera2kEventResp, Boolean>>()
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                DeviceRepo.getAllEvent(
                    KvsEventReq(
                        eventType,
                        DeviceController.simplifyMac(deviceMac),
                        startTime,
                        endTime,
                        count
                    )
                )
            }.await()
            // The body is posted on failure too, so observers must check the Boolean before
            // trusting the events.
            if (response.isSuccessBiz) {
                liveData.postValue(Pair(response.body, true))
            } else {
                liveData.postValue(Pair(response.body, false))
            }
        }
        return liveData
    }

    fun getEventDaysByMonth(deviceMac: String, year: Int, month: Int): LiveData<Camera2kMonthResp> {
        var liveData: MutableLiveData<Camera2kMonthResp> = MutableLiveData<Camera2kMonthResp>()
        // raw offset in minutes, sent without its sign
        val timeZoneGroup = TimeZone.getDefault().rawOffset / 60000
        // rawOffset ignores daylight saving; for example, UTC+8 gives 28,800,000 ms, so 480, and
        // UTC-5 gives -300, which is sent as 300.
        var timeZoneSymbol = timeZoneGroup * (if (timeZoneGroup >= 0) 1 else -1)
        // The request holds one "month" item for this device only.
        val item = DeviceItem(DeviceController.simplifyMac(deviceMac), "month", year, month)
        val list = mutableListOf(item)
        val req = KvsMonthReq(timeZoneSymbol, list)
        viewModelScope.launch(Dispatchers.IO) {
            val response = DeviceRepo.getEventDaysByMonth(req)
            // On failure nothing is posted, so the observer is never called.
            if (response.isSuccessBiz) {
                // Throws if a successful response has a null body.
                liveData.postValue(response.body!!)
            }
        }
        return liveData
    }

    fun deleteMsg(deviceMac: String, eventIdList: List<String>): LiveData<Boolean> {
        var liveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            // An empty list posts false without calling the repository.
            if (eventIdList.isEmpty()) {
                liveData.postValue(false)
                return@launch
            }

            val req = KvsDeleteEventReq(
                "deleteEvent",
                DeviceController.simplifyMac(deviceMac),
                eventIdList
            )
            val response = DeviceRepo.deleteEvent(req)
            // True is posted only when the business result succeeds.
            if (response.isSuccessBiz) {
                liveData.postValue(true)
            } else {
                liveData.postValue(false)
            }
        }
        return liveData
    }
    /*-----------------KVS END-----------------*/
}
