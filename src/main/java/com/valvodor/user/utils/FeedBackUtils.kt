/*
 * Maps the cached Zendesk request list to TicketVO items, each with its own unread flag; when
 * there is no cache, the result is an empty list.
 */
package com.valvodor.user.utils

import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.bean.TicketVO

object FeedBackUtils {
    fun loadCache(): List<TicketVO> {
        ZendeskUtils.getRequestListCache()?.let { (first, second) ->
            return first.map { TicketVO(it, isUnread = second.isRequestUnread(it.id)) }
        }
        return emptyList()
    }
}
