package com.valvodor.user.data

import com.valvodor.common.app.MileBexConfig

//请求参数
data class UserAccountEquipmentReq(
    val phoneName: String? = "",
    val phoneBranch: String? = "",
    val phoneMode: String? = "",
    val phoneToken:String,
    val action:String,
    val uuid:String,
    val logoutReason: String? = "",
    val platform: String = "android",
    val snsEnv: String = if (MileBexConfig.getInstance().env != "prd") "debug_online" else "",
    val isDebug: Boolean = MileBexConfig.getInstance().isDebug
)
