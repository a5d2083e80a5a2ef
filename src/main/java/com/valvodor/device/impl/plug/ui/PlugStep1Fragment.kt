/*
 * First step of the plug add flow. It inflates its view binding, and tapping the next button asks
 * the hosting PlugAddStepActivity to move to step 1.
 */
package com.valvodor.device.impl.plug.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.ui.BaseFragment
import com.valvodor.device.databinding.FragmentPlugStep1Binding

import kotlin.jvm.JvmStatic

class PlugStep1Fragment : BaseFragment<FragmentPlugStep1Binding>() {

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentPlugStep1Binding {
        return FragmentPlugStep1Binding.inflate(inflater, container, attach)
    }

    override fun setup() {
        // The host must be a PlugAddStepActivity; the cast and !! throw if it is another type or
        // the fragment is detached.
        binding.next2Bt.onClick {
            (activity as PlugAddStepActivity?)!!.setStep(1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PlugStep1Fragment()
    }
}
