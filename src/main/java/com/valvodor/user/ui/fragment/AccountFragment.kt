/*
 * Base class for the pages of an account flow (sign-in, sign-up, password reset and
 * confirmations), covering password and third-party login, error dialogs, a code-resend countdown
 * and clickable policy/terms text. Each login runs as one chained flow. The returned tokens are
 * saved, then user info is fetched, then the bot region is turned into an endpoint, and that
 * endpoint becomes the new HTTP/MQTT host before success is announced and device info is posted.
 * The view models are activity-scoped, so page switches and the email and password stored on
 * failure are shared with sibling pages.
 */
package com.valvodor.user.ui.fragment

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.partition.general.vm.GeneralViewModel
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.util.ZendeskUtils
import com.valvodor.user.accountthrough.bean.LoginResp
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.accountthrough.bean.UserInfoResp
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.third.ThirdLoginManager
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.bean.LoginState
import com.valvodor.user.data.TokenInfo
import com.valvodor.user.data.UserInfo
import com.valvodor.user.data.UserRepo
import com.valvodor.user.ui.LoginActivity
import com.valvodor.user.ui.dialog.OtherLoginAlertDialog
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.utils.TextValidUtils
import com.valvodor.user.utils.TokenManager
import com.valvodor.user.vm.UserViewModel

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class AccountFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Page indices written to userViewModel.currentIndex by switchPage; the observer of that value
     * decides which page is shown.
     */
    companion object {
        const val IDX_SIGN_IN = 0
        const val IDX_SIGN_UP = 1
        const val IDX_FORGOT_PWD = 2
        const val IDX_CONFIRM_RESET_PWD = 3
        const val IDX_CONFIRM_SIGN_UP = 4
        const val IDX_CONFIRM_SIGN_IN_WITH_NEW_PWD = 5
    }

    //验证码60s等待
    private val codeTimeOut = 60
    /**
     * Current resend countdown, kept so that a new countdown can cancel the old one before it
     * starts writing to the view.
     */
    private var countDownJob: Job? = null
    /**
     * Dismissed whenever userViewModel.resultLiveData emits; this class never assigns it.
     */
    private var fetchSessionDialog: LoadingWindow? = null
    /**
     * Loading dialog for the login in progress, set just before a login chain starts and dismissed
     * when that chain completes.
     */
    private var loadingDialog: LoadingWindow? = null

    /**
     * activityViewModels() returns the instances owned by the host activity, so every
     * AccountFragment subclass in that activity shares this state.
     */
    protected val userViewModel: UserViewModel by activityViewModels()
    protected val accountViewModel: AccountViewModel by activityViewModels()
    protected val generalViewModel : GeneralViewModel by activityViewModels()
    /**
     * Assigned in the second step of each login chain and read in the following onEach, so it must
     * not be read before a user-info response has arrived.
     */
    lateinit var userInfoRepo:UserInfoResp

    /**
     * Registers the result observer with the fragment as lifecycle owner, and makes a tap anywhere
     * on the root view hide the soft keyboard.
     */
    override fun setup() {
        userViewModel.resultLiveData.observe(this) {
            fetchSessionDialog?.dismiss()
        }

        binding.root.onClick {
            QMUIKeyboardHelper.hideKeyboard(it)
        }
    }

    /**
     * Hook for subclasses to prefill their inputs from a user name; the base version does nothing
     * and reports true.
     */
    open fun autoFillInput(userName: String): Boolean {
        return true
    }

    /**
     * Only rejects an empty string; a name made only of spaces passes.
     */
    fun userNameValid(account: String): Boolean {
        return !TextUtils.isEmpty(account)
    }

    fun emailValid(account: String): Boolean {
        val trimText = account.trim()
        return TextValidUtils.validEmail(trimText)
    }

    /**
     * Unlike emailValid, the password is checked untrimmed.
     */
    fun passwordValid(password: String): Boolean {
        return TextValidUtils.validPassword(password)
    }

    fun switchPage(pageIndex: Int) {
        userViewModel.currentIndex.value = pageIndex
    }

    /**
     * Shows the loading dialog first, because loginIn dismisses loadingDialog when its chain
     * completes.
     */
    protected fun signIn(account: String, password: String) {
        loadingDialog = TipUtil.showLoading(requireActivity(), R.string.signing_in)
        loginIn(account, password)
    }

    /**
     * Steps run in order: login, save tokens, fetch user info, save channel and credentials,
     * resolve the endpoint for the bot region, then switch hosts and announce success. Any failure
     * goes to catch, and onCompletion dismisses the dialog on success or failure. Because the
     * chain runs in lifecycleScope, it is cancelled if the fragment's lifecycle is destroyed.
     */
    fun loginIn(account: String,password: String) {
        accountViewModel.login(account, password)
            .flatMapConcat {
                loginSuccess(it)
                Logger.i("登录-->loginIn--->成功")
                accountViewModel.userInfo()
            }.flatMapConcat {
                // An empty channel marks a password login; loginInThird stores the provider's
                // issuer here instead.
                SpAccessor.put(requireContext(), "sp_login_channel", "")
                // The password is encrypted and stored only when the device service exists and
                // returns a value; otherwise neither user_info nor the encryption flag is written.
                val encryptedPws = IDeviceService.getInstance()?.aesEncrypt(password)
                encryptedPws?.let {
                    SpAccessor.put("user_info",
                        UserInfo(account,
                            encryptedPws)
                    )
                    SpAccessor.put("PASSWORD_IS_ENCRYPT", true)
                }
                Logger.i("登录-->userInfo获取成功")
                // The !! throws when user info is null, and catch receives that failure instead of
                // a NetException.
                userInfoRepo = it!!
                generalViewModel.endpoint(it.botRegion)
            }.onEach {
                // The value of this step is the endpoint, so the user info comes from the field
                // saved in the step before.
                updateUserInfo(userInfoRepo)
                PartitionManager.resetRetrofitHost(it, needResetMqtt = true, needSave = true)
                userInfoSuccess()
                //检查userAccountEquipment接口
                val updateUserAccountEquipmentReq = AccountEquipmentUtils.getPostEquipmentInfo(action = "loginAccount")
                // The CN flavor reports through mobileLogin and every other flavor through
                // updateUserAccountEquipment, using the same request.
                when (AppUtil.getAppFlavor()) {
                    "CN" -> UserRepo().mobileLogin(updateUserAccountEquipmentReq)
                    else -> UserRepo().updateUserAccountEquipment(updateUserAccountEquipmentReq)
                }
            }.catch { loginErr ->
                if(loginErr is NetException) {
                    // The block stores the account and password in the shared view model before
                    // calling loginError, so a later page (such as the validation dialog built
                    // from userEmail) can reuse them. It then posts the failure as (false, code).
                    accountViewModel.interceptException(requireActivity(), loginErr) {
                        val code = loginErr.code
                        accountViewModel.userEmail = account
                        accountViewModel.userPassword = password
                        loginError(account, code)
                        accountViewModel.tokenLiveData.postValue(Pair(false, code))
                    }
                }
                // Failures that are not NetException are only logged here; no dialog or toast is
                // shown for them.
                Logger.i("登录-->loginIn--->异常message=${loginErr.message}")
            }.onCompletion {
                loadingDialog?.dismiss()
            }.launchIn(lifecycleScope)
    }

    /**
     * Turns a login response into a TokenInfo, sets the in-memory token, clears the logout flag
     * and persists the token under "token_info". Expiry is built as Date(expires_in), which treats
     * the value as epoch milliseconds.
     */
    fun loginSuccess(loginRepo: LoginResp) {
        val tokenInfo = TokenInfo(
            loginRepo.access_token,
            loginRepo.refresh_token,
            "default",
            Date(loginRepo.expires_in)
        )
        TokenManager.setToken(tokenInfo.accessToken)
        TokenManager.setLogout(false)
        SpAccessor.put("token_info", tokenInfo)
    }

    /**
     * Stores the email through UserUtil and passes the full response to the view model.
     */
    private fun updateUserInfo(userInfoRepo: UserInfoResp) {
        UserUtil.setLoginEmail(userInfoRepo.email)
        accountViewModel.updateUserInfo(userInfoRepo)
    }

    /**
     * The success pair uses 100 as its code, while failures carry the server error code, so
     * observers can tell the two apart by the boolean.
     */
    private fun userInfoSuccess() {
        accountViewModel.tokenLiveData.postValue(Pair(true, 100))
        LiveDataBus.get().with("userLoginSuccess").value = true

        IDeviceService.getInstance()?.init360SDKAfterLogin()

        upLocale()
    }

    /**
     * Converts the device locale's language tag to the server's language code and sends it.
     * MainScope() is not tied to the fragment, so the request keeps running after the fragment is
     * gone.
     */
    fun upLocale() {
        val locale = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag())
        accountViewModel.userInfoSubscribe(locale).onCompletion {
            Logger.i("第三方登录-->上传local信息--->成功local=$locale")
        }.launchIn(MainScope())
    }

    /**
     * The cast throws if the host activity is not a LoginActivity. Both callbacks clear the
     * manager's instance before doing anything else, and the success callback passes the
     * provider's request to loginInThird.
     */
    fun signWithThird(loginType: ThirdLoginType) {
        ThirdLoginManager.setInstance(
            loginType, activity as LoginActivity,
            {
                ThirdLoginManager.clearInstance()
                loginInThird(it)
            }, {
                ThirdLoginManager.clearInstance()
                Logger.e("${ThirdLoginManager.getThisInstance()?.javaClass?.canonicalName} fail message= $it")
            })
        ThirdLoginManager.getThisInstance()?.startLogin()
    }

    /**
     * Same chain as loginIn, but it stores the provider issuer as channel and an empty UserInfo,
     * since there is no password to keep. Non-network failures show a retry toast here.
     */
    fun loginInThird(thirdLoginReq: ThirdLoginReq) {
        loadingDialog = TipUtil.showLoading(requireActivity(), R.string.signing_in)
        accountViewModel.thirdLogin(thirdLoginReq)
            .flatMapConcat {
                loginSuccess(it)
                Logger.i("登录-->第三方登录--->成功")
                accountViewModel.userInfo()
            }.flatMapConcat {
                // The issuer stored here is the same value that showThirdLoginError compares with
                // ThirdLoginType.*.type.
                SpAccessor.put(requireContext(), "sp_login_channel", thirdLoginReq.issuer)
                SpAccessor.put("user_info", UserInfo("", ""))
                Logger.i("登录-->第三方登录--->userInfo")
                userInfoRepo = it!!
                generalViewModel.endpoint(it.botRegion)
            }.onEach {
                updateUserInfo(userInfoRepo)
                PartitionManager.resetRetrofitHost(it, needResetMqtt = true, needSave = true)
                Logger.i("PartitionManager-->切区完成")
                userInfoSuccess()
                val updateUserAccountEquipmentReq = AccountEquipmentUtils.getPostEquipmentInfo(action = "loginAccount")
                when (AppUtil.getAppFlavor()) {
                    "CN" -> UserRepo().mobileLogin(updateUserAccountEquipmentReq)
                    else -> UserRepo().updateUserAccountEquipment(updateUserAccountEquipmentReq)
                }
            }.catch { loginErr ->
                Logger.i("登录-->第三方登录--->异常message=${loginErr.message}")
                if (loginErr is NetException) {
                    accountViewModel.interceptException(requireActivity(), loginErr) {
                        val code = loginErr.code
                        showThirdLoginError(thirdLoginReq, code)
                        accountViewModel.tokenLiveData.postValue(Pair(false, code))
                    }
                } else {
                    SBToast.showToast(requireContext(), R.string.error_try_again)
                }
            }.onCompletion {
                loadingDialog?.dismiss()
            }.launchIn(this@AccountFragment.lifecycleScope)
    }

    /**
     * The default message is the generic sign-in failure. Code 2012 chooses a provider-specific
     * text by issuer, and codes 2013 to 2015 use the view model's message. Any other code keeps
     * the default.
     */
    internal fun showThirdLoginError(thirdLoginReq: ThirdLoginReq, errorCode: Int) {
        var message = requireActivity().getString(R.string.sign_in_failed)
        when (errorCode) {
            2012 -> {
                message = when (thirdLoginReq.issuer) {
                    ThirdLoginType.AMAZON.type -> {
                        requireActivity().getString(R.string.auth_amazon_login_error)
                    }
                    ThirdLoginType.GOOGLE.type -> {
                        requireActivity().getString(R.string.auth_google_login_error)
                    }
                    ThirdLoginType.APPLE.type -> {
                        requireActivity().getString(R.string.auth_apple_login_error)
                    }
                    else -> {
                        requireActivity().getString(R.string.auth_apple_login_error)
                    }
                }
            }
            2015, 2013, 2014 -> message = accountViewModel.getErrorMessage(errorCode)
        }
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(R.string.sign_in_failed)
            .setContent(message)
            .addButton(
                Button().apply {
                    setText(getString(R.string.ptwo_got_it))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.sb_blue))
                })
            .show()
    }

    /**
     * Maps login error codes to UI: 2020 bad credentials, 2010 unregistered account, 2021 goes to
     * the new-password confirm page, 2011 unvalidated email, 2018 contact prompt, 2013 to 2015 a
     * third-party account prompt. Unknown codes show a retry toast.
     */
    internal fun loginError(account: String, code: Int) {
        when (code) {
            2020 -> showNoMatchDialog()
            2010 -> accountNotRegister(account)
            2021 -> switchPage(IDX_CONFIRM_SIGN_IN_WITH_NEW_PWD)
            // accountViewModel.userEmail was set to the failing account just before this call in
            // loginIn.
            2011 -> showValidateDialog(accountViewModel.userEmail)
            2018 -> TipUtil.showConfirmDialog(requireActivity(), accountViewModel.getErrorMessage(code), R.string.user_contact_us, R.string.dialog_cancel, {
                ZendeskUtils.openContact(requireActivity())
            })
            2015, 2013, 2014 -> showThirdDialog(code)
            else -> {
                SBToast.showToast(requireContext(), R.string.error_try_again)
            }
        }
    }

    /**
     * True only for error code 4006.
     */
    private fun needTwiceLogin(loginState: LoginState): Boolean {
        return loginState.errorCode == 4006
    }

    /**
     * Offers sign-up with the account prefilled through the shared userEmail, a FAQ page, or
     * cancel.
     */
    fun accountNotRegister(account: String) {
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(R.string.auth_username_or_email_no_register)
            .addButton(
                Button().apply {
                    setText(getString(R.string.auth_username_go_register))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.sb_blue))
                    setOnClickListener { _, _ ->
                        accountViewModel.userEmail = account
                        switchPage(IDX_SIGN_UP)
                    }
                })
            .addButton(
                Button().apply {
                    setText(getString(R.string.auth_login_question))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.sb_blue))
                    setOnClickListener { _, _ ->
                        openFaq(getString(R.string.milebex_login_faq))
                    }
                })
            .addButton(
                Button().apply {
                    setText(getString(R.string.dialog_cancel))
                })
            .show()
    }

    /**
     * The resource text is added as an already encoded path after an https scheme; it is not
     * parsed as a full URL, unlike openUrl.
     */
    fun openFaq(url: String) {
        val uri = Uri.Builder()
            .scheme("https").appendEncodedPath(url)
            .build()
        val intent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(requireActivity(), intent, uri, WebviewFallback())
    }

    private fun showNoMatchDialog() {
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(R.string.auth_username_pwd_error)
            .setContent(R.string.auth_username_pwd_error_msg)
            .addButton(
                Button().apply {
                    setText(getString(R.string.forgot_password))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.sb_blue))
                    setOnClickListener { _, _ ->
                        switchPage(IDX_FORGOT_PWD)
                    }
                })
            .addButton(
                Button().apply {
                    setText(getString(R.string.dialog_cancel))
                })
            .show()
    }

    /**
     * Navigates by route with the email as an extra, so the target page receives the address
     * without going through the view models.
     */
    protected fun showValidateDialog(email: String) {
        SBAlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .setTitle(R.string.auth_email_not_validate)
            .setContent(R.string.auth_email_not_validate_msg)
            .addButton(
                Button().apply {
                    setText(getString(R.string.auth_to_validate))
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.sb_blue))
                    setOnClickListener { _, _ ->
                        ARouter.getInstance()
                            .build("/user/emailValidate")
                            .withString("email", email)
                            .navigation()
                    }
                })
            .addButton(
                Button().apply {
                    setText(getString(R.string.dialog_cancel))
                })
            .show()
    }

    /**
     * Disables the view and counts down from codeTimeOut to 0 inclusive. With 60 that shows "60s"
     * through "0s", which is 61 ticks and about 61 seconds, before it enables the view again with
     * the resend text. launchWhenCreated suspends the countdown while the lifecycle is below
     * CREATED.
     */
    protected fun countDown(textView: TextView) {
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launchWhenCreated {
            textView.isEnabled = false
            var time = codeTimeOut
            while (-1 < time) {
                textView.text = "${time}s"
                delay(1000)
                time--
            }
            textView.isEnabled = true
            textView.setText(R.string.resend_captcha)
        }
    }

    fun showConfirmDialog(msg: String) {
        TipUtil.showConfirmDialog(requireActivity(), msg)
    }

    protected fun showConfirmDialog(title: String, msg: String) {
        TipUtil.showConfirmDialog(requireActivity(), title, msg, R.string.str_ok)
    }

    /**
     * Builds the consent sentence and makes every occurrence of the policy text and the terms text
     * clickable. Japanese (by server code) and Korean put "agree" last, and all other languages
     * put it first.
     */
    protected fun getSpanText(): SpannableString {
        val languageTag = LocaleUtil.getLocale()
        val t =
            if (LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()) == "ja" || LocaleUtil.equals(
                    languageTag,
                    Locale.KOREAN
                )
            ) {
                val policy = getString(R.string.sign_policy_text)
                val and = getString(R.string.sign_and_text)
                val terms = getString(R.string.sign_terms_of_use_text)
                val agree = getString(R.string.sign_agree_text)
                "$policy $and $terms $agree"
            } else {
                val agree = getString(R.string.sign_agree_text)
                val policy = getString(R.string.sign_policy_text)
                val and = getString(R.string.sign_and_text)
                val terms = getString(R.string.sign_terms_of_use_text)
                "$agree $policy $and $terms"
            }
        val policy = getString(R.string.sign_policy_text)
        val terms = getString(R.string.sign_terms_of_use_text)
        val spannableString = SpannableString(t)
        // Each search resumes at the end of the previous match. If the policy text has length 14
        // and starts at 9, the span covers [9, 23) and the next search starts at 23, so matches
        // never overlap and the loop ends when indexOf returns -1.
        var index = 0
        var openTextIndex = t.indexOf(policy, index)
        while (openTextIndex > -1) {
            index = openTextIndex + policy.length
            spannableString.setSpan(
                object : QMUITouchableSpan(
                    resIdToColor(R.color.c1),
                    resIdToColor(R.color.c1),
                    resIdToColor(com.tuya.ota.R.color.transparent),
                    resIdToColor(R.color.cc4)
                ) {
                    override fun onSpanClick(widget: View) {
                        //打开隐私协议链接
                        val url = getString(R.string.privacy_policy_url)
                        openUrl(url)
                    }
                },
                openTextIndex, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            openTextIndex = t.indexOf(policy, index)
        }
        // Resets the start so the terms search scans the whole sentence again, independently of
        // the policy spans.
        index = 0
        var english = t.indexOf(terms, index)
        while (english > -1) {
            index = english + terms.length
            spannableString.setSpan(
                object : QMUITouchableSpan(
                    resIdToColor(R.color.c1),
                    resIdToColor(R.color.c1),
                    resIdToColor(com.tuya.ota.R.color.transparent),
                    resIdToColor(R.color.cc4)
                ) {
                    override fun onSpanClick(widget: View) {
                        //打开使用条款链接
                        val url = getString(R.string.use_of_terms_url)
                        openUrl(url)
                    }
                },
                english, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            english = t.indexOf(terms, index)
        }
        return spannableString
    }

    /**
     * Unlike openFaq, the string is parsed as a complete URL. The host is passed as the nullable
     * activity, not through requireActivity.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(activity, intent, uri, WebviewFallback())
    }

    /**
     * The code-to-provider mapping must match getThirdMap: 2015 Apple, 2013 Google, anything else
     * Amazon. Tapping the icon starts that provider's login.
     */
    fun showThirdDialog(code: Int) {
        val type = when(code) {
            2015 -> ThirdLoginType.APPLE
            2013 -> ThirdLoginType.GOOGLE
            else -> ThirdLoginType.AMAZON
        }
        val content = getThirdMap(code)
        OtherLoginAlertDialog(requireActivity())
            .setMessage(content["message"] as String)
            .setIcon(content["icon"] as Int)
            .onIconClick { signWithThird(type) }
            .setName(content["name"] as String)
            .show()
    }

    /**
     * Keys "message", "icon" and "name" are read with casts to String, Int and String in
     * showThirdDialog, so their types must stay the same. Codes other than 2013 and 2015 fall into
     * the Amazon branch.
     */
    fun getThirdMap(type: Int): HashMap<String, Any>{
        val message = accountViewModel.getErrorMessage(type)
        val hashMap = hashMapOf<String, Any>()
        hashMap["message"] = message
        when (type) {
            2015 -> {
                hashMap["icon"] = R.mipmap.icon_third_login_apple
                hashMap["name"] = "Apple"
            }
            2013 -> {
                hashMap["icon"] = R.mipmap.icon_third_login_google
                hashMap["name"] = "Google"
            }
            else -> {
                hashMap["icon"] = R.mipmap.icon_third_login_amazon
                hashMap["name"] = "Amazon"
            }
        }
        return hashMap
    }

}
