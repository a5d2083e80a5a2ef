/*
 * Base for device home-card displays, with a factory that picks the subclass for a device type.
 * Subclasses supply the description and change string, and may override the icon, color, status
 * icon and online check. onRenderStart is the hook where they load state before those getters run.
 * The common methods wrap the getters with the online check, so offline devices get the default
 * icon, a no-response text, the offline color and no status icon.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.scene.data.getDeviceIcon32

abstract class CardDisplayBase(val device: IDevice) {
    var controlBtnVisible: Boolean = false
    var desVisible = true
    /**
     * Subclasses build this string from every value their card shows, so a change in any of those
     * values changes the string.
     */
    abstract fun notifyHandle():String
    abstract fun deviceDes(): String
    open fun iconRes(): Int = defaultIconRes()

    open fun  defaultIconRes(): Int {
        // Remote devices look up the icon by their sub-device type rather than by devType.
        return getDeviceIcon32(if(device is RemoteDevice) device.subDeviceType().toString() else device.devType)
    }

    open fun onRenderStart() {
    }

    open fun desTextColor(): Int {
        return 0
    }

    open fun statusIconRes():Int{
        return 0
    }

    open fun des2Text():String{
        return ""
    }

    open fun isDeviceOnline():Boolean {
        return DeviceController.isOnline(device)
    }

    fun commonTextColor(isCommonColor:Boolean):Int{
        return if (isCommonColor) resIdToColor(R.color.cc4) else resIdToColor(R.color.c5)
    }

    fun commonIconRes():Int{
        // An override of isDeviceOnline, as in BulbDisplay, changes the result of all four common
        // methods.
        return  if (isDeviceOnline()){
            iconRes()
        }else{
            defaultIconRes()
        }
    }

    fun commonDeviceDes():String{
        return if (isDeviceOnline()) deviceDes() else resIdToString(R.string.home_pro_state_noresponse)
    }

    fun commonDesTextColor(): Int {
        return if (isDeviceOnline()) desTextColor() else resIdToColor(R.color.home_card_offline)
    }

    fun commonStatusIconRes() :Int{
        return  if (isDeviceOnline()) statusIconRes() else 0
    }

    companion object {
        fun instanceDisplay(device: IDevice): CardDisplayBase {
            val type = device.devType
            // Branches are tested in order and the first match wins, so a type in several groups
            // gets the earliest display. Any type not listed falls through to
            // DefaultDeviceDisplay.
            return when {
                DeviceType.plugMiniTypes.contains(type) -> PlugMiniDisplay(device)
                DeviceType.keypadTypes.contains(type) -> KeypadDisplay(device)
                DeviceType.allCameras.contains(type) -> CameraDisplay(device)
                DeviceType.ceilingTypes.contains(type) -> CeilingDisplay(device)
                DeviceType.vacummRobot.contains(type) -> VacuumDisplay(device)
                DeviceType.curtainTypes.contains(type) -> CurtainDisplay(device)
                type == DeviceType.WoPlug.code -> PlugDisplay(device)
                type == DeviceType.WoHumi.code -> HumiDisplay(device)
                type == DeviceType.WoHand.code -> BotDisplay(device)
                type == DeviceType.WoLockPro.code -> LockProDisplay(device)
                type == DeviceType.WoLock.code -> LockDisplay(device)
                type == DeviceType.WoPresence.code -> PresenceDisplay(device)
                type == DeviceType.WoContact.code -> ContactDisplay(device)
                type == DeviceType.WoBlindTilt.code -> BlindTiltDisplay(device)
                type == DeviceType.WoBulb.code -> BulbDisplay(device)
                type == DeviceType.WoStrip.code -> StripDisplay(device)
                type == DeviceType.WoSweeperOrigin.code -> SweeperOriginDisplay(device)
                type == DeviceType.WoFan2.code -> Fan2Display(device)
                DeviceType.humi2Types.contains(type) -> Humi2Display(device)
                type == DeviceType.WoThermostat.code -> ThermostatDisplay(device)
                type == DeviceType.WoWaterDetector.code -> WaterDetectorDisplay(device)
                DeviceType.meterTypes.contains(type) -> MeterDisplay(device)
                // A remote gets the air display only when its sub-device type is in
                // remoteAirTypes.
                type == DeviceType.WoRemote.code -> if (DeviceType.remoteAirTypes.contains(device.subDeviceType())) RemoteAirDisplay(device) else RemoteDisplay(device)
                else -> DefaultDeviceDisplay(device)
            }
        }
    }

}
