/*
 * Base for cards with an on/off control. The control button is visible from construction, and
 * subclasses set isSwitchOn while rendering. The power icon is highlighted only when the device is
 * online and switched on.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.IDevice

abstract class ControlDisplayBase(device: IDevice) : CardDisplayBase(device) {

    var isSwitchOn = false
    var isControlEnable = true

    init {
        controlBtnVisible = true
    }

    open fun controlRawResId(): Int {
        return  R.raw.home_card_control1
    }

    abstract fun iconRawResId(): Int

    open fun commonPowerRes():Int{
        return if (isDeviceOnline() && isSwitchOn) {
            R.mipmap.icon_32pt_on_off_highlight
        } else {
            R.mipmap.icon_32pt_on_off_default
        }
    }
}
