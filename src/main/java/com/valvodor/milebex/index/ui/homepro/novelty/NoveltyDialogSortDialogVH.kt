/*
 * Fills one row of a sort list with the module name that HomeTools looks up from the entry's type
 * and id. The row has no click or switch handling of its own.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valvodor.common.databinding.HomeMoreSortItemBinding
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class NoveltyDialogSortDialogVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
        NoveltyDialogBaseViewHolder<HomeMoreSortItemBinding, HomeSortBean.HomeSortBeanChild>
        (HomeMoreSortItemBinding.inflate(layoutInflater, parent, false)) {

    override fun onRender(data: HomeSortBean.HomeSortBeanChild) {
        mBinding.nameText.setText(HomeTools.getModulesNameFromServer(data.entry.type, data.entry.id))
    }

}
