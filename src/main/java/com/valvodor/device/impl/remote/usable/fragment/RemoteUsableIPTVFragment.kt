/*
 * Turns the set-top box remote layout into the view model's shared list of key views, with the
 * power-on key as the guide key. addAllViewToList loads seventeen fixed keys. The three-code key
 * opens the menu dialog, and the views that dialog returns are merged into the same list. Menu
 * clicks and list refreshes reach the view model through its LiveData fields, in the same way as
 * the DVD screen.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewIptvLayoutContentBinding
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

/**
 * 纯遥控接口,机顶盒
 */
class RemoteUsableIPTVFragment : BaseRemoteUsableFragment<ViewIptvLayoutContentBinding>() {
    override val guideKeyView: ImageView
        get() = binding.ivPowerOn

    override fun addAllViewToList() {
        // Rebuilds the list from empty, so calling this again cannot leave duplicate keys.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivPowerOn)
        viewModel.mViewList.add(binding.ivPowerOff)
        viewModel.mViewList.add(binding.ivIPTVPowerOnOff)
        viewModel.mViewList.add(binding.ivIPTVTagTVOn)
        viewModel.mViewList.add(binding.ivIPTVTagTVPower)
        viewModel.mViewList.add(binding.ivIPTVTagTVOff)
        viewModel.mViewList.add(binding.ivIPTVTagMute)
        viewModel.mViewList.add(binding.ivIPTVTagMenu)
        viewModel.mViewList.add(binding.ivIPTVTagBack)
        viewModel.mViewList.add(binding.ivIPTVTagList)
        viewModel.mViewList.add(binding.ivVolumeDelete)
        viewModel.mViewList.add(binding.ivVolumeAdd)
        viewModel.mViewList.add(binding.ivLeft)
        viewModel.mViewList.add(binding.ivRight)
        viewModel.mViewList.add(binding.ivTop)
        viewModel.mViewList.add(binding.ivBottom)
        viewModel.mViewList.add(binding.ivCenter)
    }


    override fun setup() {
        super.setup()
        binding.ivIPTVTagThreeCode.setOnClickListener {
            if (activity != null) {
                // Runs only with an attached activity. Each menu click posts the tapped view to
                // clickEventLD, and the position argument goes unused.
                RemoteMenuFragment.showFragment(
                    activity,
                    4,
                    false,
                    { position, view ->
                        viewModel.clickEventLD.value = view
                    },
                    {
                        // Drops only the previous menu views before storing the new batch. With 17
                        // keys and 2 old menu views, the list returns to 17 and then holds 17 plus
                        // the new count.
                        viewModel.mViewList.removeAll(menuViewList)
                        menuViewList.clear()
                        menuViewList.addAll(it)
                        viewModel.mViewList.addAll(menuViewList)
                        // This flag is raised after the merge, so observers run against the
                        // updated list.
                        viewModel.viewStateLD.value = true
                    })
            }
        }
        setKeyState(binding.ivIPTVTagThreeCode)
    }
}
