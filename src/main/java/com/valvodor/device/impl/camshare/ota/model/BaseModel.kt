/*
 * Base for OTA models that report asynchronous outcomes through a SafeHandler: each outcome is
 * wrapped in a Result and posted as a Message whose what code identifies it. The handler is
 * nullable, so a subclass can clear it during teardown, after which both senders silently drop
 * results.
 */
package com.valvodor.device.impl.camshare.ota.model

import android.content.Context
import android.os.Message

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.bean.Result

abstract class BaseModel(ctx: Context, handler: SafeHandler) :
    IModel {
    protected var mContext: Context = ctx
    protected var mHandler: SafeHandler? = handler

    protected fun resultSuccess(what: Int, obj: Any?) {
        val message = mHandler?.obtainMessage(what)
        message?.obj = Result(obj)
        if (message != null && mHandler != null) {
            mHandler!!.sendMessage(message)
        }
    }

    protected fun resultError(what: Int, errorCode: String, error: String) {
        if (mHandler != null) {
            val message = mHandler!!.obtainMessage(what)
            message.obj = Result<Any>(errorCode, error)
            mHandler!!.sendMessage(message)
        }
    }
}
