package com.valvodor.user.data

//请求结果
data class UserAccountResp(
    val userName:String,
    val source:String,
    val thirdPartner: String,
    val userStatus:String//用户状态
)
