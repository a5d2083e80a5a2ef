/*
 * Names the topic strings exchanged between app, link and devices, and rewrites a device's publish
 * topic into a per-user partitioned path. partitionPubTopic reads the device's type and C3 status
 * and calls isBulbGroup to exclude bulb groups. Any device that does not qualify gets its default
 * topic back unchanged.
 */
package com.valvodor.device.consts

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.device.abs.isGroup

object TopicConst {

    /** 设备状态 从link 到APP */
    const val linkToDeviceStatus = "link_to_device_status"
    const val linkToApp = "link_to_app"
    /** 设备状态 app 到设备 */
    const val appToDeviceStatus = "app_to_device_status"

    /** APP 发送到去link 的topic */
    const val appToLink = "app_to_link"
    const val linkToShadow = "link_to_shadow"

    /** 获取设备状态*/
    const val getDeviceStatus = "get_device_status"
    const val resDeviceStatus = "res_device_status"

    const val appToKvsBack = "appToKvsBack"
    const val kvsBackToApp = "kvsBackToApp"

    /**
     * Besides naming a topic, this value followed by a slash is stripped from publish topics in
     * partitionPubTopic.
     */
    const val switchLink = "switchlink"


    const val noData = "no_data"

    /** 通知APP有工单  */
    const val notifyTickets = "zendesk_ticket"

    /** 分区发布的topic 段 */
    const val PARTITION_TOPIC_CONST = "appToLink"

    /** 通知 APP有共享 */
    const val notifyShareAction = "notify_share_action"

    /** 设备属性变更 */
    const val propertyChanged = "propertyChanged"

    /** 灯组 change the topic */
    const val bulbGroup = "bulb_group_action"

    /** 告知APP 有被操作了 */
    const val notifyDevIraction = "notify_dev_iraction"

    /** 通知用户账号状态*/
    const val notifyUserAccountStatus = "notify_user_account_status"

    const val notifyUpgrade = "notify_user_upgrade"

    /**
     * Rewrites only when the device is a C3 device that is not a bulb group, or when its type is
     * the plug code, regardless of the C3 check. Every other device gets defaultPubTopic back
     * exactly as given.
     */
    fun partitionPubTopic(device: IDevice, defaultPubTopic:String):String {
        var topic = defaultPubTopic
        // c3-mqtt
        if ((PartitionManager.isC3Device(device) && ! isBulbGroup(device)) || device.devType == DeviceType.WoPlug.code) {
            // Both replace calls remove every occurrence, so "switchlink/status/app_to_link"
            // becomes "status". The stripped segment uses appToLink's value, app_to_link, while
            // the rebuilt path uses PARTITION_TOPIC_CONST, appToLink.
            val subTopic = topic.replace("/${appToLink}", "").replace("${switchLink}/", "")
            // Example: user u1, devType 5, uniqueId abc and subTopic status give
            // v1_1/u1/appToLink/5/abc/status.
            topic = "v1_1/${UserUtil.getUserId()}/${PARTITION_TOPIC_CONST}/${device.devType}/${device.uniqueId()}/${subTopic}"
        }
        return topic
    }

    /**
     * Each array lists three sentinel strings: the empty string, noData and its own no_ marker.
     */
    val noSubTopic = arrayOf("", noData, "no_subtopic")
    val noPubTopic = arrayOf("", noData, "no_pubtopic")

    // Bulb group
    fun isBulbGroup(device: IDevice):Boolean {
        // True only for a device with the bulb type code whose isGroup() extension also returns
        // true.
        return device.devType == DeviceType.WoBulb.code && device.isGroup()
    }

}
