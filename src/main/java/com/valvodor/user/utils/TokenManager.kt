/*
 * Keeps the current access token in memory and renews it through the account API, saving each new
 * token under "token_info". refreshToken blocks its caller while an IO coroutine tries the
 * standard refresh. If that returns status 2006, it retries with the Cognito endpoint using the
 * stored login email. A successful refresh updates memToken and lastSuccessTime, and certain
 * failure codes send the user to the login screen on the UI thread. canRefreshToken combines the
 * login state with the logoutting flag set through setLogout.
 */
package com.valvodor.user.utils

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.activity.ThreadUtils
import com.valvodor.common.util.getGson
import com.valvodor.user.UserApp
import com.valvodor.user.accountthrough.bean.RefreshTokenCognitoReq
import com.valvodor.user.accountthrough.bean.RefreshTokenReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.data.TokenInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.Date

object TokenManager {

    @Volatile
    private var logoutting: Boolean = false

    /**
     * Backing store for token, which refreshToken also writes directly; it stays empty until a
     * token is set or refreshed.
     */
    @Volatile
    private var memToken: String = ""
    var token: String
        get() = memToken
        set(value) { memToken = value }

    /**
     * JvmName is needed because the token property already generates getToken/setToken on the JVM,
     * and these functions would clash with them.
     */
    @JvmName("currentToken") fun getToken() = token

    @JvmName("updateToken") fun setToken(value: String) {
        token = value
    }

    fun setLogout(logoutting: Boolean) {
        this.logoutting = logoutting
    }

    fun canRefreshToken(): Boolean {
        return UserUtil.isLogin() && !logoutting
    }

    /**
     * The isLogin check runs when the UI-thread block executes, not when notifyLogin is called.
     */
    @Synchronized
    private fun notifyLogin() {
        ThreadUtils.runOnUiThread {
            if (UserUtil.isLogin()) {
                Logger.e("OkHttp", "重刷新token无效  需要通知用户重新登陆")
                SpAccessor.put("token_info", "")
                ARouterUtil.navigation("/user/login")
                UserApp.setUserStatus(false)
            }

        }
    }

    /**
     * Returns the new access token. The result is empty when the user is not logged in, when
     * neither refresh succeeds, or when an exception is caught.
     */
    @Throws(InterruptedException::class)
    fun refreshToken(): String {
        var newToken = ""
        // If a refresh succeeded less than 1000 ms ago, memToken is returned without another
        // network call.
        if (System.currentTimeMillis() - lastSuccessTime < 1000) {
            return memToken
        }
        Logger.i("OkHttp", "token过期--->开始")
        if (UserUtil.isLogin()) {
            // runBlocking parks the calling thread until the IO work finishes, so newToken is
            // final before the return below.
            runBlocking(Dispatchers.IO) {
                try {
                    val oldTokenInfo: TokenInfo? =
                        getGson().fromJson(SpAccessor.getString("token_info", "{}"), TokenInfo::class.java)
                    var response = AccountReq.refreshToken(RefreshTokenReq(UserUtil.getRefreshToken().orEmpty()))
                    if (response.isSuccessBiz()) {
                        Logger.i("OkHttp", "token过期--->刷新token成功")
                        val loginResp = response.body!!
                        // Keeps the refresh token from the previously stored TokenInfo, unlike the
                        // Cognito branch, which stores the refresh_token from its response.
                        SpAccessor.put("token_info", TokenInfo(loginResp.access_token, oldTokenInfo!!.refreshToken, "", Date(loginResp.expires_in)))
                        newToken = loginResp.access_token
                        lastSuccessTime = System.currentTimeMillis()
                        memToken = newToken
                    } else if (response.statusCode == 2006) {
                        val responseCognito = AccountReq.refreshTokenCognito(
                            RefreshTokenCognitoReq(
                                UserUtil.getRefreshToken().orEmpty(),
                                UserUtil.getLoginEmail()
                            )
                        )
                        // the login-status check below applies to the Cognito response
                        response = responseCognito

                        if (responseCognito.isSuccessBiz()) {
                            val loginResp = responseCognito.body!!
                            SpAccessor.put(
                                "token_info",
                                TokenInfo(
                                    loginResp.access_token,
                                    loginResp.refresh_token,
                                    "",
                                    Date(loginResp.expires_in)
                                )
                            )
                            newToken = loginResp.access_token
                            lastSuccessTime = System.currentTimeMillis()
                            memToken = newToken
                        }
                    } else {
                        Logger.i("OkHttp", "token过期--->刷新token失败--->code=${response.statusCode}message=${response.message}")
                    }

                    // With any of these codes the session is cleared through notifyLogin; other
                    // failures are only logged.
                    if (response.statusCode == 2005 ||
                        response.statusCode == 2050 ||
                        response.statusCode == 2001 ||
                        response.statusCode == 190
                    ) {
                        notifyLogin()
                    }
                } catch (e: Exception) {
                    // The exception is swallowed, so the caller still gets a result, which is
                    // empty unless a refresh already succeeded.
                    e.printStackTrace()
                }
            }
        }
        Logger.i("OkHttp", "token过期--->完成")
        return newToken
    }

    /**
     * Starts at zero, so the first call never takes the one-second shortcut.
     */
    private var lastSuccessTime: Long = 0

}
