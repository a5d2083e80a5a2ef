/*
 * Bundles the token pair with client, device and user identifiers.
 */
package com.valvodor.user.accountthrough.bean

import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.utlis.ConfigConstant

data class JsTokenBean(
    val accessToken:String,
    val refreshToken:String,
    val clientSecret: String = ConfigConstant.secret,
    val deviceId: String = PhoneUtils.getUniqueID(),
    val userId: String = UserUtil.getUserId()
)
