/*
 * Base for presenters that own a SafeHandler, tied to the main looper or built from a context,
 * with this presenter as its message callback; onDestroy destroys it.
 */
package com.valvodor.device.impl.camshare.ota.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.tuya.smart.android.common.utils.SafeHandler

abstract class BasePresenter : IPresenter, Handler.Callback {

    protected lateinit var mHandler: SafeHandler

    constructor() {
        mHandler = SafeHandler(Looper.getMainLooper(), this)
    }

    constructor(context: Context) {
        mHandler = SafeHandler(context, this)
    }

    open fun onDestroy() {
        mHandler.destroy()
    }

    /**
     * Returning false marks the message as not handled, under the Handler.Callback contract.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
