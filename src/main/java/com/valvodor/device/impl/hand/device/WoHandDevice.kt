/*
 * Wraps a physical device, backing its mode with metadata and its dual, encrypt, off and inverse
 * flags with run data. The mode checks combine the dual flag with the stored mode, and getActions
 * offers a press and a switch action.
 */
package com.valvodor.device.impl.hand.device

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice

import org.json.JSONObject

class WoHandDevice(override val device: PhysicalDevice) : DeviceProxy(device), IReactDevice {
    var isConnectError = false
    //设备模式，存于元数据 "deviceMode"
    var mode by metaData("deviceMode", 0)
    //安装模式：0x10-开关模式
    var installMode = 0
    //是否开启过双动
    var isDualMode by runData(RunDataType.WO_HAND_IS_DUAL_MODE, false)
    //是否加密
    var isEncrypt by runData(RunDataType.WO_HAND_IS_ENCRYPT, false)
    //设备开关状态
    var isOff by runData(RunDataType.WO_HAND_SWITCH_OFF, false)
    //动作相反 false -> default
    var isInverse by runData(RunDataType.WO_HAND_DUAL_INVERSE, false)

    fun isInstallSwitch() = installMode == 0x10
    fun isPressMode() = !isDualMode
    /**
     * Switch mode needs dual mode on and a stored mode of 0x10 or 0x00; any other mode value with
     * dual on counts as custom.
     */
    fun isSwitchMode() = isDualMode && (mode == 0x10 || mode == 0x00)
    fun isCustomMode() = isDualMode && mode != 0x10 && mode != 0x00
    /**
     * Custom is checked first, then switch; with dual mode off both fail, so the result is
     * "press".
     */
    fun modeFromStr() = when {
        isCustomMode() -> "custom"
        isSwitchMode() -> "turnOnOff"
        else -> "press"
    }

    override fun getActions(): List<IAction> = listOf(PressAction(this), SwitchAction(this))

    companion object {
        const val ACTION_PRESS = 0
        const val ACTION_TURN_ON = 1
        const val ACTION_TURN_OFF = 2

        //自定义模式支持最低版本
        const val ADVANCE_SETTING_CUSTOMIZE_SUPPORT_VERSION = 62
    }

    override fun deviceRNDetail(): JSONObject {
        return JSONObject()
    }
}
