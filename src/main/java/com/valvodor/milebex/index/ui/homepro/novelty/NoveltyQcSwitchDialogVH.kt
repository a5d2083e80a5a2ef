/*
 * Draws one quick-control row, made of a name and a switch that both come from
 * HomeConfigUtils.QuickControls for the item's key. Flipping the switch stores the new value under
 * that same key, so the list reads and writes the shared setting rather than a field on the item.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvodor.common.databinding.HomeMoreVisibleItemBinding
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils

class NoveltyQcSwitchDialogVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
        NoveltyDialogBaseViewHolder<HomeMoreVisibleItemBinding, HomeQcSwitchBean.HomeQcSwitchBeanChild>
        (HomeMoreVisibleItemBinding.inflate(layoutInflater, parent, false)) {

    override fun onRender(data: HomeQcSwitchBean.HomeQcSwitchBeanChild) {
        mBinding.nameText.setText(HomeConfigUtils.QuickControls.getName(data.key))
        // Clearing the listener first stops the isChecked assignment from firing the previous
        // binding's listener, which would store this value under the previous row's key.
        mBinding.switchBto.setOnCheckedChangeListener(null)
        mBinding.switchBto.isChecked = HomeConfigUtils.QuickControls.get(data.key)
        mBinding.switchBto.setOnCheckedChangeListener { buttonView, isChecked ->
            HomeConfigUtils.QuickControls.set(data.key, isChecked)
        }
    }

}
