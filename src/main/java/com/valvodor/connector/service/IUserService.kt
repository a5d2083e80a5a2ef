/*
 * Declares the ARouter provider contract for user actions, looked up at /user/userService.
 * Nickname updates and sign-out report back through callbacks, and status listeners are added and
 * removed through register and unregister.
 */
package com.valvodor.connector.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.valvodor.common.util.ARouterUtil
import java.util.LinkedHashMap

interface IUserService : IProvider {
    companion object {
        fun getImpl() = ARouterUtil.navigation("/user/userService") as IUserService

        /**
         * From Java this getter is named implOrThrow. Each read calls getImpl again.
         */
        val impl: IUserService @JvmName("implOrThrow") get() = getImpl()
    }

    fun updateNickname(nickname: String, result: (status: Int) -> Unit)
    fun notifyMessageUpdate(notifyName: String, enable: Boolean)
    fun signOut(msgRes: String, signOutListener: ((status: Boolean) -> Unit))
    fun registerStatusListener(listener: IUserStatusListener)
    fun unRegisterStatusListener(listener: IUserStatusListener)
    fun showInviteScoreDialogIfNeed()
    fun submitFeedback(payload: LinkedHashMap<String, String>)
    fun submitFeedback()
}
