/*
 * Builds TicketVO rows from ZendeskUtils request lists, marking each row unread from the paired
 * update data. loadCache reads the cached list at once, while fetchList, deleteTickets and
 * clearUnread return cold flows that do their work only when collected. getTicket instead posts a
 * single fresh ticket to message.
 */
package com.valvodor.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.bean.TicketVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class FeedbackListViewModel : ViewModel() {
    private val _message = MutableLiveData<TicketVO>()
    val message: LiveData<TicketVO> = _message

    /**
     * 加载缓存
     */
    fun loadCache(): List<TicketVO> {
        val requestListCache = ZendeskUtils.requestListCache
        // Stays empty when no cache exists yet.
        var result = emptyList<TicketVO>()
        if (requestListCache != null) {
            val (requests, updates) = requestListCache
            result = requests.map { TicketVO(it, isUnread = updates.isRequestUnread(it.id)) }
        }
        return result
    }

    /**
     * 请求反馈列表
     */
    fun fetchList(): Flow<List<TicketVO>> = flow {
        val (requests, updates) = ZendeskUtils.getRequestList()
        val result = requests.map { TicketVO(it, isUnread = updates.isRequestUnread(it.id)) }
        emit(result)
    }

    /**
     * 批量删除
     */
    fun deleteTickets(list: List<TicketVO>): Flow<Boolean> = flow {
        // The !! throws on any null id before anything is deleted.
        val ids = list.map { ticket -> ticket.request.id!! }
        ZendeskUtils.deleteTickets(ids)
        // Deleted tickets also have their unread state cleared.
        internalClearUnread(list)
        emit(true)
    }

    fun clearUnread(list: List<TicketVO>): Flow<Boolean> = flow {
        internalClearUnread(list)
        emit(true)
    }

    private suspend fun internalClearUnread(tickets: List<TicketVO>) {
        // Only unread tickets are sent, and their flags flip in place only after the call returns,
        // so a failure leaves them unread.
        val filter = tickets.filter { ticket -> ticket.isUnread }
        ZendeskUtils.clearUnread(filter.map { it.request })
        filter.forEach { it.isUnread = false }
    }

    /**
     * 获取最新一条数据
     */
    fun getTicket(id: String) {
        viewModelScope.launch {
            try {
                val request = ZendeskUtils.getRequest(id)
                _message.postValue(TicketVO(request))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Keep the last value when the request cannot be loaded.
            }
        }
    }

}
