/*
 * Extension functions that turn a PhysicalDevice into a WidgetObject for general devices, meters,
 * blind tilts and cleaning robots. Each sets widgetId to 0, uses the raw MAC as id, takes the
 * token from UserUtil and builds its actions with the matching factory in WidgetObject's
 * companion. Each one throws NullPointerException when UserUtil.getToken() returns null.
 */
@file:JvmName("WidgetObjectKt")

package com.valvodor.device.widget

import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getDisplayName
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice

/**
 * Removes every colon, e.g. "AA:BB:CC" gives "AABBCC"; a string without colons comes back
 * unchanged.
 */
fun String.trimColon(): String {
    return replace(":", "")
}

/**
 * An actionNumbers of 1 selects a single press action; any other value gives lock and unlock for
 * WoLock and WoLockPro, and turnOff and turnOn for every other device type.
 */
fun PhysicalDevice.toWidgetObject(actionNumbers: Int = 2): WidgetObject {
    // A curtain type whose isGroup meta is true gets TYPE_CURTAIN_GROUP instead of its device
    // type; the == true test treats a false, null or non-Boolean meta as not a group.
    val type = if (DeviceType.curtainTypes.contains(deviceType)
        && getMeta("isGroup", false) == true
    ) {
        WidgetObject.TYPE_CURTAIN_GROUP
    } else {
        deviceType
    }

    val actionObject = when (actionNumbers) {
        1 -> WidgetObject.createBotAction(this)
        else -> when (deviceType) {
            DeviceType.WoLock.code,
            DeviceType.WoLockPro.code -> WidgetObject.createLockAction(this)

            else -> WidgetObject.createDualStateAction(this)
        }
    }

    return WidgetObject(
        widgetId = 0,
        id = deviceMac,
        userId = userID,
        type = type,
        name = getDisplayName(),
        token = UserUtil.getToken()!!,
        actionObject = actionObject
    )
}

/**
 * Meters get an empty action list and the plain devName rather than getDisplayName.
 */
fun PhysicalDevice.toMeterWidgetObject(): WidgetObject {
    return WidgetObject(
        widgetId = 0,
        id = deviceMac,
        userId = userID,
        type = deviceType,
        name = devName,
        token = UserUtil.getToken()!!,
        actionObject = ActionObject(listOf())
    )
}

/**
 * For groups the name comes from getGroupName and isGroup is stored on the widget; the IDevice
 * casts throw ClassCastException if the device does not implement IDevice.
 */
fun PhysicalDevice.toBlindTiltWidgetObject(): WidgetObject {
    return run {
        val isGroup = (this as IDevice).isGroup()
        val name = if (isGroup) (this as IDevice).getGroupName() else devName
        WidgetObject(
            widgetId = 0,
            id = deviceMac,
            userId = userID,
            type = deviceType,
            name = name,
            token = UserUtil.getToken()!!,
            actionObject = WidgetObject.createBlindTiltAction(this),
            isGroup = isGroup
        )
    }
}

/**
 * Unlike the blind tilt version, the name stays devName even when the device is a group.
 */
fun PhysicalDevice.toCleaningRobotWidgetObject(): WidgetObject {
    return run {
        val isGroup = (this as IDevice).isGroup()
        WidgetObject(
            widgetId = 0,
            id = deviceMac,
            userId = userID,
            type = deviceType,
            name = devName,
            token = UserUtil.getToken()!!,
            actionObject = WidgetObject.createCleaningRobotAction(this),
            isGroup = isGroup
        )
    }
}
