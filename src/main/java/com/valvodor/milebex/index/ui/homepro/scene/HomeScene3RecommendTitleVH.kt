/*
 * Renders a title row through a shared recommend-title renderer, and lets a tap on its icon flip
 * the item's open flag, report it and redraw.
 */
package com.valvodor.milebex.index.ui.homepro.scene

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.device.databinding.SceneRecommendTitleBlockBinding
import com.valvodor.scenepro.vh.SceneAutoRecommendTitleVH
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeScene3RecommendTitleItem

class HomeScene3RecommendTitleVH(layoutInflater: LayoutInflater, parent: ViewGroup)
    : HomeBaseViewHolder<SceneRecommendTitleBlockBinding, HomeScene3RecommendTitleItem>(SceneRecommendTitleBlockBinding.inflate(layoutInflater, parent, false)) {


    override fun onRender(data: HomeScene3RecommendTitleItem) {
        SceneAutoRecommendTitleVH.recommendRender(mBinding, data.isOpen)
        mBinding.iconImage.clickWithTrigger {
            // The flag lives on the data item rather than on the holder, so a later rebind of this
            // item renders the toggled state.
            data.isOpen = !data.isOpen
            // The listener gets the layout type, the icon's view id and the new flag, and it is
            // told before the row is redrawn.
            listener.onItemAction(data.layoutType, mBinding.iconImage.id, data.isOpen)
            SceneAutoRecommendTitleVH.recommendRender(mBinding, data.isOpen)
        }
    }

}
