/*
 * Forwards push setup and device token requests to one MessagePushImpl, which is created lazily on
 * the first call to either method.
 */
package com.valvodor.common.manager

import android.app.Application
import com.valvodor.common.message.MessagePushImpl

object MessagePushManage {

    private val messagePushImpl: MessagePushInterface by lazy {
        MessagePushImpl()
    }

    fun initMessagePush(application: Application) {
        messagePushImpl.initMessagePush(application)
    }

    fun getDeviceToken(onResult: (String) -> Unit) {
        messagePushImpl.getDeviceToken(onResult)
    }

}
