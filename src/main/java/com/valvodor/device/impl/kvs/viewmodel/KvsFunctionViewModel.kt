/*
 * Exposes a KVS status lookup and the screen state for KVS cameras. Each lookup returns its own
 * LiveData, runs the service call in a new coroutine on the IO dispatcher, and later posts either
 * the response body or null.
 */
package com.valvodor.device.impl.kvs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.DeviceIdReq
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsInfoResp
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsFunctionViewModel : BaseViewModel<KvsFunctionViewModel.State>() {

    val TAG = KvsFunctionViewModel::class.simpleName

    /**
     * Built on first use and then shared by every request from this view model.
     */
    private val service by lazy { NetWorkingManager.create(DeviceService::class.java) }

    override fun defaultState() = State()

    // Fetches the KVS status on the IO dispatcher; posts null on any failure.
    fun getKvsStatus(deviceID: String): LiveData<KvsInfoResp> {
        val data = MutableLiveData<KvsInfoResp>()
        // postValue is used rather than setValue because the coroutine runs on an IO thread, not
        // the main thread.
        MainScope().launch(Dispatchers.IO) {
            try {
                val result = service.getKvsStatus(DeviceIdReq(deviceID))
                // Only a response passing isSuccessBiz delivers its body, so observers must treat
                // a null value as failure.
                if (result.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--获取kvs的状态信息--成功")
                    data.postValue(result.body)
                }else{
                    Logger.d(TAG, "kvs--获取kvs的状态信息--失败")
                    data.postValue(null)
                }
            } catch (t: Throwable) {
                Logger.d(TAG, "kvs--获取kvs的状态信息--失败=$t")
                data.postValue(null)
            }
        }
        return data
    }
    /**
     * With all defaults, defaultState means not loading, no error, no lists and sendSuccess false.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val eventList: Camera2kEventResp? = null,
        val playCloudList: KvsCloudResp? = null,
        val sendSuccess: Boolean = false
    )
}
