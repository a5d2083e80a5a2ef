/*
 * Fills the view model's shared key list with the fan layout's ten keys, clearing it first so
 * repeated calls never stack duplicates. It also names the power-on key as the guide key. Unlike
 * the DVD and set-top box screens, it adds no menu dialog.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewFanLayoutContentBinding

class RemoteUsableFanFragment : BaseRemoteUsableFragment<ViewFanLayoutContentBinding>() {
    override val guideKeyView: ImageView
        get() = binding.ivPowerOn

    override fun addAllViewToList() {
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivFanPowerOnOff)
        viewModel.mViewList.add(binding.ivPowerOn)
        viewModel.mViewList.add(binding.ivPowerOff)
        viewModel.mViewList.add(binding.ivFensu1)
        viewModel.mViewList.add(binding.ivFensu2)
        viewModel.mViewList.add(binding.ivFensu3)
        viewModel.mViewList.add(binding.ivFanMode1)
        viewModel.mViewList.add(binding.ivFanMode2)
        viewModel.mViewList.add(binding.ivFanMode3)
        viewModel.mViewList.add(binding.ivFanMode4)
    }
}
