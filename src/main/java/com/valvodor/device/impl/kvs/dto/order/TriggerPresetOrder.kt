package com.valvodor.device.impl.kvs.dto.order

/**
 * 触发预置位命令的数据类.
 *
 * @property type 命令类型，默认为 "triggerPreset"
 * @property target 命令目标
 */
data class TriggerPresetOrder(
    var type: String = "triggerPreset",
    var target: String
)
