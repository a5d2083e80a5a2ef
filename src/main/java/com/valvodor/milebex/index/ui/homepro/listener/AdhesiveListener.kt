/*
 * Callback interface that receives a changed home card item, and a physical device through
 * handleNearBot.
 */
package com.valvodor.milebex.index.ui.homepro.listener

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

interface AdhesiveListener {
    fun cardItemChange(cardItem: HomeViewCardItem)
    fun handleNearBot(device: PhysicalDevice)
}
