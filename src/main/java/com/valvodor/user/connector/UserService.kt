/*
 * Implements the user module's service behind a router path. It relays login status changes to
 * registered listeners, updates the nickname and notification settings through the view model and
 * repository, and decides whether to show a rating-invite dialog. It also drives sign-out, with an
 * optional confirmation dialog. Listeners only hear anything once init has attached its observer
 * to UserApp.userStatus. Every sign-out path ends in executeSignOut, which shows a loading tip on
 * the top activity and hands the result to the caller's callback.
 */
package com.valvodor.user.connector

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.children
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.service.IUserStatusListener
import com.valvodor.user.UserApp
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.data.NotifySettingItem
import com.valvodor.user.data.UserInfo
import com.valvodor.user.data.UserRepo
import com.valvodor.user.ui.dialog.InviteScoreDialog
import com.valvodor.user.ui.feedback.SubmitFeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.ArrayList
import java.util.LinkedHashMap

@Route(path = "/user/userService")
class UserService : IUserService {
    /**
     * Duplicates are allowed: registering the same listener twice delivers each status change to
     * it twice, and a single unregister removes only one occurrence.
     */
    private val listeners: ArrayList<IUserStatusListener> = arrayListOf<IUserStatusListener>()

    override fun registerStatusListener(listener: IUserStatusListener) {
        listeners.add(listener)
    }

    override fun unRegisterStatusListener(listener: IUserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Each emission of userInfoUpdate reports the success string through tip. A failure goes to
     * interceptException with the current top activity, passing a block that reports the failure
     * string.
     */
    override fun updateNickname(nickname: String, tip: (Int) -> Unit) {
        AccountViewModel().apply {
            userInfoUpdate(nickname)
                .onEach { tip.invoke(R.string.operation_success) }
                .catch {
                    val top = ActivityUtils.getTopActivity()
                    interceptException(top!!, it as NetException) {
                        tip.invoke(R.string.operation_failed)
                    }
                }.onCompletion { }
                .launchIn(MainScope())
        }
    }

    /**
     * Builds a fresh repository per call instead of using the lazy userRepo field, and runs the
     * update in a new main-scope coroutine.
     */
    override fun notifyMessageUpdate(notifyName: String, enable: Boolean) {
        MainScope().launch {
            val userRepo = UserRepo()
            userRepo.notifyMessageUpdate(NotifySettingItem(notifyName, enable))
        }
    }

    private val userRepo: UserRepo by lazy { UserRepo() }

    override fun showInviteScoreDialogIfNeed() {
        if (!UserUtil.isLogin()) {
            return
        }
        val repo = UserRepo()
        // The user is eligible only if scoreEnable is true and then, by the first matching branch,
        // has not already scored, has fewer than two refusals, and has no single refusal whose
        // nextScoreTime is still ahead. In that case customScore decides. Example: one refusal
        // with nextScoreTime before now and customScore true gives true. Missing data gives false.
        val scoreData = repo.getUserInviteScoreData()?.let {
            (it.scoreEnable == true) && when {
                it.hasScore == true -> false
                it.notScoreArray.size == 2 -> false
                it.notScoreArray.size == 1 && System.currentTimeMillis() < it.notScoreArray[0].nextScoreTime -> false
                else -> it.customScore == true
            }
        } ?: false
        if (!scoreData) {
            return
        }
        MainScope().launch {
            try {
                val score = withContext(Dispatchers.IO) { repo.getInviteScoreText() }
                if (!score.isSuccessBiz()) {
                    return@launch
                }
                // The dialog text is looked up by the server language code derived from the device
                // locale.
                val lang: String = LocaleUtil.getLocale().toLanguageTag()
                val serverLang = LocaleUtil.lang2ServerLang(lang)
                val customScore = score.body.customScore[serverLang]

                val score1 = customScore
                // Wait a minute before showing the dialog
                withContext(Dispatchers.Default) { delay(60 * 1000) }
                // The top activity is read again after the delay, so the dialog attaches to
                // whatever is in front at that moment.
                val top = ActivityManager.getTop()
                // Visible means some direct child of the top window's root view holds window
                // focus. If this check throws, the error is logged and the activity counts as
                // visible.
                val activityVisible: Boolean = try {
                    top?.window?.decorView?.rootView?.let { root ->
                        (root as? ViewGroup)?.children?.any { child -> child.hasWindowFocus() } ?: false
                    } ?: false
                } catch (e: Exception) {
                    Logger.e(e.message)
                    true
                }

                if (activityVisible) {
                    InviteScoreDialog(top!!, score1!!).show()
                }
            } catch (e: Exception) {
                Logger.e("邀评弹窗弹出失败" + e.message, e)
            }
        }
    }

    /**
     * "cancellation" and "changePassword" only pick a message. "forcedLogout" also clears the
     * stored password while keeping the user name, and passes true to executeSignOut after
     * confirmation. "silent_logout_type" clears the password and signs out at once, with no
     * dialog. Any other action does nothing.
     */
    override fun signOut(action: String, signOutListener: (Boolean) -> Unit) {
        var needLoading = false
        val msg = when (action) {
            "cancellation" -> {
                R.string.account_destroy_dialog_content
            }
            "forcedLogout" -> {
                needLoading = true
                var pwd = ""
                SpAccessor.getObject("user_info", UserInfo::class.java)?.let {
                    SpAccessor.put("user_info", UserInfo(it.userName, pwd))
                }
                R.string.login_device_manage_disabled1
            }
            "changePassword" -> {
                R.string.login_device_manage_disabled3
            }
            "silent_logout_type" -> {
                var pwd = ""
                SpAccessor.getObject("user_info", UserInfo::class.java)?.let {
                    SpAccessor.put("user_info", UserInfo(it.userName, pwd))
                }
                executeSignOut(true, signOutListener)
                null
            }
            else -> null
        }
        Log.e("账号管理", "showLogoutDialog----" + UserUtil.showLogoutDialog)
        // UserUtil.showLogoutDialog stops a second dialog from stacking. It is set after show and
        // cleared only by the OK button, and the dialog is not cancellable, so the flag cannot be
        // left set by a back press.
        if (!UserUtil.showLogoutDialog && msg != null && UserUtil.isLogin()) {
            try {
                val top = ActivityUtils.getTopActivity()!!
                SBAlertDialog.Builder(top)
                    .setTitle("")
                    .setContent(msg)
                    .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                    .addButton(R.string.str_ok) { dialog, mode ->
                        UserUtil.showLogoutDialog = false
                        dialog.dismiss()
                        executeSignOut(needLoading, signOutListener)
                    }
                    .setCancelable(false)
                    .show()
                UserUtil.showLogoutDialog = true
            } catch (e: Exception) {
                Logger.e(e, e.message)
            }
        }

    }

    override fun submitFeedback(payload : LinkedHashMap<String, String>) {
        SubmitFeedbackActivity.startWithPayload(payload)
    }

    override fun submitFeedback() {
        SubmitFeedbackActivity.start()
    }

    /**
     * The flag is inverted before it reaches loginOut. The loading tip is dismissed in the
     * callback before the listener receives the result.
     */
    private fun executeSignOut(isForcedLogout: Boolean, signOutListener: (Boolean) -> Unit) {
        AccountViewModel().apply {
            val top = ActivityManager.getTop()!!
            val loading = TipUtil.showLoading(
                top,
                R.string.net_requesting
            )
            loginOut(MainScope(), !isForcedLogout) { isSuccess ->
                loading.dismiss()
                signOutListener(isSuccess)
            }
        }
    }

    /**
     * Adds a permanent observer to the status LiveData and fans each change out to every
     * registered listener. An exception from one listener is swallowed, so the listeners after it
     * are still notified.
     */
    override fun init(context: Context) {
        UserApp.userStatus.observeForever { b ->
            for (listener in listeners) {
                try {
                    listener.onStatusChanged(b)
                } catch (e: Exception) {
                }
            }
        }
    }
}
