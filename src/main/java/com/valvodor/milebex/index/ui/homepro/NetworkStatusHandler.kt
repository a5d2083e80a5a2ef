package com.valvodor.milebex.index.ui.homepro

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.index.ui.popup.NetworkUnavailableWindow

internal class NetworkStatusHandler(
    private val notNetworkWindow: NetworkUnavailableWindow,
    private val fragment: HomeProFragment
) : Function1<Boolean, Unit> {
    override fun invoke(networkConnected: Boolean) {
        try {
            if (networkConnected) {
                notNetworkWindow.dismiss()
            } else {
                notNetworkWindow.showAsDropDown(fragment.binding.topbar.root)
                // When offline, every cached device is marked as not IoT-connected before the list
                // is redrawn.
                DeviceUtil.getCacheDevices().forEach { (_, iotDevice) ->
                    iotDevice.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
                }
            }
            // Redraws in both cases; any exception from the popup or the redraw is ignored.
            fragment.adapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }
}
