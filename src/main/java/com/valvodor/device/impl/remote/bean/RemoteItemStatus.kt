package com.valvodor.device.impl.remote.bean

/**
 * Every field is a plain Int code; power is numeric, not Boolean.
 */
data class RemoteItemStatus(
    var fanSpeed:Int,//风速
    var mode:Int,//模式
    var power:Int,//电源开关
    var temperature:Int,//温度
    var winDirection:Int//风向
)
