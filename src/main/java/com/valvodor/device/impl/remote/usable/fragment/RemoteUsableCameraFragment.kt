/*
 * Remote-control camera screen that uses the shutter as its guide key and adds its three keys to
 * the shared view list.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView
import com.valvodor.device.databinding.ViewCameraLayoutContentBinding

/**
 * 遥控器-可用-相机Fragment
 */
class RemoteUsableCameraFragment : BaseRemoteUsableFragment<ViewCameraLayoutContentBinding>() {

    override val guideKeyView: ImageView get() = binding.ivCameraShutter

    /**
     * Clears first so repeated calls don't duplicate entries.
     */
    override fun addAllViewToList(): Unit = viewModel.mViewList.run {
        clear()
        add(binding.ivCameraShutter)
        add(binding.ivCameraMenu)
        add(binding.ivCameraTimer)
    }
}
