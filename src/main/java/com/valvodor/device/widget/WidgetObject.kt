/*
 * Models a widget's configuration as a data class that round-trips through org.json. toJson writes
 * each field under a key constant from the companion, and fromJson reads it back with the same
 * keys, so renaming a key makes JSON stored under the old key unreadable. The companion also holds
 * factory methods that build the ActionObject a widget carries, with one ActionObject.Item per
 * command the widget can send. Each item is keyed by an id, which for devices is the MAC with
 * colons stripped. Intent action strings and command names are declared alongside.
 */
package com.valvodor.device.widget

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.scene.data.Scene

import org.json.JSONException
import org.json.JSONObject

/**
 * widgetId, id and name are mutable; isGroup and attachment have defaults that equal the fallbacks
 * fromJson uses when those keys are absent.
 */
data class WidgetObject(
    var widgetId: Int,
    var id: String,
    val userId: String,
    val type: String,
    var name: String,
    val token: String,
    val actionObject: ActionObject,
    val isGroup: Boolean = false,
    val attachment: String = ""
) {

    /**
     * Produces the shape fromJson expects: every constructor field is written, with the action
     * object nested as its own JSON object under ALISA_ACTION_ARRAY, so fromJson can read the
     * result back key for key.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put(ALIAS_WIDGET_ID, widgetId)
            put(ALIAS_ID, id)
            put(ALIAS_USER_ID, userId)
            put(ALIAS_TYPE, type)
            put(ALIAS_NAME, name)
            put(ALIAS_USER_TOKEN, token)
            put(ALISA_ACTION_ARRAY, actionObject.toJson())
            put(ALIAS_ATTACHMENT, attachment)
            put(ALIAS_IS_GROUP, isGroup)
        }
    }

    companion object {
        /**
         * JSON keys shared by toJson and fromJson; changing one breaks reading JSON already
         * written with the old key.
         */
        const val ALIAS_WIDGET_ID = "widget_id"
        const val ALIAS_ID = "id"
        const val ALIAS_USER_ID = "user_id"
        const val ALIAS_TYPE = "type"
        const val ALIAS_NAME = "name"
        const val ALIAS_USER_TOKEN = "token"
        const val ALIAS_ATTACHMENT = "attachment"
        const val ALISA_ACTION_ARRAY = "action_object"
        const val ALIAS_IS_GROUP = "is_group"
        /**
         * Values for type that are not device type codes: a scene widget and a grouped-curtain
         * widget, the latter chosen in toWidgetObject.
         */
        const val TYPE_SCENE = "widget_type_scene"
        const val TYPE_CURTAIN_GROUP = "widget_type_curtain_group"

        /**
         * Intent action strings, one per kind of widget click, from scene trigger through blind
         * tilt and cleaning robot buttons.
         */
        const val WIDGET_SCENE_ACTION_CLICK =
            "com.valvodor.widget.onclickscene.action"
        const val WIDGET_SINGLE_ACTION_CLICK =
            "com.valvodor.widget.onclicksingle.action"
        const val WIDGET_TURN_ON_ACTION_CLICK =
            "com.valvodor.widget.onclickturnOn.action"
        const val WIDGET_TURN_OFF_ACTION_CLICK =
            "com.valvodor.widget.onclickturnOff.action"
        const val WIDGET_LOCK_ACTION_CLICK =
            "com.valvodor.widget.onclicklock.action"
        const val WIDGET_UNLOCK_ACTION_CLICK =
            "com.valvodor.widget.onclickunlock.action"
        const val WIDGET_BLIND_LEFT_ACTION_CLICK =
            "com.valvodor.widget.onclickblindTilt.left.action"
        const val WIDGET_BLIND_MIDDLE_ACTION_CLICK =
            "com.valvodor.widget.onclickblindTilt.middle.action"
        const val WIDGET_BLIND_RIGHT_ACTION_CLICK =
            "com.valvodor.widget.onclickblindTilt.right.action"

        const val WIDGET_CLEANING_ROBOT_ACTION_DOCK =
            "com.valvodor.widget.onclicksweeper.dock.action"
        const val WIDGET_CLEANING_ROBOT_ACTION_START =
            "com.valvodor.widget.onclicksweeper.start.action"
        const val WIDGET_CLEANING_ROBOT_ACTION_START_MOP =
            "com.valvodor.widget.onclicksweeper.start_mop.action"

        const val TAG = "WidgetLog"
        const val DEVICE_NOT_FOUND_ERROR = "widget_device_not_found"

        /**
         * Command names the factory methods below place in ActionObject.Item.cmd.
         */
        const val CMD_TRIGGER = "trigger"
        const val CMD_PRESS = "press"
        const val CMD_TURN_ON = "turnOn"
        const val CMD_TURN_OFF = "turnOff"
        const val CMD_LOCK = "lock"
        const val CMD_UNLOCK = "unlock"

        //Blind Tilt
        const val CMD_CLOSE_DOWN = "closeDown"
        const val CMD_FULLY_OPEN = "fullyOpen"
        const val CMD_CLOSE_UP = "closeUp"

        //Cleaning Robot
        const val CMD_DOCK = "dock"
        const val CMD_START = "start"
        const val CMD_START_MOP = "startSweepMop"

        const val WIDGET_CLICK_ACTION_BROADCAST = "com.valvodor.widget.onclick"

        /**
         * Required keys are read with get*, so a missing or wrongly typed widget_id, id, user_id,
         * type, name, token or action_object throws JSONException; attachment and is_group are
         * optional and fall back to an empty string and false.
         */
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): WidgetObject {
            return jsonObject.run {
                WidgetObject(
                    widgetId = getInt(ALIAS_WIDGET_ID),
                    id = getString(ALIAS_ID),
                    userId = getString(ALIAS_USER_ID),
                    type = getString(ALIAS_TYPE),
                    name = getString(ALIAS_NAME),
                    token = getString(ALIAS_USER_TOKEN),
                    actionObject = ActionObject.fromJson(getJSONObject(ALISA_ACTION_ARRAY)),
                    attachment = optString(ALIAS_ATTACHMENT, ""),
                    isGroup = optBoolean(ALIAS_IS_GROUP, false)
                )
            }
        }

        /**
         * Builds a one-item action that triggers the scene by its itemID with deviceType "group";
         * the String overload below builds the same item from a bare scene id.
         */
        fun createSceneAction(
            scene: Scene
        ): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = scene.itemID,
                    cmd = CMD_TRIGGER,
                    deviceType = "group"
                )
            )
            return ActionObject(items)
        }

        fun createSceneAction(
            sceneId: String
        ): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = sceneId,
                    cmd = CMD_TRIGGER,
                    deviceType = "group"
                )
            )
            return ActionObject(items)
        }

        /**
         * Single-command action with one press item; toWidgetObject picks this when actionNumbers
         * is 1.
         */
        fun createBotAction(physicalDevice: PhysicalDevice): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_PRESS,
                    deviceType = physicalDevice.deviceType
                )
            )
            return ActionObject(items)
        }

        /**
         * Items are listed turnOff first, then turnOn, and that list order is kept in the
         * serialized JSON.
         */
        fun createDualStateAction(physicalDevice: PhysicalDevice): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_TURN_OFF,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_TURN_ON,
                    deviceType = physicalDevice.deviceType
                )
            )
            return ActionObject(items)
        }

        /**
         * Same two-item shape as createDualStateAction, with lock first and unlock second.
         */
        fun createLockAction(physicalDevice: PhysicalDevice): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_LOCK,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_UNLOCK,
                    deviceType = physicalDevice.deviceType
                )
            )
            return ActionObject(items)
        }

        /**
         * Three items for one device, one per tilt command, in the order closeDown, fullyOpen,
         * closeUp.
         */
        fun createBlindTiltAction(physicalDevice: PhysicalDevice): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_CLOSE_DOWN,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_FULLY_OPEN,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_CLOSE_UP,
                    deviceType = physicalDevice.deviceType
                )
            )

            return ActionObject(items)
        }

        /**
         * Three items for the same device id and type: dock, start, then startSweepMop.
         */
        fun createCleaningRobotAction(physicalDevice: PhysicalDevice): ActionObject {
            val items = listOf(
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_DOCK,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_START,
                    deviceType = physicalDevice.deviceType
                ),
                ActionObject.Item(
                    id = physicalDevice.deviceMac.trimColon(),
                    cmd = CMD_START_MOP,
                    deviceType = physicalDevice.deviceType
                )
            )
            return ActionObject(items)
        }
    }
}
