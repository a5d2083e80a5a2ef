/*
 * Contract for a push backend: setup with the Application, and asynchronous device token lookup.
 */
package com.valvodor.common.manager

import android.app.Application

interface MessagePushInterface {
    fun initMessagePush(application: Application)
    fun getDeviceToken(onResult: (String) -> Unit)
}
