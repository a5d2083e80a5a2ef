package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig

/**
 * 修改密码请求
 */
data class ResetPasswordReq(
    val username: String,
    val oldPassword: String = "",
    val newPassword: String,
    val verifyType: String,
    val verifyCode: String = "",
    val clientId: String = MileBexConfig.getInstance().clientId
)
