package com.valvodor.device.impl.kvs.dto.order

/**
 * 表示电机命令的数据类.
 *
 * @property type 命令类型
 * @property direction 电机转动方向
 * @property action 电机动作
 * @property identifier 标识符，表示命令的标识符.默认为空字符串
 */
data class MotorOrder(
    var type: String,
    var direction: String,
    var action: String,
    var identifier: String = ""
)
