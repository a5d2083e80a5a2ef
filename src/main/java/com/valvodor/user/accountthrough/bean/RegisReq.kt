package com.valvodor.user.accountthrough.bean

import com.valvodor.common.app.MileBexConfig

/**
 * Every field except clientId must be supplied; clientId comes from MileBexConfig.
 */
data class RegisReq(
    val registerType: String,
    val username: String,
    val password: String,
    val verifyCode: String,
    val subscribe: String,
    val registerParam: String,
    val clientId: String = MileBexConfig.getInstance().clientId
)
