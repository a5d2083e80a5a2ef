/*
 * The activity tells the user which email to send (subject and recipient) for registering,
 * confirming, binding a Shopify store, cancelling the account or changing a password, then polls
 * the server until that email is seen. pageTitle reads the email and mode from the intent and
 * fills the labels. For every mode except account cancellation, onInit also requests an inactive
 * code that later requests reuse. Tapping the sent button polls through UserViewModel for
 * cancellation and through AccountViewModel otherwise; on success it routes to confirmation,
 * Shopify binding or the password page. One lazily built loading dialog is shared by all these
 * flows.
 */
package com.valvodor.user.ui.email

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.user.UserApp
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.InactiveStatusReq
import com.valvodor.user.accountthrough.bean.RegisRepType
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyPostBindType
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.shopifybind.ShopifyBindSuccessDialog
import com.valvodor.user.accountthrough.shopifybind.ShopifyManager
import com.valvodor.user.accountthrough.utlis.ConfigConstant
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.databinding.ActivityUserOperateAccountByEmailBinding
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

@Route(path = "/user/userRegisterAccountByEmail")
class UserOperateAccountByEmailActivity :
    ToolbarActivity<ActivityUserOperateAccountByEmailBinding>() {
    /**
     * Assigned only in pageTitle from the PARAM_EMAIL extra; an absent extra leaves it empty, and
     * it is still sent in every request.
     */
    var userEmail = ""

    private val userViewModel by viewModels<UserViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    private val TAG = UserOperateAccountByEmailActivity::class.java.name
    /**
     * Filled when the codeInactive flow in onInit emits; until then polling and the follow-up
     * calls send it empty.
     */
    private var inactiveCode = ""

    /**
     * pageTitle overwrites this default with the operateAccountState extra, or an empty string
     * when that extra is missing. An empty string then falls into the password branch.
     */
    var type = CodeRepChannel.REGISTER.channel

    /**
     * Besides returning the title, this is the only place that reads the email and mode from the
     * intent. onInit and the click handlers depend on these values.
     */
    override fun pageTitle(): Int {
        userEmail = intent.getStringExtra("PARAM_EMAIL") ?: ""
        type = intent.getStringExtra("operateAccountState") ?: ""
        val title: Int
        if (type == "UNREGISTER_ACCOUNT_STATE") {
            binding.tvInputTip.text =
                getString(
                    R.string.text_account_send_logout_email_tips,
                    userEmail
                )
            title = R.string.text_account_unregister_title
            binding.tvEmailTheme.text = getString(R.string.text_account_unregister_title)
            // Debug builds show the ConfigConstant recipient; other builds show the fixed
            // cancellation address.
            binding.tvRecipient.text =
                if (MileBexConfig.getInstance().isDebug)
                    ConfigConstant.CANCELLATION_EMAIL else "cancel@mail.example"
        } else if (listOf(
                CodeRepChannel.REGISTER.channel,
                CodeRepChannel.CONFIRM.channel
            ).contains(type)
        ) {
            binding.tvInputTip.text =
                getString(R.string.text_account_send_resgiter_email_tips, userEmail)
            title = R.string.text_account_register_title
            binding.tvEmailTheme.text = getString(R.string.text_account_register_title)
            binding.tvRecipient.text = MileBexConfig.getInstance().registeredEmail
        } else if (type == CodeRepChannel.SHOPIFY.channel) {
            binding.tvInputTip.text =
                getString(R.string.shopify_email_bind_tip, userEmail)
            title = R.string.shopify_bind_title
            binding.tvEmailTheme.text = getString(R.string.shopify_bind_title)
            binding.tvRecipient.text = MileBexConfig.getInstance().registeredEmail
        } else {
            binding.tvInputTip.text =
                getString(R.string.text_account_send_change_password_email_tips, userEmail)
            title = R.string.text_account_modify_password

            binding.tvEmailTheme.text = getString(R.string.text_account_modify_password)
            binding.tvRecipient.text = MileBexConfig.getInstance().registeredEmail
        }
        return title
    }

    override fun onInit() {
        // Both copy icons put the displayed text on the clipboard so the user can paste it into a
        // mail app.
        binding.ivCopyAccount.setOnClickListener {
            val employForIdTextView = binding.tvEmailTheme
            copyTextToClipboard(employForIdTextView.text)
        }

        binding.ivCopyRecipient.setOnClickListener {
            val employForIdTextView = binding.tvRecipient
            copyTextToClipboard(employForIdTextView.text)
        }

        binding.btnHasSend.setOnClickListener {
            // Cancellation polls the reset status by email alone; every other mode polls with the
            // inactive code.
            if (type == "UNREGISTER_ACCOUNT_STATE") querySendEmailState() else queryOtherEmailState()
        }

        // Cancellation needs no inactive code, so only the other modes request one here.
        if (type != "UNREGISTER_ACCOUNT_STATE") {
            val codeReq =
                CodeReq(type, RegisRepType.EMAIL.type, userEmail, "")
            accountViewModel.codeInactive(codeReq)
                .onEach {
                    inactiveCode = it
                }.catch {
                    // The block passed here closes the page and shows a retry toast.
                    accountViewModel.interceptException(this@UserOperateAccountByEmailActivity, it as NetException) {
                        finish()
                        TipUtil.showToast(UserApp.getInstance(), R.string.error_try_again)
                    }
                    Logger.i(TAG, "codeInactive---->message=${it.message}")
                }.launchIn(lifecycleScope)
        }
    }

    private fun queryOtherEmailState() {
        dialog.show()
        // Stays false unless an emission is true; onCompletion uses it to decide whether to show
        // the not-received alert.
        var receivedState = false
        accountViewModel.inactiveStatus(
            InactiveStatusReq(
                RegisRepType.EMAIL.type,
                userEmail,
                inactiveCode
            )
        )
            .onEach {
                receivedState = it
                // A false result changes nothing here; the flow ends and completion reports the
                // email as not received.
                if (receivedState) {
                    if (type == CodeRepChannel.CONFIRM.channel) {
                        handlerConfirm()
                    } else if (type == CodeRepChannel.SHOPIFY.channel) {
                        handlerShopify()
                    } else {
                        toChangePwdPage()
                    }
                }
            }.retryWhen { cause, attempt ->
                Logger.i(TAG, "attempt=$attempt")
                // The 3 s wait comes before the retry decision, so errors that are not retried
                // also reach catch 3 s late.
                delay(3000)
                var retry = false
                // Only NetException code 2111 is retried. attempt counts from 0, so attempts 0 to
                // 19 retry (20 tries, about 60 s). At attempt 20 the error passes to catch.
                if (cause is NetException && cause.code == 2111) {
                    if (attempt >= 60 / 3) {
                        return@retryWhen false
                    }
                    retry = true
                }
                retry
            }
            .catch {
                // An empty block is passed; the user-facing result comes from onCompletion.
                accountViewModel.interceptException(this@UserOperateAccountByEmailActivity, it as NetException) {
                }
            }
            .onCompletion {
                // onCompletion also runs after an error, so exhausted retries show the
                // not-received alert as well.
                if (!receivedState) {
                    showNotReceiveEmail()
                }
                dialog.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Created on first use and reused by every flow, so show and dismiss calls from different
     * flows act on the same dialog.
     */
    private val dialog by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }

    /**
     * Runs launchWhenCreated, so polling is suspended while the lifecycle is below CREATED.
     */
    private fun querySendEmailState() =
        lifecycleScope.launchWhenCreated {
            dialog.show()
            val maxCount = 60
            val delayTime = 3000L
            val steps = 3
            val endStep = 1
            // i takes 60, 57, …, 3: 20 polls. With a 3 s delay after each 1511, that is about 60 s
            // in total.
            for (i in maxCount downTo endStep step steps) {
                val response =
                    userViewModel.loadUserResetStatus(userEmail, "cancellation")
                // 1511 means keep waiting: delay, then poll again. On the last pass (i == 3) it
                // stops with the not-received alert.
                if (response.statusCode == 1511) {
                    //在某一次之后还是1511就直接结束执行不用再做下面的操作
                    delay(delayTime)
                    Logger.d(TAG, "querySendEmailState index=$i")
                    if (i == steps) {
                        showNotReceiveEmail()
                        break
                    }
                    continue
                }
                // Dismissed before navigating or showing a dialog, so the loading view does not
                // cover them.
                dialog.dismiss()
                if (response.statusCode == BizStatus.success.code) {
                    ARouterUtil.navigation(
                        this@UserOperateAccountByEmailActivity,
                        "/user/userAccountDestroyRevocation",
                        "cancelAccount", true,
                    )

                } else if (response.statusCode == 1511) {
                    //未收到邮箱
                    showNotReceiveEmail()
                } else {
                    showConfirmDialog(response.message)
                }
                break
            }
            // Also covers the timeout path, whose break skips the dismiss above.
            dialog.dismiss()
        }


    /**
     * Posts the email on EVENT_TO_EMAIL_LOGIN for listeners elsewhere. It then closes this page
     * and the email validation page, so the user lands back where the login event is handled.
     */
    internal fun handlerConfirm() {
        accountViewModel.userConfirm(userEmail, inactiveCode)
            .onStart {
                dialog.show()
            }
            .onEach {
                LiveDataBus.get().with("EVENT_TO_EMAIL_LOGIN").postValue(userEmail)
                TipUtil.showToast(UserApp.getInstance(), R.string.auth_validate_success)
                ActivityManager.finishActivity("/user/userRegisterAccountByEmail")
                ActivityManager.finishActivity("/user/emailValidate")
            }
            .catch {
                // Logs the confirmation error message ("确认异常" means confirmation error).
                Logger.i(TAG, "确认异常--->message-->${it.message}")
                accountViewModel.interceptException(this@UserOperateAccountByEmailActivity, it as NetException) {
                    TipUtil.showToast(this@UserOperateAccountByEmailActivity, it.message!!)
                }
            }
            .onCompletion {
                dialog.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Binds the store to the existing account using the SITE_KEY extra and the inactive code from
     * onInit.
     */
    internal fun handlerShopify() {
        dialog.show()
        val siteKey: String = intent.getStringExtra("SITE_KEY") ?: ""
        accountViewModel
            .bindShopify(
                ShopifyBindReq(
                    ShopifyPostBindType.OLD_ACCOUNT.type,
                    siteKey,
                    inactiveCode,
                    userEmail
                )
            )
            .onEach {
                // The bind state is updated and the stack unwound to the main index only after the
                // user dismisses the success dialog.
                ShopifyBindSuccessDialog(this).show {
                    ShopifyManager.bindStatueChange()
                    ActivityManager.finishToActivity("/app/mainIndex")
                }
            }
            .catch {
                // On failure the user is sent to the Shopify bind page with the same site key and
                // email, so they can try again.
                accountViewModel.interceptException(this@UserOperateAccountByEmailActivity, it as NetException) {
                    TipUtil.showToast(UserApp.getInstance(), R.string.shopify_bind_fail)
                    ARouter.getInstance().build("/user/shopifyBindAccount")
                        .withString("SITE_KEY", siteKey)
                        .withString("EMAIL_KEY", userEmail)
                        .navigation()
                }
            }
            .onCompletion {
                dialog.dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Forwards the email, mode, inactive code and subscription flag, which the password page takes
     * as its inputs.
     */
    internal fun toChangePwdPage() {
        ARouter.getInstance().build("/user/userChangePasswordByEmail")
            .withString("PARAM_EMAIL", userEmail)
            .withString("operateAccountState", type)
            .withString("operateValidationCode", inactiveCode)
            .withBoolean(
                "operateSubscribeState",
                (intent.getBooleanExtra("operateSubscribeState", false))
            )
            .navigation()
    }

    /**
     * The dialog cannot be cancelled and has one button, so it only closes through that button.
     */
    internal fun showNotReceiveEmail() {
        SBAlertDialog.Builder(this)
            .setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(R.string.text_account_email_not_received)
            .setContent(R.string.text_account_email_try_resolve)
            .addButton(Button().apply {
                text = R.string.dialog_yes.resIdToString()
                textColor = ContextCompat.getColor(this@UserOperateAccountByEmailActivity, R.color.sb_blue)
                textStyle = 1
            })
            .show()
    }


    private fun showConfirmDialog(msg: String) {
        TipUtil.showConfirmDialog(this, msg)
    }

    /**
     * The clip label is fixed. A toast confirms the copy to the user.
     */
    private fun copyTextToClipboard(contentStr: CharSequence?) {
        val clipboard: ClipboardManager =
            this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Label", contentStr)
        clipboard.setPrimaryClip(clip)
        val content = getString(R.string.copy_text_tip)
        TipUtil.showToast(this, content)
    }

}
