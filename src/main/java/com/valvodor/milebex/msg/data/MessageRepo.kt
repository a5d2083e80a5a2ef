/*
 * Wraps MessageService, which NetWorkingManager creates lazily on first access. checkMsgHasRead
 * absorbs failures, while setMsgRead and getMsgCenterList pass responses and exceptions straight
 * to the caller.
 */
package com.valvodor.milebex.msg.data

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse

class MessageRepo {
    val messageService: MessageService by lazy {
        NetWorkingManager.create(MessageService::class.java)
    }

    suspend fun checkMsgHasRead(): Boolean {
        // Defaults to true, so a failed business response or any exception reports everything as
        // read.
        var hasRead = true
        try {
            val response = messageService.checkMsgHasRead()
            if (response.isSuccessBiz()) {
                // A null body throws here, and the catch below keeps the result true.
                hasRead = response.body!!.hasRead
            }
        } catch (e: Exception) {
            Logger.d("checkMsgHasRead:$e")
        }
        return hasRead
    }

    suspend fun setMsgRead(): NetResponse<Any> {
        val request = SetUserReadReq()
        return messageService.setMsgRead(request)
    }

    suspend fun getMsgCenterList(req: Map<String, Any>): NetResponse<MsgResp> {
        return messageService.getMsgCenterList(req)
    }
}
