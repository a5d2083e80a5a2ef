/*
 * Runs the repository calls in the ViewModel's coroutine scope and reports each result through a
 * new LiveData handed back at once, so callers observe rather than wait.
 */
package com.valvodor.device.impl.plugmini.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.common.net.BizStatus
import com.valvodor.device.impl.plugmini.bean.PTwoClearReq
import com.valvodor.device.impl.plugmini.bean.PTwoElecReq
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData
import kotlinx.coroutines.launch

class PlugMiniViewModel : ViewModel() {

    fun getScheduleList(elecReq: PTwoElecReq): LiveData<Pair<Int, List<PlugMiniServiceData>>> {
        val liveData = MutableLiveData<Pair<Int, List<PlugMiniServiceData>>>()
        this.viewModelScope.launch {
            try {
                PlugMiniRepo.getPlugMiniElec(elecReq).let {
                    // viewModelScope runs on the main thread, so setting value directly is allowed
                    // here.
                    liveData.value = Pair(it.statusCode, it.body.data)
                }
            } catch (e: Exception) {
                // Any thrown exception still gives one emission, pairing the unknown-error code
                // with an empty list.
                liveData.value = Pair(BizStatus.unknownError.code, emptyList())
                e.printStackTrace()
            }
        }
        return liveData
    }

    fun clearPlugMiniElec(clearReq: PTwoClearReq): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        this.viewModelScope.launch {
            try {
                PlugMiniRepo.clearPlugMiniElec(clearReq).let {
                    liveData.value = it.isSuccessBiz
                }
            } catch (e: Exception) {
                // Observers see false both for a thrown exception and for a response whose
                // business status is not a success.
                liveData.value = false
                e.printStackTrace()
            }
        }
        return liveData
    }

}
