/*
 * Renders one scene entry on the home screen. It shows a gradient icon and the scene name, plus
 * edit-mode buttons. After execution it shows a success or failure animation in place of the
 * content. Taps go through onAction with the tapped view's id. In edit mode, any touch reports a
 * like toggle to the listener, which must be a HomeHasTonchListener.
 */
package com.valvodor.milebex.index.ui.homepro.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.databinding.HomeFavorItemBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeSceneItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeHasTonchListener

class HomeSceneVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeFavorItemBinding, HomeSceneItem>(
        HomeFavorItemBinding.inflate(layoutInflater, parent, false)
    ) {
    /**
     * Listeners are set again on each call so that their lambdas capture the item being bound now.
     */
    override fun onRender(data: HomeSceneItem) {
        SceneProTools.bindGradientIcon(
            mBinding.icon,
            data.scene.icon,
            mBinding.iconHelp
        )
        mBinding.nameText.setText(data.scene.name)
        handlerEndIcon()
        // Row taps are ignored in edit mode. The favor icon has no such check because
        // handlerEndIcon only makes it visible in edit mode.
        itemView.onClick {
            if (!data.isEdit) {
                onAction(data.layoutType, itemView.id, data)
            }
        }
        mBinding.favorIcon.onClick { onAction(data.layoutType, mBinding.favorIcon.id, data) }
        mBinding.endIcon.onClick {
            if (!data.isEdit) {
                onAction(data.layoutType, mBinding.endIcon.id, data)
            }
        }
        // 执行动画
        when (data.execStatus) {
            HomeViewCardItem.CardStatus.EXECUTE_SUCCESS -> {
                mBinding.llRoot.visibility = View.GONE
                mBinding.lavAnimate.visibility = View.VISIBLE
                mBinding.lavAnimate.setAnimation(R.raw.animation_buttion_success)
                // Progress is rewound to zero so a rebound item replays the animation from its
                // start.
                mBinding.lavAnimate.progress = 0f
                mBinding.lavAnimate.playAnimation()
            }

            HomeViewCardItem.CardStatus.EXECUTE_FAIL -> {
                mBinding.llRoot.visibility = View.GONE
                mBinding.lavAnimate.visibility = View.VISIBLE
                mBinding.lavAnimate.setAnimation(R.raw.animation_buttion_fail)
                mBinding.lavAnimate.progress = 0f
                mBinding.lavAnimate.playAnimation()
            }

            else -> {
                mBinding.llRoot.visibility = View.VISIBLE
                mBinding.lavAnimate.visibility = View.GONE
            }
        }
        // 触摸
        itemView.setOnTouchListener { _, _ ->
            if (data.isEdit) {
                ((listener as HomeHasTonchListener)).onTouchAction(
                    data.layoutType,
                    mBinding.endIcon.id,
                    !data.isLike
                )
            }
            // Returning false leaves the event unconsumed, so the click listener still runs. In
            // edit mode, every touch event, not just a finished tap, sends the negated isLike.
            return@setOnTouchListener false
        }
    }

    /**
     * In edit mode, a liked scene shows the remove icon and the arrange handle, and an unliked one
     * shows the add icon with the end icon hidden. Outside edit mode, the favor icon is hidden and
     * the execute icon is shown.
     */
    private fun handlerEndIcon() {
        mBinding.favorIcon.isVisible = data.isEdit
        mBinding.favorIcon.setImageResource(if (data.isLike) R.mipmap.icon_32pt_remove_default else R.mipmap.icon_32pt_add_default)
        if (data.isEdit) {
            mBinding.endIcon.setImageResource(R.mipmap.icon_4848_arrange)
            mBinding.endIcon.isVisible = data.isLike
        } else {
            mBinding.endIcon.setImageResource(R.mipmap.home_pro_scene_execute)
            mBinding.endIcon.isVisible = true
        }
    }
}
