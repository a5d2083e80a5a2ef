package com.valvodor.device.impl.kvs.dto.order

/**
 * 创建预置位（收藏点）命令
 *
 * @property type 命令类型，"createPreset"
 * @property name 预置位名字
 */
data class CollectPointOrder(
    var type: String,
    var name: String
)
