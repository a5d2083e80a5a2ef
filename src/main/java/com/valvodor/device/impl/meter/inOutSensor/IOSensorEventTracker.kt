/*
 * Sends analytics events for this sensor through the shared EventTracker singleton. Every method
 * builds an event by name, attaches one key/value pair per tracked event and sends it at once,
 * keeping no state between calls. The constants supply the event names and the keys or values
 * those pairs carry.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.event.EventTracker
import com.valvodor.device.consts.CloudServiceProvider
import com.valvodor.device.scene.data.Scene

object IOSensorEventTracker {
    const val EVENT_NAME_OPERATE = "io_sensor_operate"
    const val EVENT_NAME_SCENE = "io_sensor_scene"
    const val REFRESH = "io_sensor_refresh"
    const val CLEAR = "io_sensor_clear"
    const val LOAD_MORE = "io_sensor_load_more"
    const val EXPORT = "io_sensor_export"
    const val SETTINGS = "io_sensor_settings"
    const val SET_NFC = "NFC"
    const val SET_ALARM = "报警条件"
    const val SET_COMFORT = "舒适度"
    const val SET_CALIBRATE = "校正"
    const val SET_FAQ = "FAQ"
    const val SET_DEVICE_INFO = "设备信息"
    const val SET_EDIT = "设备信息编辑"
    const val SET_DELETE = "删除"
    const val SET_FIRMWARE = "固件&电量"
    const val SET_CLOUD = "云服务"

    const val CLOUD = "io_sensor_cloud"
    const val CLOUD_GOOGLE = "Google"
    const val CLOUD_ALEXA = "Alexa"
    const val CLOUD_IFTTT = "IFTTT"
    const val CLOUD_SIRI = "Siri"
    const val CLOUD_LINE = "LineClova"
    const val CLOUD_SMART_THINGS = "SmartThings"
    const val SCENE_CONDITION = "io_sensor_scene_condition"

    fun operate(action: String) {
        // The action string becomes the key and the fixed text "do operate" the value, so each
        // action appears as its own property.
        EventTracker.getInstance().build(EVENT_NAME_OPERATE).with(action, "do operate").track()
    }

    fun settingsAction(value: String) {
        // Any value goes under the SETTINGS key; for example settingsAction(SET_FAQ) tracks
        // io_sensor_settings = FAQ on the operate event.
        EventTracker.getInstance().build(EVENT_NAME_OPERATE).with(SETTINGS, value).track()
    }

    fun cloud(item: CloudServiceProvider) {
        // Only Alexa, Google Assistant and IFTTT map to a label; any other provider yields null,
        // and no event is tracked.
        val value = when (item) {
            CloudServiceProvider.AMAZON_ALEXA -> CLOUD_ALEXA
            CloudServiceProvider.GOOGLE_ASSISTANT -> CLOUD_GOOGLE
            CloudServiceProvider.IFTTT -> CLOUD_IFTTT
            else -> null
        }
        value?.let {
            EventTracker.getInstance().build(EVENT_NAME_OPERATE).with(CLOUD, value).track()
        }
    }

    fun sceneCondition(scene: Scene) {
        scene.conditions.forEach { condition ->
            if (condition.target == DeviceType.WoIOSensor.code) {
                // Each part of a condition targeting the WoIOSensor device code is tracked as a
                // separate event, so a two-part condition sends two events; names other than temp,
                // vpd and DewpointTemp all fall to the last label.
                condition.condition.forEach { part ->
                    val field = when (part.name) {
                        "temp" -> "温度"
                        "vpd" -> "VPD"
                        "DewpointTemp" -> "露点温度"
                        else -> "湿度"
                    }
                    EventTracker.getInstance().build(EVENT_NAME_SCENE).with(SCENE_CONDITION, field).track()
                }
            }
        }
    }
}
