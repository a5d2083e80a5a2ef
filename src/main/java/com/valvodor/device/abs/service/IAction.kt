/*
 * Base class for device actions. Subclasses implement invokeSync, which returns a success flag and
 * an error code. invoke runs invokeSync in a new main-thread coroutine and hands the pair to an
 * optional listener. parseReply turns a command reply into the same pair shape, with 0 on success
 * and ErrorCode.unknown otherwise.
 */
package com.valvodor.device.abs.service

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.protocol.ReplyParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 抽象的动作
 */
abstract class IAction(val device: DeviceProxy) {

    /**
     * 同步调用
     */
    abstract suspend fun invokeSync(
        cmdType: CmdConnectType? = null,
        password: String? = null,
        floatValue: Float = 0F,
        intValue: Int = 0,
        boolValue: Boolean = false,
        stringValue: String = ""
    ): Pair<Boolean, Int>


    /**
     * 异步调用
     */
    open operator fun invoke(
        cmdType: CmdConnectType? = null,
        password: String? = null,
        floatValue: Float = 0F,
        intValue: Int = 0,
        boolValue: Boolean = false,
        stringValue: String = "",
        listener: ((Boolean, Int) -> Unit)? = null
    ): Job {
        // Each call creates its own MainScope, so the returned Job is the caller's only handle for
        // cancelling this work.
        return MainScope().launch(Dispatchers.Main) {
            try {
                val result = invokeSync(
                    cmdType = cmdType,
                    password = password,
                    floatValue = floatValue,
                    intValue = intValue,
                    boolValue = boolValue,
                    stringValue = stringValue
                )
                listener?.invoke(result.first, result.second)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d("IAction", "------------invoke=${e}")
                listener?.invoke(false, ErrorCode.unknown)
            }
        }
    }

    protected open fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        val success = ReplyParser.checkReplySuccess(result)
        return if (success) {
            Pair(success, 0)
        } else {
            return Pair(false, ErrorCode.unknown)
        }
    }

    /**
     * Subclasses override this to supply a display name. The default is a not-set placeholder
     * string.
     */
    open fun getNameResId() = R.string.action_name_not_set
}
