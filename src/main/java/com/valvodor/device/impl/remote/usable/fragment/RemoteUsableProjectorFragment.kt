/*
 * Defines the projector remote screen. It names the power-on key as the guide key and fills the
 * view model's shared view list with the projector's key images.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewProjectorLayoutContentBinding

class RemoteUsableProjectorFragment :
    BaseRemoteUsableFragment<ViewProjectorLayoutContentBinding>() {

    override val guideKeyView: ImageView get() = binding.ivPowerOn

    override fun addAllViewToList() {
        with(viewModel.mViewList) {
            // The list is rebuilt from empty on every call, so it ends up holding exactly the 19
            // views below in this order.
            clear()
            add(binding.ivPowerOn)
            add(binding.ivPowerOff)
            add(binding.ivPJTTagPower)
            add(binding.ivPJTTagMute)
            add(binding.ivPJTTagMenu)
            add(binding.ivPJTTagVolumeDelete)
            add(binding.ivPJTTagVolumeAdd)
            add(binding.ivPJTTagScreenDelete)
            add(binding.ivPJTTagScreenAdd)
            add(binding.ivPJTTagScreen)
            add(binding.ivPJTTagPlay)
            add(binding.ivPJTTagPause)
            add(binding.ivPJTTagBack)
            add(binding.ivPJTTagList)
            add(binding.ivLeft)
            add(binding.ivRight)
            add(binding.ivTop)
            add(binding.ivBottom)
            add(binding.ivCenter)
        }
    }
}
