package com.valvodor.device.impl.remote.bean

/**
 * copy() is shallow, so copies share one mutable RemoteItemStatus instance.
 */
data class RemoteItem(
    val deviceID:String,//红外遥控器id
    var hubMac:String,//所在hubbot的Mac地址
    var deviceType:String,//红外遥控器设备类型
    var deviceMode:String,//设备操作模式
    var timeStamp:Long,//时间戳
    var version:Int,//当前版本
    var status:RemoteItemStatus
)
