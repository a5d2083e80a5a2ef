/*
 * Defines the TV remote screen on the shared remote fragment base by supplying the power toggle as
 * the guide key and listing every button the view model should track. Unlike the set-top-box
 * fragment, it keeps the base setup unchanged and attaches no menu dialog of its own. Its
 * three-code key is therefore just another entry in the tracked list.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewTvLayoutContentBinding

class RemoteUsableTVFragment : BaseRemoteUsableFragment<ViewTvLayoutContentBinding>() {
    /**
     * Read from the binding on each access instead of being stored.
     */
    override val guideKeyView: ImageView
        get() = binding.ivTVPowerOnOff

    override fun addAllViewToList() {
        // Clearing first lets the list be rebuilt without duplicates. The 51 views below are then
        // appended in a fixed order, and that order is the order the entries take in mViewList.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivTVMute)
        viewModel.mViewList.add(binding.ivTVPowerOnOff)
        viewModel.mViewList.add(binding.ivTVMenuOff)
        viewModel.mViewList.add(binding.ivChannelDelete)
        viewModel.mViewList.add(binding.ivChannelAdd)
        viewModel.mViewList.add(binding.ivVolumeDelete)
        viewModel.mViewList.add(binding.ivVolumeAdd)
        viewModel.mViewList.add(binding.ivTvInput)
        viewModel.mViewList.add(binding.ivTvData)
        viewModel.mViewList.add(binding.ivTvSubtitle)
        viewModel.mViewList.add(binding.ivTvAudio)
        viewModel.mViewList.add(binding.ivTvBack)
        viewModel.mViewList.add(binding.ivTvList)
        viewModel.mViewList.add(binding.ivTvBlue)
        viewModel.mViewList.add(binding.ivTvRed)
        viewModel.mViewList.add(binding.ivTvGreen)
        viewModel.mViewList.add(binding.ivTvYellow)
        viewModel.mViewList.add(binding.ivTvNumber1)
        viewModel.mViewList.add(binding.ivTvNumber2)
        viewModel.mViewList.add(binding.ivTvNumber3)
        viewModel.mViewList.add(binding.ivTvNumber4)
        viewModel.mViewList.add(binding.ivTvNumber5)
        viewModel.mViewList.add(binding.ivTvNumber6)
        viewModel.mViewList.add(binding.ivTvNumber7)
        viewModel.mViewList.add(binding.ivTvNumber8)
        viewModel.mViewList.add(binding.ivTvNumber9)
        viewModel.mViewList.add(binding.ivTvNumber10)
        viewModel.mViewList.add(binding.ivTvNumber11)
        viewModel.mViewList.add(binding.ivTvNumber12)
        viewModel.mViewList.add(binding.ivTvProgramList)
        viewModel.mViewList.add(binding.ivTvFav)
        viewModel.mViewList.add(binding.ivTvBs)
        viewModel.mViewList.add(binding.ivTvCs)
        viewModel.mViewList.add(binding.ivTvDttv)
        viewModel.mViewList.add(binding.ivTvInternet)
        viewModel.mViewList.add(binding.ivTvFastReverse)
        viewModel.mViewList.add(binding.ivTvPlay)
        viewModel.mViewList.add(binding.ivTvFastForward)
        viewModel.mViewList.add(binding.ivTvLast)
        viewModel.mViewList.add(binding.ivTvPause)
        viewModel.mViewList.add(binding.ivTvNext)
        viewModel.mViewList.add(binding.ivTvRecord)
        viewModel.mViewList.add(binding.ivTvStop)
        viewModel.mViewList.add(binding.ivTvTakeOut)
        viewModel.mViewList.add(binding.ivTvThreeCode)
        // These directional and centre keys share names with the set-top-box layout, but each
        // fragment adds the instances from its own binding.
        viewModel.mViewList.add(binding.ivLeft)
        viewModel.mViewList.add(binding.ivRight)
        viewModel.mViewList.add(binding.ivTop)
        viewModel.mViewList.add(binding.ivBottom)
        viewModel.mViewList.add(binding.ivCenter)
        // Appended after the directional pad, this is the last of the 51 entries, at index 50.
        viewModel.mViewList.add(binding.ivTvDisplayChange)
    }
}
