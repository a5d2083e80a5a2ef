/*
 * Serializable Kvs status with five nullable fields, each defaulting to null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * As a data class, equality and copy() cover all five fields.
 */
data class MqttKvsStatus(
    val online: Boolean? = null,
    /**
     * 是否插入TF卡
     */
    val isHaveSdCard: Boolean? = null,
    /**
     * 是否开启隐私模式
     */
    val isInPrivateMode: Boolean? = null,
    val lastEventTriggerTime: Long? = null,
    /**
     * 最近一次事件的存储路径
     */
    val lastEventPath: String? = null
) : Serializable
