/*
 * Models a Cognito token-refresh request, where only refreshToken and username must be passed.
 */
package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.utlis.ConfigConstant

/**
 * Default values are evaluated each time an instance is built, so they reflect the config and user
 * state at that moment.
 */
data class RefreshTokenCognitoReq(
    val refreshToken: String,
    val username: String,
    val clientSecret : String = ConfigConstant.secret,
    val cognitoClientId: String = MileBexConfig.getInstance().cognitoClientId,
    val clientId: String = MileBexConfig.getInstance().clientId,
    val userId: String = UserUtil.getUserId(),
    val deviceInfo: LoginReqChild = LoginReqChild(),
)
