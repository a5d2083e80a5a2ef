/*
 * Opens the device detail screen for a water detector card, then stores the current epoch-second
 * time in the device cache under the water-leak attribute for that device.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import com.valvodor.device.control.DeviceController
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

import java.time.Instant

class WaterDetectorCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {
    override fun clickCard() {
        val uniqueId = device.uniqueId()
        DeviceController.openDeviceDetail(activity, uniqueId)
        // Whole seconds from Instant, not milliseconds, become the property value.
        val curTs = Instant.now().epochSecond
        val property = DeviceProperty(uniqueId, ATTR_WATER_LEAK, curTs)
        DeviceCacheManager.setProperty(property)
    }

    override fun execute(action: Int, data: Any?) {

    }

    companion object {
        /**
         * Attribute id under which the tap time is cached.
         */
        private const val ATTR_WATER_LEAK = "5620"
    }
}
