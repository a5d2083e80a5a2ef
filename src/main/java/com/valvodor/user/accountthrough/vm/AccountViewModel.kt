/*
 * Account operations (login, sign-up, password change, codes, profile, Shopify binding, activation
 * codes, email checks) are exposed as cold Kotlin Flows, so no request runs until a caller
 * collects one. Most methods hand off to top-level functions of the same package, imported under
 * aliases so they don't clash with the member names. userInfo and bindShopify call AccountReq
 * directly and turn a failed business response into a NetException whose text comes from
 * getErrorMessage. A local copy of the profile is kept in SpAccessor under "ACCOUNT_USER_INFO":
 * updateUserInfo writes it and getUserInfo reads it.
 */
package com.valvodor.user.accountthrough.vm

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.getGson
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.InactiveStatusReq
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyBindResp
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.UserInfoResp
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.data.UserRepo
import com.valvodor.user.accountthrough.vm.quitDevice as quitDeviceRequest
import com.valvodor.user.accountthrough.vm.register as registerRequest
import com.valvodor.user.accountthrough.vm.stores as storesFlow
import com.valvodor.user.accountthrough.vm.thirdLogin as thirdLoginFlow
import com.valvodor.user.accountthrough.vm.userConfirm as userConfirmFlow
import com.valvodor.user.accountthrough.vm.userInfoSubscribe as userInfoSubscribeFlow
import com.valvodor.user.accountthrough.vm.userInfoUpdate as userInfoUpdateFlow
import com.valvodor.user.accountthrough.vm.validateEmail as validateEmailFlow
import com.valvodor.user.utils.TokenManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class AccountViewModel : ViewModel() {
    val tokenLiveData = MutableLiveData<Pair<Boolean, Int>>()

    var userEmail = ""

    var userPassword = ""

    var subscribe = true

    /**
     * Built by userRepoFactory on first access only, then reused for the life of this ViewModel
     * instance.
     */
    val userRepo: UserRepo by lazy { userRepoFactory() }

    /**
     * 登录
     */
    fun login(email: String, password: String) = loginFlow(email, password)

    /**
     * 注册
     */
    fun register(email: String, password: String, code: String, subscribe: Boolean) =
        flow { emit(registerRequest(email, password, code, subscribe)) }

    /**
     * 修改账号密码
     */
    fun changePwd(
        username: String,
        newPassword: String,
        verifyType: ChangePwdVerifyType,
        oldPassword: String = "",
        code: String = ""
    ) = changePwdFlow(username, oldPassword, newPassword, verifyType, code)

    /**
     * 用户信息
     */
    fun userInfo(): Flow<UserInfoResp?> = flow {
        // The request runs each time the flow is collected, not when userInfo() is called.
        val resp = AccountReq.userInfo()
        if (!resp.isSuccessBiz()) {
            // A non-success business status ends the flow with an exception carrying the server
            // code and a mapped message, so collectors must handle it (for example with catch)
            // instead of receiving an emission.
            throw NetException(
                resp.statusCode,
                getErrorMessage(resp.statusCode)
            )
        } else {
            // The flow type is nullable, so a successful response whose body is null is emitted as
            // null.
            emit(resp.body)
        }
    }

    /**
     * 获取验证码
     */
    fun sendCode(
        codeChannel: CodeRepChannel,
        email: String,
        region: String = ""
    ) = flow { emit(sendCode(region, codeChannel, email)) }

    /**
     * 更新用户信息
     */
    fun userInfoUpdate(nickName: String) = userInfoUpdateFlow(nickName)

    /**
     * 更新邮件订阅
     */
    fun userInfoSubscribe(locale: String? = null, subscribe: String? = null) =
        userInfoSubscribeFlow(locale, subscribe)

    /**
     * The cached account, read the same way as getUserInfo.
     */
    val userInfo: UserInfoResp?
        @JvmName("cachedUserInfo") get() = getUserInfo()

    fun getUserInfo(): UserInfoResp {
        val localUserInfo = SpAccessor.getString("ACCOUNT_USER_INFO", "")
        // When the stored JSON yields no object, a fallback is built from UserUtil. It uses the
        // login email for both email and userName, sets subscribe and isVerified to true and state
        // and source to 0, and converts the current locale tag with lang2ServerLang. The method
        // therefore never returns null.
        val userInfo = getGson().fromJson(localUserInfo, UserInfoResp::class.java)
            ?: // 本地账号信息为空
            // 从UserUtil获取简易账号信息
            UserInfoResp(
                userID = UserUtil.getUserId(),
                nickName = UserUtil.nickName,
                email = UserUtil.getLoginEmail(),
                locale = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()),
                subscribe = true,
                isVerified = true,
                state = 0,
                source = 0,
                userName = UserUtil.getLoginEmail()
            )
        return userInfo
    }

    /**
     * The nickname is also written to UserUtil, so the fallback in getUserInfo shows the same name
     * if the stored JSON is later missing.
     */
    fun updateUserInfo(userInfo: UserInfoResp) {
        UserUtil.saveNickName(userInfo.nickName)
        // After this write, getUserInfo returns this object instead of the UserUtil fallback.
        SpAccessor.put("ACCOUNT_USER_INFO", userInfo)
    }

    /**
     * 退出登录
     */
    fun quitDevice(deviceId: String) = flow { emit(quitDeviceRequest(deviceId)) }

    fun loginOut(
        scope: CoroutineScope? = null,
        needLogout: Boolean = true,
        signOutListener: (success: Boolean) -> Unit
    ) {
        // The logout flag is set before the quit request starts, so it stays set even if that
        // request fails.
        TokenManager.setLogout(true)
        quitDevice(PhoneUtils.getUniqueID()).onEach {
            Logger.i("退出登录-->signOut--->成功")
            // If deleting the profile takes longer than 10000 ms, the timeout exception is passed
            // to catch and logged, and completion still runs.
            withTimeout(10000L) { deleteUserProfileOnLogout() }
        }.catch { logSignOutError(it) }.onCompletion {
            // onCompletion runs on success, on error and on cancellation, so signOut always gets a
            // chance to call signOutListener. With no scope given, the work is tied to
            // viewModelScope and is cancelled when the ViewModel is cleared.
            signOut(needLogout, signOutListener)
        }
            .launchIn(scope ?: viewModelScope)
    }

    /**
     * 获取shopify的url
     */
    fun getDeviceUrl(
        deviceType: String,
        shopify: String
    ) = getDeviceUrlFlow(deviceType, shopify)

    /**
     * 二次确认
     */
    fun userConfirm(username: String, code: String) =
        userConfirmFlow(username, code)

    /**
     * 三方登录
     */
    fun thirdLogin(thirdLoginReq: ThirdLoginReq) =
        thirdLoginFlow(thirdLoginReq)

    /**
     * 兑换激活码
     */
    fun codeInactive(codeReq: CodeReq) =
        codeInactiveFlow(codeReq)

    /**
     * 检测用户激活状态
     */
    fun inactiveStatus(statusReq: InactiveStatusReq) =
        inactiveStatusFlow(statusReq)

    /**
     * 错误码转换成错误提示
     */
    fun getErrorMessage(
        code: Int,
        defaultStr: String =
            resIdToString(R.string.error_try_again)
    ): String {
        // Any code not listed keeps defaultStr. For example, 2031 gives the verify-code text,
        // while 9999 gives the default, error_try_again. The default is read from resources on
        // each call that omits it.
        var message: String = defaultStr
        when (code) {
            2012 -> message = resIdToString(NetException.USER_EXIST_ERROR_MESSAGE)
            2031 -> message = resIdToString(NetException.VERIFY_CODE_ERROR_MESSAGE)
            2015 -> message = resIdToString(NetException.THIRD_APPLE_ACCOUNT_MESSAGE)
            2013 -> message = resIdToString(NetException.THIRD_GOOGLE_ACCOUNT_MESSAGE)
            2014 -> message = resIdToString(NetException.THIRD_AMAZON_ACCOUNT_MESSAGE)
            2050 -> message = resIdToString(NetException.API_LIMIT_ERROR_MESSAGE)
            2032 -> message = resIdToString(NetException.VERIFY_TIMES_LIMIT_MESSAGE)
            2017 -> message = resIdToString(NetException.USER_MULTIPLEE_MAILS_MESSAGE)
            2018 -> message =
                resIdToString(NetException.USER_MULTIPLE_USER_NAMES_MESSAGE)
            else -> {}
        }
        return message
    }

    /**
     * 拦截特定错误码
     */
    fun interceptException(
        context: Activity,
        exception: NetException,
        throughCallBack: () -> Unit
    ) {
        Logger.i("interceptException", "${context.javaClass.name}-->exception.code->${exception.code}-->exception.message->${exception.message}")
        // Only 2050 and 2017 are handled here. Every other code goes to throughCallBack, so the
        // caller handles those itself.
        when (exception.code) {
            2050 -> {
                // Rate-limit errors (code 2050) show a toast for 3000 ms. A null message is shown
                // as an empty string.
                TipUtil.showToast(context, exception.message ?: "", 3000L)
            }
            2017 -> {
                // For the multiple-emails code (2017), a confirm dialog offers contact-us and
                // cancel, and the confirm action comes from the Activity extension
                // interceptExceptionAction.
                TipUtil.showConfirmDialog(
                    context, exception.message!!,
                    R.string.user_contact_us,
                    R.string.dialog_cancel,
                    context.interceptExceptionAction()

                )
            }
            else -> {
                throughCallBack.invoke()
            }
        }
    }

    /**
     * 获取可用shopify站点
     */
    fun stores(deviceType: ShopifyInfoReq? = null) = storesFlow(deviceType)

    fun getBindStatue(deviceType: ShopifyInfoReq? = null) =
        getBindStatueFlow(deviceType)

    /**
     * This follows the same pattern as userInfo, but emits a non-null ShopifyBindResp on success
     * and throws a NetException otherwise.
     */
    fun bindShopify(shopifyBindReq: ShopifyBindReq): Flow<ShopifyBindResp> = flow {
        val resp = AccountReq.bindShopify(shopifyBindReq)
        if (!resp.isSuccessBiz()) {
            throw NetException(
                resp.statusCode,
                getErrorMessage(resp.statusCode)
            )
        } else {
            emit(resp.body)
        }
    }


    /**
     * 校验邮箱
     */
    fun validateEmail(email: String) = validateEmailFlow(email)
}
