package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig

/**
 * 第三方登录请求对象
 */
data class ThirdLoginReq(
    val issuer: String,
    val idToken: String = "",
    val accessToken: String = "",
    val clientId: String = MileBexConfig.getInstance().clientId,
    val grantType: String = "token",
    val deviceInfo: LoginReqChild = LoginReqChild()
)
