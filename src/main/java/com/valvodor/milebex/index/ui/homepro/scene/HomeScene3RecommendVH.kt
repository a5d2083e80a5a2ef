/*
 * Shows a recommendation block by passing the bound item's suggestions and the scene request type
 * to a shared renderer, with no state held here.
 */
package com.valvodor.milebex.index.ui.homepro.scene

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.device.databinding.SceneAutoRecommendBlockBinding
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.vh.SceneAutoRecommendVH
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeScene3RecommendItem

class HomeScene3RecommendVH(layoutInflater: LayoutInflater, parent:ViewGroup)
    : HomeBaseViewHolder<SceneAutoRecommendBlockBinding,HomeScene3RecommendItem>(SceneAutoRecommendBlockBinding.inflate(layoutInflater, parent, false)) {


    override fun onRender(data: HomeScene3RecommendItem) {
        // Everything is drawn from the item on each bind, so nothing carries over when the holder
        // is reused for another item.
        SceneAutoRecommendVH.recommendRender(mBinding, data.suggest, SceneReqType.SCENE)
    }

}
