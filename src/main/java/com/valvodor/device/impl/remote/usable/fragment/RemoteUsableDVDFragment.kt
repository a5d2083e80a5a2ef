/*
 * Turns the DVD remote layout into a list of key views held by the shared view model, and adds a
 * menu dialog behind the three-code key. addAllViewToList loads the twenty fixed keys. The menu
 * callback then merges whatever views the dialog returns into the same list. Only the views from
 * the previous menu result are swapped out, so the fixed keys stay in place. Both the menu's key
 * clicks and the list refresh reach the view model through its LiveData fields.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewDvdLayoutContentBinding
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

/**
 *  纯遥控接口,DVD
 */
class RemoteUsableDVDFragment : BaseRemoteUsableFragment<ViewDvdLayoutContentBinding>() {
    override val guideKeyView: ImageView
        get() = binding.ivDVDTagPower

    override fun addAllViewToList() {
        // Clearing first means a second call rebuilds the list instead of appending duplicates;
        // the keys are held in the order added below.
        viewModel.mViewList.clear()
        viewModel.mViewList.add(binding.ivDvdTakeOut)
        viewModel.mViewList.add(binding.ivDVDTagPower)
        viewModel.mViewList.add(binding.ivDVDTagMenu)
        viewModel.mViewList.add(binding.ivDVDTagFastReverse)
        viewModel.mViewList.add(binding.ivDVDTagPlay)
        viewModel.mViewList.add(binding.ivDVDTagFastForward)
        viewModel.mViewList.add(binding.ivDVDTagLast)
        viewModel.mViewList.add(binding.ivDVDTagPause)
        viewModel.mViewList.add(binding.ivDVDTagNext)
        viewModel.mViewList.add(binding.ivDVDTagStop)
        viewModel.mViewList.add(binding.ivDVDTagMute)
        viewModel.mViewList.add(binding.ivDVDTagVolumeDelete)
        viewModel.mViewList.add(binding.ivDVDTagVolumeAdd)
        viewModel.mViewList.add(binding.ivDVDTagBack)
        viewModel.mViewList.add(binding.ivDVDTagList)
        viewModel.mViewList.add(binding.ivLeft)
        viewModel.mViewList.add(binding.ivRight)
        viewModel.mViewList.add(binding.ivTop)
        viewModel.mViewList.add(binding.ivBottom)
        viewModel.mViewList.add(binding.ivCenter)
    }

    override fun setup() {
        super.setup()
        binding.ivDVDTagThreeCode.setOnClickListener {
            if (activity != null) {
                // The dialog opens only while an activity is attached. A tapped menu item forwards
                // its view to clickEventLD, and the position is ignored.
                RemoteMenuFragment.showFragment(
                    activity,
                    6,
                    false,
                    { position, view ->
                        viewModel.clickEventLD.value = view
                    },
                    {
                        // Removing the last batch before replacing menuViewList keeps stale menu
                        // views out of the shared list. For example, 20 keys plus 3 old menu views
                        // drop to 20, then grow to 20 plus the new count.
                        viewModel.mViewList.removeAll(menuViewList)
                        menuViewList.clear()
                        menuViewList.addAll(it)
                        viewModel.mViewList.addAll(menuViewList)
                        // This is set only after the list is merged, so observers notified by this
                        // value see the updated list.
                        viewModel.viewStateLD.value = true
                    })
            }
        }
        setKeyState(binding.ivDVDTagThreeCode)
    }
}
