/*
 * Binds a bulb, ceiling light or strip card: it fills the name, selection overlay and description,
 * sets up the icon and control button through setControlViewState, then drives the brightness
 * slider from the light's state. It overrides DeviceControlCard.bindView without calling it, so
 * the status icons and lock dimming set there are not applied here. Brightness and on/off come
 * from cached run data when HomeExecuteUtils holds a temporary state for the device, and from
 * HomeTools otherwise.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.showName
import com.valvodor.milebex.databinding.BulbDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class DeviceBulbCard(card: HomeViewCardItem, mListener: HomeBaseListener? = null) : DeviceControlCard(card, mListener) {

    override fun bindView(view: ViewBinding) {
        // The cast throws for any other binding type, so this card must be bound to a
        // BulbDeviceCardBinding layout.
        view as BulbDeviceCardBinding
        with(view) {
            nameText.text = device.showName
            this.flSelected.visibility = if (card.isCheck) View.VISIBLE else View.GONE
            setDesText(this.desText)
            setControlViewState(
                icon,
                controlBtn,
                ivLoading
            )
            var lightBri = 0
            var lightIsOpen: Boolean? = false
            val cacheRunData = HomeExecuteUtils.getTempState(device)
            if (cacheRunData != null) {
                // Each light family stores brightness and switch under its own run data keys; any
                // type outside the ceiling set and the strip falls back to the bulb keys, with
                // defaults of brightness 0 and off.
                when (device.devType) {
                    in DeviceType.ceilingTypes -> {
                        lightBri = getCacheRunData(
                            device,
                            RunDataType.WO_CEILING_BRI,
                            0
                        )
                        lightIsOpen = getCacheRunData(
                            device,
                            RunDataType.WO_CEILING_SWITCH_STATUS,
                            false
                        )
                    }
                    DeviceType.WoStrip.code -> {
                        lightBri = getCacheRunData(
                            device,
                            RunDataType.WO_STRIP_LIGHT_LEVEL,
                            0
                        )
                        lightIsOpen = getCacheRunData(
                            device,
                            RunDataType.WO_STRIP_SWITCH_STATUS,
                            false
                        )
                    }
                    else -> {
                        lightBri = getCacheRunData(
                            device,
                            RunDataType.WO_BULB_AL,
                            0
                        )
                        lightIsOpen = getCacheRunData(
                            device,
                            RunDataType.WO_BULB_SWITCH_STATUS,
                            false
                        )
                    }
                }
            }
            else {
                lightBri = HomeTools.slideLightBri(card.device)
                lightIsOpen = HomeTools.lightIsOpen(card.device)
            }
            // Comparing with true makes a null switch value count as off, which clears and
            // disables the slider whatever the brightness; for example lightBri 60 with
            // lightIsOpen null shows an empty, disabled slider.
            if (lightIsOpen == true) {
                this.slider.isEnabled = true
                this.slider.setProgress(lightBri)
            } else {
                this.slider.clearProgress()
                this.slider.isEnabled = false
            }
            if (card.isEdit) {
                controlBtn.visibility = View.GONE
            }
        }
    }
}
