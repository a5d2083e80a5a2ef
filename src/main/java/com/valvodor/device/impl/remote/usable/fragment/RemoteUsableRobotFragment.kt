/*
 * Defines the robot remote screen. It names the power-on key as the guide key and fills the view
 * model's shared view list with the robot's key images.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewRobotLayoutContentBinding

class RemoteUsableRobotFragment :
    BaseRemoteUsableFragment<ViewRobotLayoutContentBinding>() {

    override val guideKeyView: ImageView get() = binding.ivPowerOn
    override fun addAllViewToList() {
        with(viewModel.mViewList) {
            // The list is cleared first, so each call leaves exactly these 11 views.
            clear()
            add(binding.ivPowerOn)
            add(binding.ivPowerOff)
            add(binding.ivRobotSchedule)
            add(binding.ivRobotScheduleMode)
            add(binding.ivRobotAutomate)
            add(binding.ivRobotCharge)
            add(binding.ivLeft)
            add(binding.ivRight)
            add(binding.ivTop)
            add(binding.ivBottom)
            add(binding.ivCenter)
        }
    }
}
