/*
 * Holds the shared state for in-app feedback tickets: the email identity, the last fetched list
 * with its read state, and a LiveData unread count. Support SDK callbacks are wrapped by await
 * into suspend calls. fetchTicketStatus refreshes the unread count on every call, while
 * getRequestList replaces requestListCache and deleteTickets and clearUnread update it. init must
 * run before any SDK call, because requestProvider throws through !! while the provider is null.
 */
package com.valvodor.connector.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.db.ConnectorDatabaseHolder
import com.valvodor.connector.db.entity.Ticket
import com.valvodor.connector.dto.ZendeskAttachment
import com.valvodor.connector.dto.ZendeskDeleteTicketsRequest
import com.valvodor.connector.dto.ZendeskGetTicketStatus
import com.valvodor.connector.dto.ZendeskTicketModel
import com.valvodor.connector.dto.ZendeskTicketResponse
import com.valvodor.connector.dto.ZendeskTicketStatusList
import com.valvodor.connector.dto.ZendeskTicketStatusModel
import com.valvodor.connector.dto.ZendeskUpdateAttachment
import com.valvodor.connector.dto.ZendeskUpdateTicketStatus
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.service.ZendeskService
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Comment
import zendesk.support.CommentsResponse
import zendesk.support.EndUserComment
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

/**
 * 反馈工单：工单的创建、附件、删除和已读状态走自家服务器(ZendeskService)，
 * 工单列表、详情、评论和附件上传走 Zendesk Support SDK
 */
object ZendeskUtils {
    /**
     * Preference key for the email used while logged out; submitTicket writes it and
     * getZendeskEmail reads it.
     */
    private const val KEY_FEEDBACK_EMAIL = "zendesk_feedback_email"

    /**
     * When init ran; feedback reports the seconds since then as the session duration.
     */
    var startAt = System.currentTimeMillis()
        private set

    /**
     * The last fetched ticket list and the read state of its tickets.
     */
    var requestListCache: Pair<List<Request>, ZendeskTicketStatusList>? = null
        private set

    /**
     * Starts at 0 and is posted by checkUnread, clearUnread and fetchTicketStatus, so observers
     * receive updates on the main thread.
     */
    private val unreadCount = MutableLiveData(0)
    private val scope = MainScope()
    /**
     * Created on first use.
     */
    private val service: ZendeskService by lazy { NetWorkingManager.create(ZendeskService::class.java) }

    fun init(context: Context, url: String, appId: String, clientId: String, accountKey: String) {
        startAt = System.currentTimeMillis()
        // Support is initialized from the Zendesk core instance, so this order matters; the
        // identity is then set from the current email.
        Zendesk.INSTANCE.init(context, url, appId, clientId)
        Support.INSTANCE.init(Zendesk.INSTANCE)
        setZendeskIdentity()
        Logger.d("ZendeskUtils init url:$url accountKey:${accountKey.isNotEmpty()}")
    }

    /**
     * Tickets belong to the login email, or when logged out to the email of the last feedback.
     */
    fun getZendeskEmail(): String {
        // The result is empty when logged out before any feedback was sent, which checkUnread
        // treats as nothing to fetch.
        return if (UserUtil.isLogin()) UserUtil.getLoginEmail() else SpAccessor.getString(KEY_FEEDBACK_EMAIL, "")
    }

    fun setZendeskIdentity() {
        Zendesk.INSTANCE.setIdentity(
            AnonymousIdentity.Builder().withEmailIdentifier(getZendeskEmail()).build()
        )
    }

    @JvmName("requestListCacheOrNull")
    fun getRequestListCache(): Pair<List<Request>, ZendeskTicketStatusList>? = requestListCache

    fun openContact(activity: Activity) {
        Logger.d("ZendeskUtils openContact from ${activity.javaClass.simpleName}")
        ARouterUtil.navigation(RoutePath.contactUs)
    }

    fun observeUnreadState(owner: LifecycleOwner, observer: (Int) -> Unit) {
        unreadCount.observe(owner) { observer(it) }
    }

    fun checkUnread() {
        // With no email there is nothing to ask the server, so the count is reset to 0 without a
        // request.
        if (getZendeskEmail().isEmpty()) {
            unreadCount.postValue(0)
            return
        }
        scope.launch {
            // Errors are only logged, and the unread count keeps its last value.
            runCatching { fetchTicketStatus() }.onFailure { Logger.d("ZendeskUtils checkUnread err:${it.message}") }
        }
    }

    /**
     * The ticket is kept in the local table until the server has taken it.
     */
    suspend fun submitTicket(
        email: String,
        subject: String,
        message: String,
        tags: List<String>?
    ): NetResponse<ZendeskTicketResponse> {
        // A logged-out user's new email becomes both the stored feedback email and the SDK
        // identity, so later list calls find this ticket.
        if (!UserUtil.isLogin() && email != SpAccessor.getString(KEY_FEEDBACK_EMAIL, "")) {
            SpAccessor.put(KEY_FEEDBACK_EMAIL, email)
            setZendeskIdentity()
        }
        val ticket = Ticket().apply {
            // A random UUID keys the local row and is sent with the ticket, so a successful post
            // deletes exactly this row.
            instabugId = UUID.randomUUID().toString()
            this.email = email
            this.tags = tags ?: emptyList()
            this.subject = subject
            description = message
        }
        val dao = ConnectorDatabaseHolder.database.ticketDao()
        // The ticket is saved before posting, so a failed or thrown request leaves it in the
        // table.
        dao.insertTicket(ticket)
        val response = service.postTicket(
            ZendeskTicketModel(ticket.name, email, ticket.tags, ticket.local, subject, message, ticket.instabugId)
        )
        if (response.isSuccessBiz()) {
            dao.deleteTicket(ticket.instabugId)
        }
        return response
    }

    /**
     * Returns the device log url, or null when the server collected none.
     */
    suspend fun collectDeviceLog(deviceId: String): String? {
        return runCatching {
            val response = service.collectDeviceLog(mapOf("deviceID" to deviceId))
            // A failed response, an empty url and any exception all give null.
            if (response.isSuccessBiz()) response.body?.url?.ifEmpty { null } else null
        }.getOrNull()
    }

    /**
     * Tickets the server reports as deleted are left out.
     */
    suspend fun getRequestList(): Pair<List<Request>, ZendeskTicketStatusList> {
        // SDK requests are fetched first, so a failure there throws before the server is asked.
        val requests = await<List<Request>> { requestProvider().getAllRequests(it) }
        val deleted = service.getDeleteTickets(ZendeskGetTicketStatus(getZendeskEmail())).let {
            // If the deleted list cannot be read, nothing is filtered out.
            if (it.isSuccessBiz()) it.body?.deleteTickets ?: emptyList() else emptyList()
        }
        // For example, requests 1, 2 and 3 with 2 reported as deleted leave 1 and 3; the status
        // fetch also refreshes the unread count.
        val result = requests.filter { it.id !in deleted } to fetchTicketStatus()
        requestListCache = result
        return result
    }

    suspend fun getRequest(id: String): Request {
        return await { requestProvider().getRequest(id, it) }
    }

    suspend fun getComments(id: String): CommentsResponse {
        return await { requestProvider().getComments(id, it) }
    }

    /**
     * Returns the upload token that a comment attaches.
     */
    suspend fun uploadAttachment(fileName: String, mimeType: String, file: File): String {
        // provider() is null before init, and !! then throws.
        val response = await<UploadResponse> { Support.INSTANCE.provider()!!.uploadProvider().uploadAttachment(fileName, file, mimeType, it) }
        // A success without a token throws instead of returning null.
        return response.token ?: throw IllegalStateException("upload $fileName returned no token")
    }

    suspend fun addAttachmentComment(ticketId: String, message: String, tokens: List<String>) {
        val comment = EndUserComment()
        comment.value = message
        comment.attachments = tokens
        await<Comment> { requestProvider().addComment(ticketId, comment, it) }
    }

    suspend fun updateTicketAttachments(ticketId: String, attachments: List<ZendeskAttachment>) {
        val response = service.updateTicketAttachment(ZendeskUpdateAttachment(ticketId, attachments))
        // check throws IllegalStateException with the status code when the server rejects the
        // update.
        check(response.isSuccessBiz()) { "updateTicketAttachment failed:${response.statusCode}" }
    }

    suspend fun deleteTickets(ids: List<String>) {
        val response = service.deleteTickets(ZendeskDeleteTicketsRequest(getZendeskEmail(), ids))
        check(response.isSuccessBiz()) { "deleteTicket failed:${response.statusCode}" }
        // Removes the deleted ids from the cached list without refetching; the status half is kept
        // as it is.
        requestListCache = requestListCache?.let { (requests, status) -> requests.filter { it.id !in ids } to status }
    }

    /**
     * Marks the tickets read on the server, with the comment count last reported for each.
     */
    suspend fun clearUnread(requests: List<Request>) {
        val ids = requests.mapNotNull { it.id }
        if (ids.isEmpty()) return
        // Uses the cached status when there is one, and otherwise fetches it, which also posts the
        // unread count.
        val status = requestListCache?.second ?: fetchTicketStatus()
        val models = ids.map { id ->
            ZendeskTicketStatusModel(id, true, status.ticketList.find { it.ticketID == id }?.commentNumber ?: 0)
        }
        val response = service.updateTicketStatus(ZendeskUpdateTicketStatus(getZendeskEmail(), models))
        check(response.isSuccessBiz()) { "updateTicketState failed:${response.statusCode}" }
        // The status objects are marked read in place, so when they came from requestListCache the
        // cache reflects the change too.
        status.ticketList.filter { it.ticketID in ids }.forEach { it.isRead = true }
        unreadCount.postValue(status.ticketList.count { !it.isRead })
    }

    private suspend fun fetchTicketStatus(): ZendeskTicketStatusList {
        val response = service.getTicketStatus(ZendeskGetTicketStatus(getZendeskEmail()))
        // A failed response falls back to a default-constructed status list.
        val status = (if (response.isSuccessBiz()) response.body else null) ?: ZendeskTicketStatusList()
        unreadCount.postValue(status.ticketList.count { !it.isRead })
        return status
    }

    private fun requestProvider() = Support.INSTANCE.provider()!!.requestProvider()

    /**
     * Turns a callback call into a suspend call: onSuccess resumes with the result, and onError
     * resumes with an IllegalStateException that carries the error reason; cancelling the
     * coroutine does not cancel the SDK call.
     */
    private suspend fun <T> await(call: (ZendeskCallback<T>) -> Unit): T = suspendCancellableCoroutine { continuation ->
        call(object : ZendeskCallback<T>() {
            override fun onSuccess(result: T) {
                continuation.resume(result)
            }

            override fun onError(error: ErrorResponse) {
                continuation.resumeWithException(IllegalStateException(error.reason))
            }
        })
    }
}
