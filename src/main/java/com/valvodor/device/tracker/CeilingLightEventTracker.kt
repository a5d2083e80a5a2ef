/*
 * Sends click counts for ceiling-light screens to EventTracker.trace, sending one event ID per
 * call. All methods except clickRemoteControl pick a Pro or standard ID by comparing the device's
 * devType with DeviceType.WoCeilingPro.code. All methods except clickSwitch also attach one
 * parameter whose key is chosen the same way and whose value is the title of an enum constant. The
 * enums carry those titles, and their companion objects hold the ID strings. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.valvodor.device.tracker

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.event.EventTracker

/**
 * 吸顶灯计数管理
 */
object CeilingLightEventTracker {

    /**
     * Home-screen switch IDs; the Pro one is used only when devType equals the WoCeilingPro code.
     */
    const val PRO_LIGHT_SWITCH_ID = "ceiling_light_pro_home_switch_click"
    const val LIGHT_SWITCH_ID = "ceiling_light_home_switch_click"

    /**
     * 首页开关数据计数
     */
    fun clickSwitch(iDevice: IDevice) {
        // Traces the event ID alone with no parameter; any other devType, including non-ceiling
        // devices, gets the standard ID.
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                PRO_LIGHT_SWITCH_ID
            } else {
                LIGHT_SWITCH_ID
            }
        )
    }

    /**
     * 灯控页事件点击计数
     */
    enum class LIGHT_EVENT(var title: String) {
        /**
         * Each title is the exact value recorded for the parameter, so renaming a title changes
         * what analytics receives; title is a var, so reassigning it affects every later event for
         * that constant.
         */
        SWITCH("开关"),
        BRIGHTNESS("亮度"),
        CW("色温"),
        DELAY("延时"),
        SCHEDULE("预约"),
        SUN("日光灯"),
        NIGHT("小夜灯"),
        SCENE_CREATE("创建场景"),
        SCENE_SELECT("选择场景"),
        WAKE("起床"),
        SLEEP("睡眠"),
        GUARD("守家"),
        REMOTE("万能遥控器");

        companion object{
            /**
             * Event and parameter keys for the light-control page, in standard and Pro pairs.
             */
            const val LIGHT_EVENT_ID = "ceiling_light_control_event_click"
            const val LIGHT_PARAM_ID = "ceiling_light_control_page_action"
            const val PRO_LIGHT_EVENT_ID = "ceiling_light_pro_control_event_click"
            const val PRO_LIGHT_PARAM_ID = "ceiling_light_pro_control_page_action"
        }
    }

    /**
     * Evaluates the devType check twice, once for the event ID and once for the parameter key, so
     * a Pro device gets PRO_LIGHT_EVENT_ID with key PRO_LIGHT_PARAM_ID; for example, BRIGHTNESS on
     * a standard light records LIGHT_EVENT_ID with LIGHT_PARAM_ID set to BRIGHTNESS's title.
     */
    fun clickLightControl(iDevice: IDevice, lightEvent: LIGHT_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                LIGHT_EVENT.PRO_LIGHT_EVENT_ID
            } else {
                LIGHT_EVENT.LIGHT_EVENT_ID
            }
        ) {
            // it.with adds one key/value pair to the event built inside the trace lambda.
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    LIGHT_EVENT.PRO_LIGHT_PARAM_ID
                } else {
                    LIGHT_EVENT.LIGHT_PARAM_ID
                },
                lightEvent.title
            )
        }
    }

    /**
     * pro灯控页事件点击计数
     */
    enum class REMOTE_EVENT(var title: String) {
        /**
         * Remote-control page actions; the companion has no standard variant, only Pro keys.
         */
        SELECT("选择遥控器"),
        ADD("添加遥控器");

        companion object {
            const val REMOTE_EVENT_ID = "ceiling_light_pro_remote_event_click"
            const val REMOTE_PARAM_ID = "ceiling_light_pro_remote_page_action"
        }
    }

    /**
     * Takes no device, so every call records REMOTE_EVENT_ID with REMOTE_PARAM_ID regardless of
     * light model.
     */
    fun clickRemoteControl(remoteEvent: REMOTE_EVENT) {
        EventTracker.trace(
            REMOTE_EVENT.REMOTE_EVENT_ID
        ) {
            it.with(
                REMOTE_EVENT.REMOTE_PARAM_ID,
                remoteEvent.title
            )
        }
    }

    /**
     * Shared by the wake, sleep and guard methods; OPEN or CLOSE records whether the user enabled
     * the feature, and the companion holds a standard and Pro ID pair for each of the three
     * features.
     */
    enum class AUTO_EVENT(var title: String) {
        OPEN("启用"),
        CLOSE("不启用");

        companion object {
            const val WAKE_EVENT_ID = "ceiling_light_wakeup_click"
            const val WAKE_PARAM_ID = "ceiling_light_wakeup_action"
            const val PRO_WAKE_EVENT_ID = "ceiling_light_pro_wakeup_click"
            const val PRO_WAKE_PARAM_ID = "ceiling_light_pro_wakeup_action"

            const val SLEEP_EVENT_ID = "ceiling_light_sleep_click"
            const val SLEEP_PARAM_ID = "ceiling_light_sleep_action"
            const val PRO_SLEEP_EVENT_ID = "ceiling_light_pro_sleep_click"
            const val PRO_SLEEP_PARAM_ID = "ceiling_light_pro_sleep_action"

            const val GUARD_EVENT_ID = "ceiling_light_guard_click"
            const val GUARD_PARAM_ID = "ceiling_light_guard_action"
            const val PRO_GUARD_EVENT_ID = "ceiling_light_pro_guard_click"
            const val PRO_GUARD_PARAM_ID = "ceiling_light_pro_guard_action"
        }
    }

    /**
     * Wake-up toggle: a Pro device records PRO_WAKE_EVENT_ID with PRO_WAKE_PARAM_ID, any other
     * records WAKE_EVENT_ID with WAKE_PARAM_ID.
     */
    fun clickWake(iDevice: IDevice, autoEvent: AUTO_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                AUTO_EVENT.PRO_WAKE_EVENT_ID
            } else {
                AUTO_EVENT.WAKE_EVENT_ID
            }
        ) {
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    AUTO_EVENT.PRO_WAKE_PARAM_ID
                } else {
                    AUTO_EVENT.WAKE_PARAM_ID
                },
                autoEvent.title
            )
        }
    }

    /**
     * Sleep toggle, same selection as clickWake but with the SLEEP keys.
     */
    fun clickSleep(iDevice: IDevice, autoEvent: AUTO_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                AUTO_EVENT.PRO_SLEEP_EVENT_ID
            } else {
                AUTO_EVENT.SLEEP_EVENT_ID
            }
        ) {
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    AUTO_EVENT.PRO_SLEEP_PARAM_ID
                } else {
                    AUTO_EVENT.SLEEP_PARAM_ID
                },
                autoEvent.title
            )
        }
    }

    /**
     * Guard toggle, same selection as clickWake but with the GUARD keys.
     */
    fun clickGuard(iDevice: IDevice, autoEvent: AUTO_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                AUTO_EVENT.PRO_GUARD_EVENT_ID
            } else {
                AUTO_EVENT.GUARD_EVENT_ID
            }
        ) {
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    AUTO_EVENT.PRO_GUARD_PARAM_ID
                } else {
                    AUTO_EVENT.GUARD_PARAM_ID
                },
                autoEvent.title
            )
        }
    }


    /**
     * 三方进入事件计数
     */
    enum class CLOUD_EVENT(var title: String) {
        /**
         * Titles are the third-party service names, sent as the parameter value.
         */
        ALEXA("Alexa"),
        GOOGLE("Google"),
        IFTTT("IFTTT"),
        LINE("LINE"),
        CLOVA("Clova");

        companion object {
            const val CLOUD_EVENT_ID = "ceiling_light_third_page_click"
            const val CLOUD_PARAM_ID = "ceiling_light_third_page_action"
            const val PRO_CLOUD_EVENT_ID = "ceiling_light_pro_third_event_click"
            const val PRO_CLOUD_PARAM_ID = "ceiling_light_pro_third_page_action"
        }
    }

    /**
     * Records entry into a third-party service page, choosing the Pro or standard CLOUD ID pair by
     * devType.
     */
    fun clickCloud(iDevice: IDevice, cloudEvent: CLOUD_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                CLOUD_EVENT.PRO_CLOUD_EVENT_ID
            } else {
                CLOUD_EVENT.CLOUD_EVENT_ID
            }
        ) {
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    CLOUD_EVENT.PRO_CLOUD_PARAM_ID
                } else {
                    CLOUD_EVENT.CLOUD_PARAM_ID
                },
                cloudEvent.title
            )
        }
    }


    /**
     * 设置页进入事件计数
     */
    enum class SEETING_EVENT(var title: String) {
        /**
         * Settings-page entries; the enum name is referenced as spelled by clickSetting.
         */
        DEVICE_EDIT("设备信息编辑"),
        VOICE("声音设置"),
        WIFI("WIFI设置"),
        LOSS("掉电恢复"),
        CLOUD("云服务"),
        NFC("NFC"),
        VERSION("固件版本"),
        FAQ("FAQ"),
        INFO("信息"),
        DELETE("删除");

        companion object {
            const val SETTING_EVENT_ID = "ceiling_light_setting_event_click"
            const val SETTING_PARAM_ID = "ceiling_light_setting_page_action"
            const val PRO_SETTING_EVENT_ID = "ceiling_light_pro_setting_event_click"
            const val PRO_SETTING_PARAM_ID = "ceiling_light_pro_setting_page_action"
        }
    }

    /**
     * Records which settings entry was opened, choosing the Pro or standard SETTING ID pair by
     * devType and sending the entry's title.
     */
    fun clickSetting(iDevice: IDevice, settingEvent: SEETING_EVENT) {
        EventTracker.trace(
            if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                SEETING_EVENT.PRO_SETTING_EVENT_ID
            } else {
                SEETING_EVENT.SETTING_EVENT_ID
            }
        ) {
            it.with(
                if (iDevice.devType == DeviceType.WoCeilingPro.code) {
                    SEETING_EVENT.PRO_SETTING_PARAM_ID
                } else {
                    SEETING_EVENT.SETTING_PARAM_ID
                },
                settingEvent.title
            )
        }
    }
}
