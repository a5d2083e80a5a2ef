/*
 * Supplies the water-heater layout to the shared remote base fragment, using the power-on image as
 * the guide key view and filling the view model's view list with the layout's ten control images
 * in a fixed order.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.widget.ImageView

import com.valvodor.device.databinding.ViewWaterHeaterLayoutContentBinding

class RemoteUsableWaterHeaterFragment : BaseRemoteUsableFragment<ViewWaterHeaterLayoutContentBinding>() {
    override val guideKeyView: ImageView
        get() = binding.ivPowerOn

    override fun addAllViewToList() {
        val mViewList = viewModel.mViewList
        // Clearing first keeps repeated calls from leaving earlier views or duplicates in the
        // shared list.
        mViewList.clear()
        binding.apply {
            mViewList.let {
                it.add(ivWHPowerOnOff)
                it.add(ivPowerOn)
                it.add(ivPowerOff)
                it.add(ivWHTempLess)
                it.add(ivWHTempPlus)
                it.add(ivWHMode1)
                it.add(ivWHMode2)
                it.add(ivWHMode3)
                it.add(ivWHMode4)
                it.add(ivWHMode5)
            }
        }
    }

}
