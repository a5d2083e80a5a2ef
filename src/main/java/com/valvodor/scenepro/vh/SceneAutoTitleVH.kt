/*
 * Shows the automation section header name and passes taps on the help icon to the adapter
 * listener with the item's layout type and the item.
 */
package com.valvodor.scenepro.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.device.databinding.SceneAutoTitleBlockBinding
import com.valvodor.scenepro.bean.SceneAutoTitleItem

class SceneAutoTitleVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
    SceneAutoBaseVH<SceneAutoTitleBlockBinding, SceneAutoTitleItem>(
        SceneAutoTitleBlockBinding.inflate(layoutInflater, parent, false)
    ) {

    override fun onRender(data: SceneAutoTitleItem) {
        mBinding.nameText.text = data.name
        mBinding.helpImage.clickWithTrigger {
            getListener().onItemAction(data.layoutType,data)
        }
    }

}
