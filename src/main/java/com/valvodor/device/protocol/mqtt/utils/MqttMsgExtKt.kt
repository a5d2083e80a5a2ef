/*
 * Extension functions that turn a decoded MQTT payload map into a typed status object, one
 * function per target class, all delegating to MqttMsgExt.mapToObj. The caller picks the function
 * that matches the device type. The code never checks that the map belongs to that type, so any
 * map is accepted, and the result depends on how the shared gson instance matches its keys to the
 * target's fields. The JvmName annotation gives Java callers the class name MqttMsgExtKt instead
 * of the default MqttMsgExtKtKt that Kotlin would derive from this file name.
 */
@file:JvmName("MqttMsgExtKt")

package com.valvodor.device.protocol.mqtt.utils

import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.model.status.MqttBlindTiltStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttBotStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttBulbGroupStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttBulbStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttButtonStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttCameraStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttCeilingLightStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttContactSensorStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttCurtainStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttFan2Status
import com.valvodor.device.protocol.mqtt.model.status.MqttFanStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttHubStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttHumi2iStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttHumidifierStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttIOSensorStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttKeypadStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttKvsStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttLinkProStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttLockStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttMeterStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttMotionSensorStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttPlugMiniStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttPlugStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttStripLightStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttSweeperStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttThermostatStatus
import com.valvodor.device.protocol.mqtt.model.status.MqttWaterDetectorStatus

fun Map<String, Any>.toDeviceStatusData(): MqttDeviceStatusData {
    // Reads the map as the shared status fields. The receiver is only read and never modified, so
    // the same map can also be passed to one of the device-specific converters below.
    return MqttMsgExt.mapToObj(this, MqttDeviceStatusData::class.java)
}


/** 集线器状态信息 实体 */
fun  Map<String, Any>.toHubStatus(): MqttHubStatus {
    // Each call serializes the whole map to a JSON string and then parses it again, so the cost
    // grows with the payload size and nothing is cached between calls.
    return MqttMsgExt.mapToObj(this, MqttHubStatus::class.java)
}
/** 智能锁状态信息 实体 */
fun  Map<String, Any>.toLockStatus(): MqttLockStatus {
    // An empty map is written as {} and gives back an object in which no field was set from the
    // payload.
    return MqttMsgExt.mapToObj(this, MqttLockStatus::class.java)
}
/** 智能机器人状态信息 实体 */
fun  Map<String, Any>.toBotStatus(): MqttBotStatus {
    return MqttMsgExt.mapToObj(this, MqttBotStatus::class.java)
}
/** 智能按键状态信息 实体 */
fun  Map<String, Any>.toButtonStatus(): MqttButtonStatus {
    // Number values in the map are written as JSON numbers and read back into whatever numeric
    // type the target field declares.
    return MqttMsgExt.mapToObj(this, MqttButtonStatus::class.java)
}
/** 智能灯群组 实体 */
fun  Map<String, Any>.toBulbGroupStatus(): MqttBulbGroupStatus {
    return MqttMsgExt.mapToObj(this, MqttBulbGroupStatus::class.java)
}
/** 智能灯状态信息 实体 */
fun  Map<String, Any>.toBulbStatus(): MqttBulbStatus {
    // Nested maps or lists in the payload become the target's nested field values in the same
    // pass, as long as those fields declare matching shapes.
    return MqttMsgExt.mapToObj(this, MqttBulbStatus::class.java)
}
/** 智能视频设备状态信息 实体 */
fun  Map<String, Any>.toCameraStatus(): MqttCameraStatus {
    return MqttMsgExt.mapToObj(this, MqttCameraStatus::class.java)
}
/** 智能吸顶灯状态信息 实体 */
fun  Map<String, Any>.toCeilingLightStatus(): MqttCeilingLightStatus {
    return MqttMsgExt.mapToObj(this, MqttCeilingLightStatus::class.java)
}
/** 门窗传感器状态信息 实体 */
fun  Map<String, Any>.toContactSensorStatus(): MqttContactSensorStatus {
    // If a value's JSON shape cannot be read as the declared field type, gson throws, and the
    // exception is not caught here, so it reaches the caller.
    return MqttMsgExt.mapToObj(this, MqttContactSensorStatus::class.java)
}
/** 智能窗帘状态信息 实体 */
fun  Map<String, Any>.toCurtainStatus(): MqttCurtainStatus {
    return MqttMsgExt.mapToObj(this, MqttCurtainStatus::class.java)
}
/** 智能风扇状态信息 实体 */
fun  Map<String, Any>.toFanStatus(): MqttFanStatus {
    return MqttMsgExt.mapToObj(this, MqttFanStatus::class.java)
}
/** 智能加湿器状态信息 实体 */
fun  Map<String, Any>.toHumidifierStatus(): MqttHumidifierStatus {
    return MqttMsgExt.mapToObj(this, MqttHumidifierStatus::class.java)
}
/** 智能电子密码锁的键盘设备状态信息 实体 */
fun  Map<String, Any>.toKeypadStatus(): MqttKeypadStatus {
    return MqttMsgExt.mapToObj(this, MqttKeypadStatus::class.java)
}
/** Meter状态信息 实体 */
fun  Map<String, Any>.toMeterStatus(): MqttMeterStatus {
    return MqttMsgExt.mapToObj(this, MqttMeterStatus::class.java)
}
/** 人体传感器 实体 */
fun  Map<String, Any>.toMotionSensorStatus(): MqttMotionSensorStatus {
    // Keys in the payload that match no field of the target are skipped by the parse, so extra
    // data the device sends does not stop the conversion.
    return MqttMsgExt.mapToObj(this, MqttMotionSensorStatus::class.java)
}
/** 智能插座 Mini 实体 */
fun  Map<String, Any>.toPlugMiniStatus(): MqttPlugMiniStatus {
    return MqttMsgExt.mapToObj(this, MqttPlugMiniStatus::class.java)
}
/** 智能插座状态 实体 */
fun  Map<String, Any>.toPlugStatus(): MqttPlugStatus {
    return MqttMsgExt.mapToObj(this, MqttPlugStatus::class.java)
}
/** 智能lightstrip 实体 */
fun  Map<String, Any>.toStripLightStatus(): MqttStripLightStatus {
    return MqttMsgExt.mapToObj(this, MqttStripLightStatus::class.java)
}
/** 智能扫地机状态信息 实体 */
fun  Map<String, Any>.toSweeperStatus(): MqttSweeperStatus {
    return MqttMsgExt.mapToObj(this, MqttSweeperStatus::class.java)
}
/** 智能遮阳机状态信息 实体 */
fun  Map<String, Any>.toBlindTiltStatus(): MqttBlindTiltStatus {
    return MqttMsgExt.mapToObj(this, MqttBlindTiltStatus::class.java)
}
/** 智能温控器状态信息 实体 */
fun  Map<String, Any>.toThermostatStatus(): MqttThermostatStatus {
    return MqttMsgExt.mapToObj(this, MqttThermostatStatus::class.java)
}
/** LinkPro状态信息 实体 */
fun  Map<String, Any>.toLinkProStatus(): MqttLinkProStatus {
    return MqttMsgExt.mapToObj(this, MqttLinkProStatus::class.java)
}
/** 智能kvs状态信息 实体 */
fun  Map<String, Any>.toKvsStatus(): MqttKvsStatus {
    return MqttMsgExt.mapToObj(this, MqttKvsStatus::class.java)
}
/** 智能io sensor状态信息 实体 */
fun  Map<String, Any>.toIOSensorStatus(): MqttIOSensorStatus {
    return MqttMsgExt.mapToObj(this, MqttIOSensorStatus::class.java)
}
/** 智能remote状态信息 实体 */
fun  Map<String, Any>.toRemoteAirStatus(): RemoteStatusData {
    // Unlike its neighbours, this target is the remote bean class rather than an MQTT status
    // model, so changes to that bean change what this produces.
    return MqttMsgExt.mapToObj(this, RemoteStatusData::class.java)
}
/** 智能Fan2状态信息 实体 */
fun  Map<String, Any>.toFan2Status(): MqttFan2Status {
    return MqttMsgExt.mapToObj(this, MqttFan2Status::class.java)
}
/** 智能Humi 2状态信息 实体 */
fun  Map<String, Any>.toHumi2Status(): MqttHumi2iStatus {
    return MqttMsgExt.mapToObj(this, MqttHumi2iStatus::class.java)
}
/** 智能extreme water detector 状态信息 实体 */
fun  Map<String, Any>.toWaterDetectorStatus(): MqttWaterDetectorStatus {
    // Supporting another device type only takes one more converter of this form with its target
    // class; mapToObj needs no change.
    return MqttMsgExt.mapToObj(this, MqttWaterDetectorStatus::class.java)
}
