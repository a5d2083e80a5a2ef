/*
 * Handles taps on an infrared remote card. A tap opens a quick-control dialog for TV, light, fan
 * or air remotes, and the remote's detail page in every other case. A quick dialog needs an online
 * device, a working network, an AppCompatActivity host, a subtype in one of the DeviceType remote
 * sets and the matching HomeConfigUtils.QuickControls key turned on. If any of these fails, the
 * tap goes to toRemoteDetail.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.remote.RemoteAirQuickDialog
import com.valvodor.milebex.index.ui.homepro.dialog.remote.RemoteFanQuickDialog
import com.valvodor.milebex.index.ui.homepro.dialog.remote.RemoteLightQuickDialog
import com.valvodor.milebex.index.ui.homepro.dialog.remote.RemoteTvQuickDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

class RemoteImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    override fun clickCard() {
        // All three conditions must hold. An offline device, no network or a host that is not an
        // AppCompatActivity sends the tap straight to the detail page.
        if (cardItem.cardDisplay.isDeviceOnline() && NetUtils.isNetworkAvailable(activity as Context) && activity is AppCompatActivity) {
            // The subtype is checked against the remote type sets in the order listed, and the
            // first set that contains it picks the dialog.
            when (cardItem.device.subDeviceType()) {

                in DeviceType.remoteTvTypes -> {
                    // Each branch checks its own QuickControls key, so quick dialogs can be turned
                    // off per remote kind. With the key off, the tap falls back to the detail
                    // page.
                    if (HomeConfigUtils.QuickControls["qcTvIr"]) {
                        RemoteTvQuickDialog(activity as AppCompatActivity, this).show()
                    } else {
                        toRemoteDetail()
                    }
                }
                in DeviceType.remoteLightTypes -> {
                    if (HomeConfigUtils.QuickControls["qcLightIr"]) {
                        RemoteLightQuickDialog(activity as AppCompatActivity, this).show()
                    } else {
                        toRemoteDetail()
                    }
                }
                in DeviceType.remoteFanTypes -> {
                    if (HomeConfigUtils.QuickControls["qcFanIr"]) {
                        RemoteFanQuickDialog(activity as AppCompatActivity, this).show()
                    } else {
                        toRemoteDetail()
                    }
                }
                in DeviceType.remoteAirTypes -> {
                    if (HomeConfigUtils.QuickControls["qcAcIr"]) {
                        RemoteAirQuickDialog(activity as AppCompatActivity, this).show()
                    } else {
                        toRemoteDetail()
                    }
                }
                else -> toRemoteDetail()
            }
        } else {
            toRemoteDetail()
        }

    }

    private fun toRemoteDetail() {
        // Passes the device's unique id under the "remoteID" key to the remote-use route.
        ARouterUtil.navigation(activity as Context, "/device/remoteUse", "remoteID" to device.uniqueId())
    }

}
