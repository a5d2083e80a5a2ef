/*
 * Reacts to connectivity changes for the home fragment. On connect it dismisses the no-network
 * popup. On loss it shows that popup below the top bar and sets WO_IOT_CONNECTED to false on every
 * cached device. The adapter is redrawn either way.
 */
package com.valvodor.milebex.index.ui.homepro

import android.util.Log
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
                try {
                    // A failure to show the popup is caught here, so the cached devices are still
                    // marked as not connected.
                    notNetworkWindow.showAsDropDown(fragment.binding.topbar.root)
                } catch (e: Exception) {
                    Log.w("NetworkStatusHandler", "Unable to show network popup", e)
                }
                DeviceUtil.getCacheDevices().forEach { (_, iotDevice) ->
                    iotDevice.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
                }
            }
            // Redraws in both cases; any exception from the popup or the redraw is logged.
            fragment.adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.w("NetworkStatusHandler", "Unable to update network status", e)
        }
    }
}
