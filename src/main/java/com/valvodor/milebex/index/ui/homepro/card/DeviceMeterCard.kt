/*
 * Binds a temperature and humidity card that switches between a reading layout and the base
 * layout. For a WoHub2 the reading layout appears only when the hub's T/H state flag is set and
 * the hub is controllable; other devices always get it. In the reading layout, controllable
 * devices show live temperature and humidity text, while others show dashes with the current
 * units, and the climate icons are set either way.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View
import androidx.viewbinding.ViewBinding
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.getTempText
import com.valvodor.connector.util.getHumiText
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.showName
import com.valvodor.milebex.databinding.MeterDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class DeviceMeterCard(card: HomeViewCardItem, mListener: HomeBaseListener? = null) : DeviceBaseCard(card, mListener) {

    override fun bindView(view: ViewBinding) {
        view as MeterDeviceCardBinding
        with(view) {

            // Only WoHub2 reports whether a reading exists; every other type is treated as having
            // one.
            val linkHubTHState = if (device.devType == DeviceType.WoHub2.code) {
                device.getRunBoolValue(RunDataType.WO_LINKPRO_T_H_STATE)
            }
            else {
                true
            }
            nameTextMeter.text = device.showName
            nameText.text = device.showName
            // 不在线或者link hub配件没读数
            if (!linkHubTHState || device.devType == DeviceType.WoHub2.code && !device.controllable()) {
                this.groupMeter.visibility = View.GONE
                this.groupBase.visibility = View.VISIBLE
                setDesText(this.desText)
            }
            else {
                this.groupMeter.visibility = View.VISIBLE
                this.groupBase.visibility = View.GONE
                if (device.controllable()) {
                    this.tvTemp.text =
                        getTempText(device)
                    this.tvHumi.text = getHumiText(device)
                }
                else { // 离线
                    val tempUnit = MeterUtil.getUnitToRN()
                    val humiUnit = MeterUtil.getHumiUnitText()
                    this.tvTemp.text = "--${tempUnit}"
                    this.tvHumi.text = "--${humiUnit}"
                }
                this.ivHumi.setImageResource(HomeTools.getClimateHumiIcon(device))
                this.ivTemp.setImageResource(HomeTools.getClimateTempIcon(device))

            }
        }
    }
}
