/*
 * Base class for a home card's actions: device is taken from the card item when it is built,
 * execute does nothing unless overridden, and clickCard must be implemented.
 */
package com.valvodor.milebex.index.ui.homepro.listener

import android.app.Activity
import com.valvodor.connector.abs.IDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

abstract class CardIAction(val activity: Activity, val cardItem: HomeViewCardItem) {
    var device: IDevice = cardItem.device
    var haveDialog = false
    open fun execute(action: Int = 1, data: Any? = null){}
    abstract fun clickCard()
    var callback: DeviceExecuteCallback? = null
}
