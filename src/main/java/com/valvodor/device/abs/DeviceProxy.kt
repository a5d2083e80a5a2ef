/*
 * Wraps another IDevice and forwards each overridden property and method to it, so a subclass can
 * add behaviour while identity, run data and placement stay with the wrapped object. The proxy
 * holds no state of its own apart from the iDevice reference. Every read and write goes straight
 * to whatever iDevice points at when the call runs. On top of the forwarding, it offers an action
 * list that subclasses fill in and a lookup that finds an action by class.
 */
package com.valvodor.device.abs

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction

/**
 * Because iDevice is a var, assigning a new device redirects all later calls at once, while values
 * set earlier through the proxy stay on the old device.
 */
abstract class DeviceProxy(
    var iDevice: IDevice
): IDevice {

    override fun uniqueId(): String {
        return iDevice.uniqueId()
    }

    override val devName: String
        get() = iDevice.devName

    override val devType: String
        get() = iDevice.devType

    override fun subDeviceType(): Int {
        return iDevice.subDeviceType()
    }

    override fun getRunStringValue(dataType: RunDataType, defVal: String): String {
        return iDevice.getRunStringValue(dataType,defVal)
    }

    override fun setRunStringValue(dataType: RunDataType, value: String) {
        iDevice.setRunStringValue(dataType, value)
    }

    override var order: Int
        get() = iDevice.order
        set(order) {
            iDevice.order = order
        }

    /**
     * The map is passed through in both directions and the proxy keeps nothing of it, so later
     * reads always come from the current wrapped device.
     */
    override var runData: Map<RunDataType, Any>
        get() = iDevice.runData
        set(data) {
            iDevice.runData = data
        }

    override val userName: String
        get() = iDevice.userName

    override val userID: String
        get() = iDevice.userID

    override fun getRunIntValue(dataType: RunDataType, defVal: Int): Int {
        return iDevice.getRunIntValue(dataType, defVal)
    }

    override fun getRunLongValue(dataType: RunDataType, defVal: Long): Long {
        return iDevice.getRunLongValue(dataType, defVal)
    }

    override fun getRunBoolValue(dataType: RunDataType, defVal: Boolean): Boolean {
        return iDevice.getRunBoolValue(dataType, defVal)
    }

    override fun getRunFloatValue(dataType: RunDataType, defVal: Float): Float {
        return iDevice.getRunFloatValue(dataType, defVal)
    }

    override fun getRunAnyValue(dataType: RunDataType): Any? {
        return iDevice.getRunAnyValue(dataType)
    }

    override fun setRunIntValue(dataType: RunDataType, value: Int) {
        iDevice.setRunIntValue(dataType, value)
    }

    override fun setRunLongValue(dataType: RunDataType, value: Long) {
        iDevice.setRunLongValue(dataType, value)
    }

    override fun setRunBoolValue(dataType: RunDataType, value: Boolean) {
        iDevice.setRunBoolValue(dataType, value)
    }

    override fun setRunFloatValue(dataType: RunDataType, value: Float) {
        iDevice.setRunFloatValue(dataType, value)
    }

    override fun setRunAnyValue(dataType: RunDataType, value: Any?) {
        iDevice.setRunAnyValue(dataType, value)
    }

    override fun updateRunData(data: List<RunData>) {
        iDevice.updateRunData(data)
    }

    override fun updateRunData(data: Map<RunDataType, Any>) {
        iDevice.updateRunData(data)
    }

    override val groupId: String
        get() = iDevice.groupId

    override var roomId: String
        get() = iDevice.roomId
        set(roomId) {
            iDevice.roomId = roomId
        }

    override val itemType: Int
        get() = iDevice.itemType

    /**
     * The default is an empty list, so getAction returns null until a subclass overrides this to
     * expose its actions.
     */
    open fun getActions(): List<IAction> {
        return emptyList()
    }

    /**
     * This calls getActions afresh on every lookup and returns the first action in list order
     * whose class is clazz or a subtype of it; for example, with [A, B] where both match, A is
     * returned.
     */
    fun getAction(clazz: Class<out IAction>): IAction? {
        for (action in getActions()) {
           if (clazz.isAssignableFrom(action.javaClass)) {
               return action
           }
        }
        return null
    }
}
