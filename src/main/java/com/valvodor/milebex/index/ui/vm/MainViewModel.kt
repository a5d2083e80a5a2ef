/*
 * Shares LiveData among the home tabs, so a value set from one tab reaches observers in the
 * others. The view model registers itself with NetworkStatusCallback when it is built and
 * unregisters in onCleared, so connectivity events update networkStatus for as long as it lives.
 * Message-centre calls run on viewModelScope and write their results back into hasUnreadMessage or
 * BlockStatusManager.
 */
package com.valvodor.milebex.index.ui.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.util.NetUtils
import com.valvodor.connector.service.IUserService
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.dto.SortActionData
import com.valvodor.milebex.index.ui.fragment.tab.enums.IndexTabPage
import com.valvodor.milebex.msg.BlockStatusManager
import com.valvodor.milebex.msg.data.MessageRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页各 tab 共享的状态：排序动作、切换 tab、回到顶部、网络状态、消息红点与阻塞告警列表
 */
class MainViewModel(application: Application) : AndroidViewModel(application), NetStateChangeObserver {

    /**
     * Created on the first message call, so building the view model does no repository work.
     */
    private val messageRepo by lazy { MessageRepo() }

    private val _sortAction = MutableLiveData<SortActionData>()
    /**
     * Read-only view: only setSortAction can change the value.
     */
    val sortAction: LiveData<SortActionData> = _sortAction

    val switchPageData = MutableLiveData<IndexTabPage>()

    // 首页列表是否已滑离顶部
    val indexTabTopLD = MutableLiveData(false)

    val hasUnreadMessage = MutableLiveData(false)

    val networkStatus = MutableLiveData<Boolean>()

    init {
        // Paired with the unregister in onCleared.
        NetworkStatusCallback.registerObserver(this)
    }

    fun setSortAction(data: SortActionData) {
        _sortAction.value = data
    }

    fun checkNetworkStatus() {
        // Assigns .value, so this must be called on the main thread.
        networkStatus.value = NetUtils.isNetworkAvailable(getApplication())
    }

    override fun onNetConnected(networkType: NetworkType) {
        networkStatus.value = true
    }

    override fun onNetDisconnected() {
        // Asks for availability again instead of writing false, so the value stays true while
        // another network is still usable.
        networkStatus.value = NetUtils.isNetworkAvailable(getApplication())
    }

    fun initOTAZipUrl() {
        viewModelScope.launch(Dispatchers.IO) { DeviceRepo.getOTAZipUrl() }
    }

    fun checkMsgHasRead() {
        viewModelScope.launch {
            // The repository reports "has read", so its result is inverted before it is stored.
            hasUnreadMessage.value = !messageRepo.checkMsgHasRead()
        }
    }

    fun setMsgRead() {
        viewModelScope.launch {
            try {
                // The dot is cleared only on a successful business response. A failure or a caught
                // exception leaves it as it was.
                if (messageRepo.setMsgRead().isSuccessBiz()) hasUnreadMessage.value = false
            } catch (e: Exception) {
                Logger.d("setMsgRead:$e")
            }
        }
    }

    // 登出后不再显示未读红点
    fun logoutConfig() {
        hasUnreadMessage.value = false
    }

    fun setMarketNotifyt(enable: Boolean) {
        IUserService.getImpl().notifyMessageUpdate("marketNotify", enable)
    }

    /**
     * 拉取消息中心列表，用消息时间更新阻塞告警，完成后（无论成败）回调
     */
    fun getBlockMsgList(callback: () -> Unit) {
        viewModelScope.launch {
            try {
                // Only the first page is fetched, with at most 50 messages.
                val response = messageRepo.getMsgCenterList(mapOf("pageNum" to 1, "pageSize" to 50))
                if (response.isSuccessBiz()) {
                    BlockStatusManager.setStatusTimeByMsg(response.body.data)
                }
            } catch (e: Exception) {
                Logger.d("getBlockMsgList:$e")
            }
            // viewModelScope runs on the main dispatcher, so the callback runs on the main thread.
            callback()
        }
    }

    override fun onCleared() {
        NetworkStatusCallback.unRegisterObserver(this)
        super.onCleared()
    }
}
