/*
 * Binds the placeholder block of the scene auto list. It paints the root with a rounded background
 * and reports taps on the add button to the listener as an item action that carries the item's
 * layout type.
 */
package com.valvodor.scenepro.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.valvodor.milebex.R

import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.createShapeDrawable
import com.valvodor.device.databinding.SceneAutoEmptyBlockBinding
import com.valvodor.scenepro.bean.SceneAutoEmptyItem

class SceneAutoEmptyVH(layoutInflater: LayoutInflater, parent: ViewGroup): SceneAutoBaseVH<SceneAutoEmptyBlockBinding, SceneAutoEmptyItem>(SceneAutoEmptyBlockBinding.inflate(layoutInflater, parent, false)) {
    override fun onRender(data: SceneAutoEmptyItem) {
        mBinding.root.background =  createShapeDrawable(
            corners = 16,
            colors = listOf(resIdToColor(R.color.alarm_bg_color))
        )
        // The handler is replaced on every render, so a tap always reports the item from the
        // latest bind.
        mBinding.addBto.clickWithTrigger {
            getListener().onItemAction(data.layoutType, data)
        }
    }
}
