package com.valvodor.connector.dto

//用户评分数据返回
data class NotScoreBean(
    var nextScoreTime : Long = 0L,//下次弹窗时间
    var notScoreTime : Long = 0L,
    var notScoreType : String = "",//弹窗时调起方式
)
