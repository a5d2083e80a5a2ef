/*
 * Wraps the account ApiService in a singleton of suspend calls that hand back its NetResponse
 * results unchanged. Login, registration, password change and third-party login choose between the
 * v1 and v2 endpoints by checking whether AppUtil.appFlavor equals "CN". The other calls forward
 * their request as is. The two Shopify lookups pick a body-less or a body-carrying overload
 * depending on whether a device type was given. The only state is the lazily built service, so the
 * calls can be made in any order.
 */
package com.valvodor.user.accountthrough.net

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.AppUtil
import com.valvodor.user.accountthrough.bean.AccountExitReq
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.InactiveStatusReq
import com.valvodor.user.accountthrough.bean.LoginReq
import com.valvodor.user.accountthrough.bean.QuitReq
import com.valvodor.user.accountthrough.bean.RefreshTokenCognitoReq
import com.valvodor.user.accountthrough.bean.RefreshTokenReq
import com.valvodor.user.accountthrough.bean.RegisReq
import com.valvodor.user.accountthrough.bean.ResetPasswordReq
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyDeviceUrlReq
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.UserConfirmReq
import com.valvodor.user.accountthrough.bean.UserInfoUpdateReq

object AccountReq {
    /**
     * Built by NetWorkingManager on first use and then shared by every call in this object; the
     * default lazy mode synchronizes that first creation across threads.
     */
    private val service by lazy {
        NetWorkingManager.create(ApiService::class.java)
    }

    /**
     * The flavor is read again on each call rather than cached, so "CN" builds reach loginV2 and
     * every other flavor reaches login; register, changePwd and thirdLogin below split the same
     * way.
     */
    suspend fun login(loginReq: LoginReq) = if (AppUtil.appFlavor == "CN") {
        service.loginV2(loginReq)
    } else {
        service.login(loginReq)
    }

    suspend fun register(regisReq: RegisReq) = if (AppUtil.appFlavor == "CN") {
        service.registerV2(regisReq)
    } else {
        service.register(regisReq)
    }

    suspend fun changePwd(resetPwdReq: ResetPasswordReq) = if (AppUtil.appFlavor == "CN") {
        service.changePwdV2(resetPwdReq)
    } else {
        service.changePwd(resetPwdReq)
    }

    suspend fun userInfo() = service.userInfo()
    suspend fun userInfoUpdate(updateReq: UserInfoUpdateReq) = service.userInfoUpdate(updateReq)
    suspend fun sendCode(codeReq: CodeReq) = service.sendCode(codeReq)
    suspend fun refreshToken(refreshTokenReq: RefreshTokenReq) = service.refreshToken(refreshTokenReq)

    suspend fun refreshTokenCognito(refreshTokenReq: RefreshTokenCognitoReq) = service.refreshTokenCognito(refreshTokenReq)

    suspend fun quitDevice(quitReq: QuitReq) = service.quitDevice(quitReq)
    suspend fun userConfirm(userConfirmReq: UserConfirmReq) = service.userConfirm(userConfirmReq)
    suspend fun thirdLogin(thirdLoginReq: ThirdLoginReq) = if (AppUtil.appFlavor == "CN") {
        service.thirdLoginV2(thirdLoginReq)
    } else {
        service.thirdLogin(thirdLoginReq)
    }

    suspend fun codeInactive(codeReq: CodeReq) = service.codeInactive(codeReq)
    suspend fun inactiveStatus(statusReq: InactiveStatusReq) = service.inactiveStatus(statusReq)
    suspend fun accountExist(exitEeq: AccountExitReq) = service.accountExist(exitEeq)

    /**
     * A null request, or one whose deviceType is exactly the empty string, goes to the overload
     * that posts no body. Any other value, even a single space, is sent as the body.
     */
    suspend fun stores(deviceType: ShopifyInfoReq? = null) = if (deviceType==null || deviceType.deviceType=="") {
        service.stores()
    } else {
        service.stores(deviceType)
    }

    // /prod/shopify/api/v1/info
    suspend fun getBindStatue(deviceType: ShopifyInfoReq? = null) = if (deviceType==null || deviceType.deviceType=="") {
        // Applies the same null-or-empty rule as stores, here to the bind-status endpoint.
        service.getBindStatue()
    } else {
        service.getBindStatue(deviceType)
    }

    suspend fun bindShopify(shopifyBindReq: ShopifyBindReq) = service.bindShopify(shopifyBindReq)

    /**
     * Unlike the other calls here, this reaches the method that ApiService tags with the scene
     * domain rather than account.
     */
    suspend fun getDeviceUrl(shopifyReq: ShopifyDeviceUrlReq) = service.getDeviceUrl(shopifyReq)
}
