/*
 * Fills one suggested-scene card with title, subtitle and gradient icon, and opens the
 * recommendation guide route when the card is tapped. onRender hands off to the companion
 * recommendRender with the AUTOMATION request type. Because the helper takes the scene type and
 * the binding as parameters, it needs no holder instance.
 */
package com.valvodor.scenepro.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.databinding.SceneAutoRecommendBlockBinding
import com.valvodor.scenepro.bean.SceneAutoRecommendItem
import com.valvodor.scenepro.bean.SceneProSuggest
import com.valvodor.scenepro.bean.SceneReqType
import com.valvodor.scenepro.utlis.SceneProTools

class SceneAutoRecommendVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
    SceneAutoBaseVH<SceneAutoRecommendBlockBinding, SceneAutoRecommendItem>(
        SceneAutoRecommendBlockBinding.inflate(layoutInflater, parent, false)
    ) {

    override fun onRender(data: SceneAutoRecommendItem) {
        recommendRender(mBinding, data.suggest, SceneReqType.AUTOMATION)
    }

    companion object{
        fun recommendRender(
            binding: SceneAutoRecommendBlockBinding,
            suggest: SceneProSuggest,
            sceneType: SceneReqType,
        ) {
            binding.nameText.text = suggest.title
            binding.desText.text = suggest.subTitle
            SceneProTools.bindGradientIcon(
                binding.iconImage,
                suggest.icon,
                binding.iconImageHelp
            )
            // The lambda captures the suggest and sceneType of this call; it is the tapped view,
            // and its context is used for navigation.
            binding.root.clickWithTrigger {
                ARouterUtil.navigation(it.context,"/scene3/scene3RecommendGuide") { postcard ->
                    postcard.extras.putSerializable("RECOMMEND_BEAN_KEY", suggest)
                    postcard.extras.putString("RECOMMEND_TYPE_KEY", sceneType.type)
                }
            }
        }
    }
}
