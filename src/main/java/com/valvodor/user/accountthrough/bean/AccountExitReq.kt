package com.valvodor.user.accountthrough.bean

/**
 * 校验账号是否已存在的请求参数
 * username: 邮箱
 */
data class AccountExitReq(val username: String)
