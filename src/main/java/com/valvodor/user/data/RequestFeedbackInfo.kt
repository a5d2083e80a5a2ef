package com.valvodor.user.data

/**
 * 上报用户反馈参数
 */
data class RequestFeedbackInfo(
        val lang: String,
        val userID: String = "",
        val groupID:String = "",
        )
