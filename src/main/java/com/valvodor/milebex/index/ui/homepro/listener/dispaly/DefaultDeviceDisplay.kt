/*
 * Fallback card with an empty description and an empty notify string, leaving all else to
 * CardDisplayBase.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import com.valvodor.connector.abs.IDevice

class DefaultDeviceDisplay(device: IDevice) : CardDisplayBase(device) {

    override fun deviceDes(): String {
        return ""
    }

    override fun notifyHandle(): String {
        return ""
    }

}
