/*
 * Shows the hub light description layout as a control dialog whose only wiring is the close icon,
 * which dismisses it. Callers create it through newInstance so the device id travels in the
 * fragment arguments.
 */
package com.valvodor.device.impl.link.hub.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.device.databinding.DialogHubLightDesBinding
import com.valvodor.device.impl.common.control.ControlDialog

class HubLightHelpDialog : ControlDialog<DialogHubLightDesBinding>() {

    companion object {
        fun newInstance(deviceId: String): HubLightHelpDialog {
            val dialog = HubLightHelpDialog()
            val bundle = Bundle()
            // The id is stored under the key "deviceMac", so anything reading these arguments must
            // use that key.
            bundle.putString("deviceMac", deviceId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogHubLightDesBinding {
        return DialogHubLightDesBinding.inflate(inflater, container, attachToRoot)
    }

    override fun setup() {
        binding.cancelIv.setOnClickListener { dismiss() }
    }

}
