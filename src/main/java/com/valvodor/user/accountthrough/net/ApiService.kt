/*
 * Declares a Retrofit interface in which every call is a suspend POST returning a NetResponse
 * wrapper, and AccountReq chooses among its overloads and versioned variants. Every method sets a
 * Domain-Name header: getDeviceUrl uses "scene" and all others use "account". Each v1/v2 pair
 * shares its request and response types, so the caller can switch between them on flavor alone
 * without changing types.
 */
package com.valvodor.user.accountthrough.net

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.user.accountthrough.bean.AccountExitReq
import com.valvodor.user.accountthrough.bean.CodeInactiveRepo
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.InactiveStatusReq
import com.valvodor.user.accountthrough.bean.InactiveStatusResp
import com.valvodor.user.accountthrough.bean.LoginReq
import com.valvodor.user.accountthrough.bean.LoginResp
import com.valvodor.user.accountthrough.bean.QuitReq
import com.valvodor.user.accountthrough.bean.RefreshTokenCognitoReq
import com.valvodor.user.accountthrough.bean.RefreshTokenReq
import com.valvodor.user.accountthrough.bean.RegisReq
import com.valvodor.user.accountthrough.bean.ResetPasswordReq
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyBindResp
import com.valvodor.user.accountthrough.bean.ShopifyBindStatueResp
import com.valvodor.user.accountthrough.bean.ShopifyDeviceUrlReq
import com.valvodor.user.accountthrough.bean.ShopifyDeviceUrlRsp
import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.bean.UserConfirmReq
import com.valvodor.user.accountthrough.bean.UserInfoResp
import com.valvodor.user.accountthrough.bean.UserInfoUpdateReq

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    /**
     * Retrofit resolves a path with a leading slash against the host root, so any path segment in
     * the base URL is dropped for this route.
     */
    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/login")
    suspend fun login(@Body body: LoginReq): NetResponse<LoginResp>
    @Headers("Domain-Name: account")
    @POST("/account/api/v2/user/login")
    suspend fun loginV2(@Body body: LoginReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/register")
    suspend fun register(@Body body: RegisReq): NetResponse<LoginResp>
    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path, unlike
     * the v1 routes. The v2 reset and social-login paths use the same form, while loginV2 starts
     * with a slash.
     */
    @Headers("Domain-Name: account")
    @POST("account/api/v2/user/register")
    suspend fun registerV2(@Body body: RegisReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/password/change")
    suspend fun changePwd(@Body body: ResetPasswordReq): NetResponse<LoginResp>
    /**
     * Targets a reset route instead of the change route used by changePwd, yet takes the same
     * ResetPasswordReq.
     */
    @Headers("Domain-Name: account")
    @POST("account/api/v2/user/password/reset")
    suspend fun changePwdV2(@Body body: ResetPasswordReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/userinfo")
    suspend fun userInfo(): NetResponse<UserInfoResp>

    /**
     * The response data is typed Any, so callers can rely only on the NetResponse envelope, not on
     * a typed payload; sendCode, quitDevice and accountExist below are the same.
     */
    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/userinfo/update")
    suspend fun userInfoUpdate(@Body nickname: UserInfoUpdateReq): NetResponse<Any>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/verify/code")
    suspend fun sendCode(@Body codeReq: CodeReq): NetResponse<Any>

    /**
     * The two token-refresh calls are the only ones sending mileBexTK:none. Keep them alike when
     * changing either.
     */
    @Headers("Domain-Name: account", "mileBexTK:none")
    @POST("/prod/account/api/v1/user/token/refresh")
    suspend fun refreshToken(@Body refreshTokenReq: RefreshTokenReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account", "mileBexTK:none")
    @POST("/prod/account/api/v1/user/cognito/token/refresh")
    suspend fun refreshTokenCognito(@Body refreshTokenReq: RefreshTokenCognitoReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/devices/quit")
    suspend fun quitDevice(@Body quit: QuitReq): NetResponse<Any>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/confirm")
    suspend fun userConfirm(@Body userConfirmReq: UserConfirmReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/third/login")
    suspend fun thirdLogin(@Body thirdLoginReq: ThirdLoginReq): NetResponse<LoginResp>
    /**
     * Posts to social/login instead of the third/login route of thirdLogin while sending the same
     * ThirdLoginReq.
     */
    @Headers("Domain-Name: account")
    @POST("account/api/v2/user/social/login")
    suspend fun thirdLoginV2(@Body thirdLoginReq: ThirdLoginReq): NetResponse<LoginResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/verify/code/inactive")
    suspend fun codeInactive(@Body codeReq: CodeReq): NetResponse<CodeInactiveRepo>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/verify/code/inactive/status")
    suspend fun inactiveStatus(@Body statusReq: InactiveStatusReq): NetResponse<InactiveStatusResp>

    @Headers("Domain-Name: account")
    @POST("/prod/account/api/v1/user/exist")
    suspend fun accountExist(@Body exitEeq: AccountExitReq): NetResponse<Any>


    /**
     * stores and getBindStatue each come in two overloads on one path. Kotlin overload resolution
     * picks which one runs: the no-argument form posts an empty body, and the ShopifyInfoReq form
     * serializes the request.
     */
    @Headers("Domain-Name: account")
    @POST("/prod/shopify/api/v1/stores")
    suspend fun stores(): NetResponse<Map<String, Any>>

    @Headers("Domain-Name: account")
    @POST("/prod/shopify/api/v1/stores")
    suspend fun stores(@Body deviceType: ShopifyInfoReq): NetResponse<Map<String, Any>>

    @Headers("Domain-Name: account")
    @POST("/prod/shopify/api/v1/info")
    suspend fun getBindStatue(): NetResponse<ShopifyBindStatueResp>

    @Headers("Domain-Name: account")
    @POST("/prod/shopify/api/v1/info")
    suspend fun getBindStatue(@Body deviceType: ShopifyInfoReq): NetResponse<ShopifyBindStatueResp>

    @Headers("Domain-Name: account")
    @POST("/prod/shopify/api/v1/bind")
    suspend fun bindShopify(@Body bind: ShopifyBindReq): NetResponse<ShopifyBindResp>

    /**
     * This is the only method tagged with the scene domain, and its path lacks the /prod prefix
     * used by the other routes.
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/suggest/getDeviceUrl")
    suspend fun getDeviceUrl(@Body bind: ShopifyDeviceUrlReq): NetResponse<ShopifyDeviceUrlRsp>
}
