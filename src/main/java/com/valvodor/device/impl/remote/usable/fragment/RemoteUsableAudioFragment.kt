/*
 * Remote-control audio screen: fills the shared view-model view list with its keys and opens a
 * menu from the third tag key, whose click callback forwards the tapped view to clickEventLD and
 * whose list callback swaps the menu's views into mViewList.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.view.View
import android.widget.ImageView
import com.valvodor.device.databinding.ViewAudioLayoutContentBinding
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

/**
 * 遥控器-可用-音响Fragment
 */
class RemoteUsableAudioFragment : BaseRemoteUsableFragment<ViewAudioLayoutContentBinding>() {


     override fun setup() {
        super.setup()
        binding.ivAudioTagThreeCode.setOnClickListener {
            activity?.apply {
                RemoteMenuFragment.showFragment(this, 3, false,
                    { _: Int, view: View ->
                        viewModel.clickEventLD.value = view
                    },
                    { viewList: MutableList<View> ->
                        viewModel.mViewList.removeAll(menuViewList)
                        // removeAll must run before clear, because it uses the previous menu views
                        // to drop them from mViewList; reversing the order would leave stale
                        // entries.
                        menuViewList.clear()
                        menuViewList += viewList
                        viewModel.mViewList += menuViewList
                        // Set only after mViewList holds the new views, so observers see the
                        // updated list.
                        viewModel.viewStateLD.value = true
                    }
                )
            }
        }
        setKeyState(binding.ivAudioTagThreeCode)
    }

    override val guideKeyView: ImageView get() = binding.ivPowerOn

    /**
     * Clears first so repeated calls don't duplicate entries, then registers 19 views in a fixed
     * order.
     */
    override fun addAllViewToList(): Unit = viewModel.mViewList.run {
        clear()
        add(binding.ivPowerOn)
        add(binding.ivPowerOff)
        add(binding.ivAudioPowerOnOff)
        add(binding.ivVolumeDelete)
        add(binding.ivVolumeAdd)
        add(binding.ivAudioTagFastReverse)
        add(binding.ivAudioPlay)
        add(binding.ivAudioTagFastForward)
        add(binding.ivAudioTagLast)
        add(binding.ivAudioTagPause)
        add(binding.ivAudioTagNext)
        add(binding.ivAudioTagStop)
        add(binding.ivAudioTagMute)
        add(binding.ivAudioTagBack)
        add(binding.ivLeft)
        add(binding.ivRight)
        add(binding.ivTop)
        add(binding.ivBottom)
        add(binding.ivCenter)
    }
}
