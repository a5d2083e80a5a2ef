/*
 * Air purifier remote screen that registers its fifteen key views in the shared mViewList, which
 * the base setup then wires to clicks, and uses the power-on key as the guide view.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewAirPurifierLayoutContentBinding

class RemoteUsableAirPurifierFragment : BaseRemoteUsableFragment<ViewAirPurifierLayoutContentBinding>()
{
    override fun addAllViewToList() {
        with(viewModel.mViewList) {
            // The list lives in the activity-scoped view model, so clearing keeps a recreated view
            // from stacking entries from an earlier binding.
            clear()
            add(binding.ivAirPPowerOnOff)
            add(binding.ivPowerOn)
            add(binding.ivPowerOff)
            add(binding.ivAirPAuto)
            add(binding.ivAirPMode)
            add(binding.ivAirPCozy)
            add(binding.ivAirPWind1)
            add(binding.ivAirPWind2)
            add(binding.ivAirPWind3)
            add(binding.ivKidlock)
            add(binding.ivAirPMute)
            add(binding.ivAirPAnion)
            add(binding.ivAirPSchedule)
            add(binding.ivAirPSleep)
            add(binding.ivAirPTime)
        }

    }

    /**
     * The cast throws if the bound view is not an ImageView.
     */
    override val guideKeyView: ImageView
        get() = binding.ivPowerOn as ImageView
}
