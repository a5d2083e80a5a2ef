package com.valvodor.user.data

//请求参数
data class UserAccountReq(
    val userName: String
)
