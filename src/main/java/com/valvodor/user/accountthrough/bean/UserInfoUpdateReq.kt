package com.valvodor.user.accountthrough.bean

/**
 * 更新用户信息请求参数
 * @param nickname 昵称，可选
 * @param locale 语言区域，可选
 * @param subscribe 是否订阅，可选
 */
data class UserInfoUpdateReq(
    var nickname: String? = null,
    var locale: String? = null,
    var subscribe: String? = null,
)
