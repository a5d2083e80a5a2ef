package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig

/**
 * 登录请求体
 */
data class LoginReq(
    val username: String,
    val password: String,
    val verifyCode: String = "",
    val clientId: String = MileBexConfig.getInstance().clientId,
    val grantType: String = LoginType.PASSWORD.type,
    val deviceInfo: LoginReqChild = LoginReqChild()
)
