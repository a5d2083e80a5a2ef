/*
 * Shows a "hub disconnected" tip on an activity for a physical device that can use the cloud
 * service but has no IoT connection, and only while the network is up. The tip is inflated from a
 * ViewStub on the first qualifying call and kept in tipDisconnectHub, so later calls reuse the
 * same view. Its detail link opens a FAQ page and its close icon hides it. A coroutine hides it
 * again after five seconds.
 */
package com.valvodor.device.delegate

import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceOperateDelegate : IDeviceOperateDelegate {
    /**
     * Holds the inflated tip view across calls; it stays null until the first qualifying call
     * inflates the stub.
     */
    var tipDisconnectHub: View? = null

    override fun checkDisconnectHub(activity: AppCompatActivity, device: IDevice?) {
        if (device !is PhysicalDevice) {
            return
        }

        if (!NetUtils.isNetworkAvailable(activity)) {
            return
        }

        // Returns without showing anything when there is no such stub and no tip was inflated before.
        val tipDisconnectHub = activity.findViewById<ViewStub>(R.id.tipDisconnectHub)
        if (tipDisconnectHub == null && this.tipDisconnectHub == null) {
            return
        }

        // Returns when the device has no cloud service or is already IoT-connected, so the tip
        // appears only for a cloud-capable device that is offline.
        if (!device.cloudServiceAble || device.getIotConnected()) {
            return
        }

        // Inflates the stub only when no tip is held yet, because a ViewStub can be inflated just
        // once.
        if (this.tipDisconnectHub == null) {
            this.tipDisconnectHub = tipDisconnectHub?.inflate()
        }

        this.tipDisconnectHub?.visibility = View.VISIBLE
        this.tipDisconnectHub?.findViewById<View>(R.id.tvViewDetail)
            ?.clickWithTrigger {
                AppUtil.openUrl(
                    activity,
                    resIdToString(R.string.faq_device_hub_offline),
                )
            }
        this.tipDisconnectHub?.findViewById<View>(R.id.ivClose)
            ?.clickWithTrigger { this.tipDisconnectHub?.visibility = View.GONE }

        // Hide the tip automatically after five seconds
        activity.lifecycleScope.launch(Dispatchers.Default) {
            delay(5000)
            withContext(Dispatchers.Main) {
                this@DeviceOperateDelegate.tipDisconnectHub?.visibility = View.GONE
            }
        }
    }
}
