/*
 * Binds a camera card on the base layout after DeviceBaseCard's own binding, then removes the
 * control button's click listener and makes a tap on the icon run the device instead, only while
 * controlEnable() allows it.
 */
package com.valvodor.milebex.index.ui.homepro.card

import androidx.viewbinding.ViewBinding
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.milebex.databinding.BaseDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener

class DeviceCameraCard(card: HomeViewCardItem, mListener: HomeBaseListener? = null) : DeviceBaseCard(card, mListener) {

    override fun bindView(view: ViewBinding) {
        super.bindView(view)
        view as BaseDeviceCardBinding
        with(view) {
            // With this listener cleared, the control button no longer acts on taps.
            controlBto.setOnClickListener(null)
            icon.clickWithTrigger {
                if (controlEnable()) {
                    (mListener as HomeViewListener).executeDevice(card)
                }
            }
        }
    }
}
