/*
 * Draws one scene row with a gradient icon and the scene name at full width and a fixed 64dp
 * height. A click reports the layoutType, the view id and the item through onAction. The item's
 * execStatus decides whether the normal layout or a success or fail animation is shown.
 */
package com.valvodor.milebex.index.ui.homepro.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.databinding.HomeSceneItemBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

class RoomSceneViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup?) :
        HomeBaseViewHolder<HomeSceneItemBinding, HomeSceneItem>(HomeSceneItemBinding.inflate(layoutInflater, parent, false)) {

    override fun onRender(data: HomeSceneItem) {
        SceneProTools.bindGradientIcon(mBinding.icon, data.scene.icon,mBinding.iconHelp)
        mBinding.textView.text = data.scene.name
        (mBinding.root.layoutParams as RecyclerView.LayoutParams).apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = itemView.context.dp2px(64)
        }
        itemView.onClick{
            onAction(data.layoutType,itemView.id,data)
        }
        // Both execution outcomes hide sceneLayout and play an animation in its place. Any other
        // status, including one left over on a recycled row, brings the scene layout back and
        // hides the animation view.
        when(data.execStatus){
            HomeViewCardItem.CardStatus.EXECUTE_SUCCESS->{
                mBinding.sceneLayout.visibility = View.GONE
                mBinding.lavAnimate.visibility = View.VISIBLE
                mBinding.lavAnimate.setAnimation(R.raw.animation_buttion_success)
                // Setting progress to 0 before playAnimation makes a rebound row start the
                // animation from its first frame, not from where an earlier run stopped.
                mBinding.lavAnimate.progress = 0f
                mBinding.lavAnimate.playAnimation()
            }
            HomeViewCardItem.CardStatus.EXECUTE_FAIL->{
                mBinding.sceneLayout.visibility = View.GONE
                mBinding.lavAnimate.visibility = View.VISIBLE
                mBinding.lavAnimate.setAnimation(R.raw.animation_buttion_fail)
                mBinding.lavAnimate.progress = 0f
                mBinding.lavAnimate.playAnimation()
            }
            else->{
                mBinding.sceneLayout.visibility = View.VISIBLE
                mBinding.lavAnimate.visibility = View.GONE
            }
        }
    }
}
