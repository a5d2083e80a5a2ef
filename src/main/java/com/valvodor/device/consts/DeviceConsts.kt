/*
 * Collects shared constants: an all-zero MAC string, consecutive request codes 100 to 107, and one
 * string key for editing manual scenes.
 */
package com.valvodor.device.consts

object DeviceConsts {
    /**
     * Six colon-separated zero octets, 17 characters long, in the same text form as a formatted
     * MAC address.
     */
    const val EMPTY_MAC = "00:00:00:00:00:00"

    /**
     * 点击选择家庭
     */
    const val SELECT_HOME_REQ_CODE = 100
    /**
     * 点击选择房间
     */
    const val SELECT_ROOM_REQ_CODE = 101
    /**
     * 联系人闭合或开启功能设置
     */
    const val CONTACT_SETTING_REQ_CODE = 102
    /**
     * 人体传感器触发动作的触发条件设置
     */
    const val MOTION_CONDITION_REQ_CODE = 103
    /**
     * 设置传感器规定时间内响应动作
     */
    const val SENSOR_ACTION_TIME_REQ_CODE = 104
    /**
     * 接触传感器触发动作的触发条件设置
     */
    const val CONTACT_CONDITION_REQ_CODE = 105
    /**
     * 设置联系人站点超时选择
     */
    const val CONTACT_TIMEOUT_SITE_SETTING = 106
    /**
     * 门外还是门内设置
     */
    const val CONTACT_GO_OUT_SETTING = 107
    /**
     * 编辑手动情景
     */
    const val SWITCH_MANUAL_SCENE = "switch_manual_scene"
}
