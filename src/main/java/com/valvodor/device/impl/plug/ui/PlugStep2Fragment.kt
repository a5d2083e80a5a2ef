/*
 * Shows a layout with one button; tapping it hands control to the host activity, which must be a
 * PlugAddStepActivity, so that it starts its Wi-Fi setting activity.
 */
package com.valvodor.device.impl.plug.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.ui.BaseFragment
import com.valvodor.device.databinding.FragmentPlugStep2Binding

class PlugStep2Fragment : BaseFragment<FragmentPlugStep2Binding>() {
    companion object {
        @JvmStatic
        fun newInstance() = PlugStep2Fragment()
    }

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentPlugStep2Binding = FragmentPlugStep2Binding.inflate(inflater, container, attach)

    override fun setup() {
        // The cast and !! throw if the fragment is detached or is hosted by a different activity
        // type.
        binding.scan2Bt.onClick {
            (activity as PlugAddStepActivity?)!!.startWifiSettingActivity()
        }
    }
}
