/*
 * Binds a HomeSceneCommonUser to the scene-3 common block, where showDes alone decides whether the
 * edit tip appears.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvodor.milebex.databinding.HomeProScene3CommonBlockBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneCommonUser

class HomeScene3NotCommonVH constructor(
    layoutInflater: LayoutInflater, viewGroup: ViewGroup
) : HomeBaseViewHolder<HomeProScene3CommonBlockBinding, HomeSceneCommonUser>(
    HomeProScene3CommonBlockBinding.inflate(layoutInflater, viewGroup, false)
) {
    override fun onRender(data: HomeSceneCommonUser) {
        // GONE rather than INVISIBLE, so a hidden tip takes no space in the block.
        mBinding.editTipText.visibility = if (data.showDes) View.VISIBLE else View.GONE
    }
}
