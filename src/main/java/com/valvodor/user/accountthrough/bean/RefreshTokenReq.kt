/*
 * Models a token-refresh request that needs only refreshToken, with other fields defaulting from
 * config, device and user utilities.
 */
package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.utlis.ConfigConstant

/**
 * Unlike RefreshTokenCognitoReq, it sends a deviceId instead of a username and deviceInfo.
 */
data class RefreshTokenReq(
    val refreshToken: String,
    val clientSecret: String = ConfigConstant.secret,
    val deviceId: String = PhoneUtils.getUniqueID(),
    val clientId: String = MileBexConfig.getInstance().clientId,
    val userId: String = UserUtil.getUserId()
)
