/*
 * Draws one row of a visibility list, made of the module name looked up from the entry type and a
 * switch bound to entry.visible. Flipping the switch writes the new state straight back into the
 * shown entry.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvodor.common.databinding.HomeMoreVisibleItemBinding
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class NoveltyDialogVisibleDialogVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
        NoveltyDialogBaseViewHolder<HomeMoreVisibleItemBinding, HomeVisibleBean.HomeVisibleBeanChild>
        (HomeMoreVisibleItemBinding.inflate(layoutInflater, parent, false)) {

    override fun onRender(data: HomeVisibleBean.HomeVisibleBeanChild) {
        mBinding.nameText.setText(HomeTools.getModulesNameFromServer(data.entry.type))
        // The old listener is cleared before isChecked is set, because a recycled row's listener
        // still holds the previous item and would write this row's state into that item's entry.
        mBinding.switchBto.setOnCheckedChangeListener(null)
        mBinding.switchBto.isChecked = data.entry.visible
        mBinding.switchBto.setOnCheckedChangeListener { buttonView, isChecked ->
            data.entry.visible = isChecked
        }
    }

}
