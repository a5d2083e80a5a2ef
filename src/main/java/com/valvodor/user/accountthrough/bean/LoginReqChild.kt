package com.valvodor.user.accountthrough.bean

import com.valvodor.common.util.PhoneUtils

/**
 * 登录请求体的子Bean
 */
data class LoginReqChild(
    val deviceId: String = PhoneUtils.getUniqueID(),
    val deviceName: String = PhoneUtils.getPhoneName(),
    val model: String = PhoneUtils.getPhoneBrand()
)
