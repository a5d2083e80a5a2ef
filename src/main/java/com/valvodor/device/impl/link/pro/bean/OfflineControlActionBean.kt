package com.valvodor.device.impl.link.pro.bean

/**
 * Description:离线遥控
 */
data class OfflineControlActionBean(
    var remoteId: String,
    var startAddr: Int,
    var length: Int
)
