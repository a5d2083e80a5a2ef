/*
 * Draws the collapsible header of the recommendation list and toggles it open or closed. onRender
 * draws the stored open state. A click on the icon flips data.isOpen, reports the new state to the
 * listener, then redraws through recommendRender.
 */
package com.valvodor.scenepro.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.device.databinding.SceneRecommendTitleBlockBinding
import com.valvodor.scenepro.bean.SceneRecommendTitleItem

class SceneAutoRecommendTitleVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
    SceneAutoBaseVH<SceneRecommendTitleBlockBinding, SceneRecommendTitleItem>(
        SceneRecommendTitleBlockBinding.inflate(layoutInflater, parent, false)
    ) {

    override fun onRender(data: SceneRecommendTitleItem) {
        SceneAutoRecommendTitleVH.recommendRender(mBinding, data.isOpen)
        mBinding.iconImage.clickWithTrigger {
            // The flag lives on the item, so a later onRender for the same item redraws the
            // toggled state; flipping it first means the listener receives the new value.
            data.isOpen = !data.isOpen
            getListener().onItemAction(data.layoutType,data,data.isOpen)
            SceneAutoRecommendTitleVH.recommendRender(mBinding, data.isOpen)
        }
    }

    companion object{
        // The description is only shown while the recommendation list is collapsed
        fun recommendRender(binding: SceneRecommendTitleBlockBinding, isOpen: Boolean) {
            // For example, isOpen true shows the shrink icon and hides the description.
            binding.iconImage.setImageResource(if (isOpen) R.mipmap.icon_16pt_scene_scenarios_shrink else R.mipmap.icon_16pt_scene_scenarios_enlarge)
            binding.desText.visibility = if (isOpen) View.GONE else View.VISIBLE
        }
    }

}
