/*
 * Loads, deletes and creates or updates a device's cruise entries over the network for a view
 * layer. The list load goes through launchIO and KvsCruiseListCase, sends its result out as a
 * one-off event, and puts any failure into State.error. Delete and post call the lazily created
 * DeviceService directly. Each returns its own LiveData, which gets true only when the response
 * reports business success and false on any other response or on any exception.
 */
package com.valvodor.device.impl.kvs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.CruiseItem
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListReq
import com.valvodor.device.impl.kvs.dto.device.KvsDeleteCruiseReq
import com.valvodor.device.impl.kvs.dto.device.KvsPostCruiseReq
import com.valvodor.device.impl.kvs.usecase.KvsCruiseListCase
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KvsCruiseViewModel: BaseViewModel<KvsCruiseViewModel.State>(){
    internal val TAG = KvsCruiseViewModel::class.simpleName
    /**
     * Built on first use, so only deleteCruiseList and postCruise create it; the list load goes
     * through the use case instead.
     */
    private val service by lazy {
        NetWorkingManager.create(DeviceService::class.java)
    }


    internal val kvsCruiseListCase = KvsCruiseListCase()

    override fun defaultState() = State()

    /**
     * Of these fields, only error is written by this class's own methods.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val eventList: Camera2kEventResp? = null,
        val playCloudList: KvsCloudResp? = null,
        val sendSuccess: Boolean = false
    )

    fun getKvsCruiseList(kvsMac: String) {
        launchIO {
            try {
                // The MAC goes through DeviceController.simplifyMac before the request is built,
                // so callers pass it in its raw form.
                val req = KvsCruiseListReq(DeviceController.simplifyMac(kvsMac))
                val resp = kvsCruiseListCase.execute(req)
                // The response goes out as an event tagged EVENT_KVS_GET_CRUISE_LIST rather than
                // into State, so observers must handle that event to see the list.
                postEvent(EVENT_KVS_GET_CRUISE_LIST, resp)
                Logger.d(TAG,"Kvs-getKvsCruiseList=$resp")
            }catch (err:Throwable){
                Logger.d(TAG,"Kvs-getKvsCruiseList=error")
                Logger.error(TAG, err)
                // Any throwable ends up here, including one raised while building the request. The
                // loading flag is left unchanged.
                postState { it.copy(error = err.toUseCaseError()) }
            }
        }
    }

    fun deleteCruiseList(deviceID: String, patrolList: ArrayList<String>): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        // Each call makes its own scope and LiveData, so a caller observes the returned object,
        // not State, for the outcome.
        val cc = MainScope()
        cc.launch(Dispatchers.IO) {
            try {
                val request = KvsDeleteCruiseReq(deviceID, patrolList)
                val response =  service.deleteCruiseList(request)
                if (response.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--删除巡航计划--成功")
                    // postValue is used because this code runs on the IO dispatcher, not the main
                    // thread.
                    data!!.postValue(true)
                } else {
                    Logger.d(TAG, "kvs--删除巡航计划--失败")
                    data!!.postValue(false)
                }
            } catch (e: Throwable) {
                Logger.d(TAG, "kvs--删除巡航计划--失败=$e")
                data!!.postValue(false)
            }
        }
        return data
    }

    /**
     * Same result mapping as deleteCruiseList, but the request carries a single CruiseItem.
     */
    fun postCruise(deviceID: String, patrol: CruiseItem): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val cc = MainScope()
        cc.launch(Dispatchers.IO) {
            try {
                val request = KvsPostCruiseReq(deviceID, patrol)
                val response = service.postCruise(request)
                if (response.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--创建/更新巡航计划--成功")
                    data!!.postValue(true)
                } else {
                    Logger.d(TAG, "kvs--创建/更新巡航计划--失败")
                    data!!.postValue(false)
                }
            } catch (e: Throwable) {
                Logger.d(TAG, "kvs--创建/更新巡航计划--失败=$e")
                data!!.postValue(false)
            }
        }
        return data
    }

    companion object{
        /**
         * Event id that getKvsCruiseList posts with its response.
         */
        const val EVENT_KVS_GET_CRUISE_LIST = 0
    }
}
