/*
 * Holds the shared state for smart remote testing: the transfer data set by callers, testIndexLD
 * for the scheme index, and sending test actions through RemoteRepo.
 */
package com.valvodor.device.impl.remote.smart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.bean.SmartRemoteActionReq
import com.valvodor.device.impl.remote.data.RemoteRepo
import kotlinx.coroutines.launch

class RemoteSmartTestVM : BaseViewModel() {

    private val repo by lazy { RemoteRepo() }

    val testIndexLD = MutableLiveData<Int>()


    var remoteTransferData: RemoteTransferData? = null


    fun sendSmartRemoteAction(req: SmartRemoteActionReq) {
        viewModelScope.launch {
            // Failures are only printed, so the screen gets no error signal.
            try {
                repo.smartRemoteAction(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
