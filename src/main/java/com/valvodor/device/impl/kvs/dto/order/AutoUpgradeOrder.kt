package com.valvodor.device.impl.kvs.dto.order

/**
 * Unlike the other orders, this carries no identifier or timestamp fields.
 */
data class AutoUpgradeOrder(
    var type: String,  // 自动更新拥有的指令
    var open: Boolean  //true false
)
