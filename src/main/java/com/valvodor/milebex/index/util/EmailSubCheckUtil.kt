/*
 * Decides whether to slide an email-subscription prompt into view and, on confirm, sends the
 * chosen subscription state to the account backend. checkNeedShow reads the cached user's
 * subscribe flag and a per-user preference that updateSub writes. The prompt appears only when the
 * user is explicitly unsubscribed and no preference is stored yet. The confirm button hides the
 * prompt and calls updateSub, whose success path updates the cached user info and stores the
 * choice, so later checks return early.
 */
package com.valvodor.milebex.index.util

import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.user.accountthrough.bean.RegisSubscribeType
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object EmailSubCheckUtil {

    /**
     * One instance shared by every call, so the user info read in checkNeedShow is the same object
     * updateSub updates.
     */
    private val accountViewModel = AccountViewModel()

    /**
     * True only when the cached subscribe flag is explicitly false (missing user info leaves it
     * false); cleared again once the prompt is about to show.
     */
    var notSub: Boolean = false

    fun hasSet(): Boolean {
        // With no user info the id is null and the key ends in "null".
        val userID = accountViewModel.userInfo?.userID
        val spEmail = SpAccessor.getString("user_sub_email" + userID, "")
        return spEmail?.isNotEmpty() == true
    }

    fun checkNeedShow(clSubEmail: View) {
        notSub = accountViewModel.userInfo?.subscribe == false
        Log.d("EmailSubCheckUtil", "notSub =$notSub ,!hasSet()=${!hasSet()}")
        if (!notSub || hasSet()) return
        notSub = false
        // Posting defers the animation until layout has run, so height holds the measured size.
        clSubEmail.post {
            clSubEmail.animate()
                .setDuration(250)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationY(-QMUIDisplayHelper.dpToPx(27).toFloat() - clSubEmail.height).start()

            val box = clSubEmail.findViewById<CheckBox>(R.id.cbSubEmail)
            clSubEmail.findViewById<View>(R.id.tvConfirm).setOnClickListener {
                hideOptions(clSubEmail)
                updateSub(box.isChecked)
            }
        }
    }

    private fun updateSub(sub: Boolean) {
        val type =
            if (sub) RegisSubscribeType.SUBSCRIBED.type else RegisSubscribeType.UNSUBSCRIBED.type
        accountViewModel.userInfoSubscribe(subscribe = type)
            .onEach {
                Logger.i("第三方登录-->修改订阅状态异常--->成功$sub")
                accountViewModel.userInfo?.let { i ->
                    accountViewModel.updateUserInfo(i.apply { subscribe = sub })
                }
                // Storing the type makes hasSet true for this user, so checkNeedShow will not show
                // the prompt again.
                SpAccessor.put("user_sub_email" + accountViewModel.userInfo?.userID, type)
            }.catch {
                // With no top activity the error is dropped without any handling.
                accountViewModel.interceptException(
                    ActivityUtils.getTopActivity() ?: return@catch,
                    it as NetException
                ) {
                    Logger.i("第三方登录-->修改订阅状态异常--->message" + it.message)
                }
            }.launchIn(MainScope())
    }

    /**
     * Slides the prompt back to its resting position over the same 250 ms.
     */
    fun hideOptions(clSubEmail: View) {
        clSubEmail.animate().setDuration(250).setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(0f).start()
    }
}
