/*
 * Serializable LinkPro status covering online state, a list of MqttBotModel entries, connect
 * times, scan result, climate readings and alert flags, all nullable and null by default.
 */
package com.valvodor.device.protocol.mqtt.model.status

import com.valvodor.device.protocol.mqtt.model.MqttBotModel
import java.io.Serializable

/**
 * Each alert flag has three states, so a check like == true treats null as not triggered. botList
 * may be null or empty. Temperature is a Float while humidity is an Int.
 */
data class MqttLinkProStatus(
    val online: Boolean? = null,

    val botList: List<MqttBotModel>? = null,

    val lastConnectTime: Long? = null,

    val lastDisconnectTime: Long? = null,

    /**
     * 扫描结果
     */
    val scanResult: String? = null,

    /**
     * 温湿度显示模式
     */
    val temHumidityFlag: Int? = null,

    /**
     * 温度单位
     */
    val temperatureFlag: Int? = null,

    /**
     * 湿度
     */
    val humidity: Int? = null,

    /**
     * 温度
     */
    val temperature: Float? = null,

    /**
     * 光源强度
     */
    val lightLevel: Int? = null,

    /**
     * 温度高警报是否触发
     */
    val temperatureHighAlert: Boolean? = null,

    /**
     * 温度中警报是否触发
     */
    val temperatureMiddleAlert: Boolean? = null,

    /**
     * 温度低警报是否触发
     */
    val temperatureLowAlert: Boolean? = null,

    /**
     * 湿度高警报是否触发
     */
    val humidityHighAlert: Boolean? = null,

    /**
     * 湿度中警报是否触发
     */
    val humidityMiddleAlert: Boolean? = null,

    /**
     * 湿度低警报是否触发
     */
    val humidityLowAlert: Boolean? = null,
) : Serializable
