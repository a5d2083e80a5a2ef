/*
 * Builds the set-top-box remote screen on top of the shared remote fragment base. It lists the
 * fixed buttons the view model tracks and gives the three-code key a pop-up menu. The dialog later
 * reports the menu's buttons, and those are merged into the same view model list.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewStbLayoutContentBinding
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

class RemoteUsableSTBFragment : BaseRemoteUsableFragment<ViewStbLayoutContentBinding>() {
    override fun setup() {
        super.setup()
        binding.ivSTBTagThreeCode.setOnClickListener {
            // Does nothing if the fragment has no activity at the moment of the click.
            activity?.let {
                RemoteMenuFragment.showFragment(it,5,false,{
                        position, view ->
                    viewModel.clickEventLD.value=view
                },{
                    // Swap the previous menu buttons for the ones the menu dialog created
                    viewModel.mViewList.removeAll(menuViewList)
                    menuViewList.clear()
                    // Here `it` is the list handed back by the dialog, not the activity, because
                    // the inner lambda parameter shadows the outer one.
                    menuViewList.addAll(it)
                    viewModel.mViewList.addAll(menuViewList)
                    // Set only after mViewList already holds the new menu buttons.
                    viewModel.viewStateLD.value=true
                })
            }
        }
        setKeyState(binding.ivSTBTagThreeCode)
    }

    override val guideKeyView: ImageView
        get() = binding.ivPowerOn

    override fun addAllViewToList() {
        // Clearing first lets the list be rebuilt without duplicates. It also drops any menu
        // buttons merged in from the dialog, and they come back only when the menu reports them
        // again.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivPowerOn)
        viewModel.mViewList.add(binding.ivPowerOff)
        viewModel.mViewList.add(binding.ivSTBTagPower)
        viewModel.mViewList.add(binding.ivSTBTagTVOn)
        viewModel.mViewList.add(binding.ivSTBTagTVPower)
        viewModel.mViewList.add(binding.ivSTBTagTVOff)
        viewModel.mViewList.add(binding.ivSTBTagMute)
        viewModel.mViewList.add(binding.ivSTBTagMenu)
        viewModel.mViewList.add(binding.ivSTBTagList)
        viewModel.mViewList.add(binding.ivSTBTagChannelDelete)
        viewModel.mViewList.add(binding.ivSTBTagChannelAdd)
        viewModel.mViewList.add(binding.ivSTBTagVolumeDelete)
        viewModel.mViewList.add(binding.ivSTBTagVolumeAdd)
        viewModel.mViewList.add(binding.ivSTBTagBack)
        viewModel.mViewList.add(binding.ivSTBTagFav)
        viewModel.mViewList.add(binding.ivLeft)
        viewModel.mViewList.add(binding.ivRight)
        viewModel.mViewList.add(binding.ivTop)
        viewModel.mViewList.add(binding.ivBottom)
        viewModel.mViewList.add(binding.ivCenter)
    }
}
