/*
 * Wraps ZendeskUtils calls in cold flows that run only when collected and emit once: a ticket's
 * comments with author details, or the ticket itself.
 */
package com.valvodor.user.vm

import androidx.lifecycle.ViewModel
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.bean.TicketCommentVO
import com.valvodor.user.bean.TicketVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zendesk.support.User

class FeedbackDetailViewModel : ViewModel() {


    fun getComments(id: String) : Flow<List<TicketCommentVO>> = flow {
        val response = ZendeskUtils.getComments(id)
        // Keyed by user id so each comment finds its author; a missing id, author or name throws.
        val userMap = hashMapOf<Long, User>()
        response.users.onEach {
            userMap[it.id!!] = it
        }
        val result = response.comments.map {
            it.run {
                val user = userMap[authorId!!]!!
                TicketCommentVO(this, user.name!!, user.isAgent)
            }
        }.sortedBy {
            // Oldest comment first.
            it.comment.createdAt!!.time
        }
        emit(result)
    }

    fun getTicket(id: String) : Flow<TicketVO> = flow {
        val request = ZendeskUtils.getRequest(id)
        // Marks the request read before it is emitted.
        ZendeskUtils.clearUnread(listOf(request))
        emit(TicketVO(request))
    }

}
