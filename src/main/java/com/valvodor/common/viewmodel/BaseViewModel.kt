/*
 * Base ViewModel exposing a loading flag and a state stream as LiveData. The show and hide methods
 * use postValue, so they may be called off the main thread. defaultError builds a fresh StateBean
 * on each read.
 */
package com.valvodor.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString

open class BaseViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    var loadingMsgRes = R.string.connecting_device

    val stateLiveData = MutableLiveData<StateBean>()

    val defaultError: StateBean get() = StateBean(msg = R.string.error_try_again.resIdToString())

    fun showLoadingState() {
        loadingState.postValue(true)
    }

    fun hideLoadingState() {
        loadingState.postValue(false)
    }

    /**
     * Omitted fields default to code -1 and requestType 0.
     */
    data class StateBean(val msg: String, val code: Int = DEFAULT_ERROR_CODE, val requestType: Int=0)
}
