package com.valvodor.common.message

import android.app.Application
import com.valvodor.common.manager.MessagePushInterface
import com.valvodor.common.util.SpAccessor
import java.util.UUID

/**
 * Push registration. No push provider SDK is part of this build, so the device token is one
 * generated for this install and kept in local storage.
 */
class MessagePushImpl : MessagePushInterface {

    override fun initMessagePush(application: Application) {
        SpAccessor.init(application)
    }

    override fun getDeviceToken(onResult: (String) -> Unit) {
        var token = SpAccessor.getString(KEY_TOKEN, "")
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString()
            SpAccessor.put(KEY_TOKEN, token)
        }
        onResult(token)
    }

    companion object {
        private const val KEY_TOKEN = "push_device_token"
    }
}
